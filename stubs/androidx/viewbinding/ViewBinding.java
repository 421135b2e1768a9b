// Stands for androidx.viewbinding.ViewBinding (Android Gradle plugin's view binding runtime), which Maven Central does not serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}

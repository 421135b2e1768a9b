/*
 * Describes an ad that lives in a view hierarchy: it extends AdResponse with usage and reservation
 * state, its child index, its layout and view type, a view factory, and a check for whether two
 * instances represent the same ad.
 */
package ad.sdk.model.view;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import ad.sdk.AdResponse;
import ad.widget.factory.AdViewFactory;

public interface ViewAd extends AdResponse {

    void resetState();
    void setChildrenIndex(int childrenIndex);
    void setUseState(int useState);
    int getUseState();
    void setReservedPosition(int reservedPosition);
    boolean isReserved();
    int getReservedPosition();
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    boolean isExpressRender();
    int getChildrenIndex();
    boolean canReuse();
    void setLayout(int layout);
    int getLayout();
    int getViewType();
    void setViewType(int viewType);
    void setFactory(AdViewFactory factory);
    View getView();
    /**
     * Implementations may compare by request rather than by identity.
     */
    boolean isSameAd(ViewAd other);
    boolean isFullScreen();
    boolean hasShowed();
    boolean isUsed();
    boolean isPopup();
}

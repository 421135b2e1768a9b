/*
 * Annotation kept only in source, holding two layout mode constants, single and multi.
 */
package app.ui.listener.item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LayoutMode {
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;
}

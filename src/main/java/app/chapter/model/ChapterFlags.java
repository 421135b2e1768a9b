/*
 * Source-only int flags of 2, 4 and 8 that can be combined with OR, with NONE as 0.
 */
package app.chapter.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChapterFlags {
    int NONE = 0;
    int FLAG_2 = 1 << 1;
    int FLAG_4 = 1 << 2;
    int FLAG_8 = 1 << 3;
}

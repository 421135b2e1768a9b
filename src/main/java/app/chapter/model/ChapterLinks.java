/*
 * Plain holder for a chapter link's title, url and cover.
 */
package app.chapter.model;

public class ChapterLinks {
    public String title;
    public String url;
    public String cover;
}

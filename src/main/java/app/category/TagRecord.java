package app.category;

/**
 * One flag category row with the number of flags that point at it, as ZalleVioDao's
 * observeByOrgId reads it.
 */
public final class TagRecord {
    public String tagId;
    public String title;
    public String color;
    public int tagFlag;
}

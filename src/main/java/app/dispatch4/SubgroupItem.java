package app.dispatch4;

/**
 * Group header row: the group's name and how many items it holds.
 */
public final class SubgroupItem extends ListItem {
    public final String name;
    public final int count;

    public SubgroupItem(String name, int count) {
        this.name = name;
        this.count = count;
    }
}

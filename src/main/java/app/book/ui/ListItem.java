/*
 * Immutable data for one card; its title also selects the action DrawerItemClickListener runs.
 */
package app.book.ui;

public final class ListItem {
    public final int iconRes;
    public final String subtitle;
    public final String title;

    public ListItem(String title, int iconRes, String subtitle) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }
}

/*
 * Looks up the ListItem at a given position so it can be tracked.
 */
package app.tracking.list;

import items.ListItem;

public interface ListItemSource {
    ListItem getItem(int position);
}

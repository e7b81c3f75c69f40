/*
 * Callbacks for a tap or long press on a list item at a given position.
 */
package app.ui.listener;

public interface ItemClickListener {
    void onItemClick(Object item, int position);

    void onItemLongClick(Object item, int position);
}

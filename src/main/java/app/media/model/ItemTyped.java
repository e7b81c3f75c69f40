/*
 * Single getter for the integer type tag that all three gallery models carry.
 */
package app.media.model;

public interface ItemTyped {
    int getItemType();
}

/*
 * Callback that receives the adapter position of a tapped gallery item.
 */
package app.media.listener;

public interface OnMediaClickListener {
    void onMediaClick(int position);
}

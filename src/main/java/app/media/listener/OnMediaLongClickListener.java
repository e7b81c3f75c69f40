/*
 * Callback that receives the file path of a long-pressed gallery image.
 */
package app.media.listener;

public interface OnMediaLongClickListener {
    void onMediaLongClick(String path);
}

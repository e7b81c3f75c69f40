/*
 * Common contract for selectable gallery items that carry a media file path.
 */
package app.media.model;

public interface BaseGalleryMediaModel extends ItemTyped {
    String getMediaPath();

    void setSelected(boolean selected);

    boolean isSelected();
}

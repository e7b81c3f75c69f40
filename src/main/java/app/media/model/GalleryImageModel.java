/*
 * Gallery image entry that pairs a file path with a mutable selection flag and an integer item
 * type. The constructor can replace the type through a mask bit. equals, hashCode and toString all
 * use all three fields, so toggling selection changes how two instances compare.
 */
package app.media.model;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryImageModel implements ItemTyped, BaseGalleryMediaModel {

    public final String mediaPath;
    public boolean selected;
    public final int itemType;

    /**
     * With defaultsMask 4, or any mask that has that bit set such as 6, the itemType argument is
     * ignored and 601 is stored; with mask 0 the argument is kept.
     */
    public GalleryImageModel(String mediaPath, boolean selected, int itemType, int defaultsMask) {
        // Bit 4 of defaultsMask selects the default item type.
        int resolvedItemType = (defaultsMask & 4) != 0 ? 601 : itemType;
        this.mediaPath = mediaPath;
        this.selected = selected;
        this.itemType = resolvedItemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GalleryImageModel) {
                GalleryImageModel other = (GalleryImageModel) o;
                if (Intrinsics.areEqual(mediaPath, other.mediaPath) && selected == other.selected
                        && itemType == other.itemType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String mediaPath = this.mediaPath;
        int result = (mediaPath != null ? mediaPath.hashCode() : 0) * 31;
        int selectedHash = selected ? 1 : 0;
        // The selected term adds 1 or 0. For a null path, selected true and type 601 this gives (0
        // + 1) * 31 + 601 = 632.
        return (result + (selectedHash != 0 ? 1 : selectedHash)) * 31 + itemType;
    }

    @Override
    public String toString() {
        return new StringBuilder("GalleryImageModel(mediaPath=").append(mediaPath).append(", selected=").append(selected)
                .append(", itemType=").append(itemType).append(")").toString();
    }

    @Override
    public String getMediaPath() {
        return this.mediaPath;
    }

    @Override
    public void setSelected(boolean selected) {
        // Because selected feeds equals and hashCode, changing it while the instance is a key in a
        // hash-based collection leaves the instance filed under its old hash.
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }
}

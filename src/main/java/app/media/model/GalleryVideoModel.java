/*
 * Gallery video entry that holds a file path, a mutable selection flag, a duration, a size string
 * and an item type. The constructor can replace the type through a mask bit. equals, hashCode and
 * toString cover all five fields, so calling setSelected changes both equality and the hash.
 */
package app.media.model;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryVideoModel implements ItemTyped, BaseGalleryMediaModel {
    public final String mediaPath;
    public boolean selected;
    public final long videoDuration;
    public final String videoSize;
    public final int itemType;

    /**
     * Unlike the image model, which tests bit 4, a mask of 16 here forces type 602, and a mask of
     * 0 keeps the itemType argument.
     */
    public GalleryVideoModel(String mediaPath, boolean selected, long videoDuration, String videoSize, int itemType, int defaultsMask) {
        // Bit 0x10 of defaultsMask selects the default item type.
        int resolvedItemType = (defaultsMask & 0x10) != 0 ? 602 : itemType;
        this.mediaPath = mediaPath;
        this.selected = selected;
        this.videoDuration = videoDuration;
        this.videoSize = videoSize;
        this.itemType = resolvedItemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GalleryVideoModel) {
                GalleryVideoModel other = (GalleryVideoModel) o;
                if (Intrinsics.areEqual(mediaPath, other.mediaPath) && selected == other.selected
                        && videoDuration == other.videoDuration && Intrinsics.areEqual(videoSize, other.videoSize)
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
        // The selection term contributes exactly 1 when selected and 0 otherwise, before the next
        // multiply by 31.
        result = (result + (selectedHash != 0 ? 1 : selectedHash)) * 31;
        long videoDuration = this.videoDuration;
        String videoSize = this.videoSize;
        // The long duration is folded into an int by XOR of its high and low 32 bits, as
        // Long.hashCode does; a duration of 5000 contributes 5000 because its high half is zero.
        return ((result + (int) (videoDuration ^ videoDuration >>> 32)) * 31
                + (videoSize != null ? videoSize.hashCode() : 0)) * 31 + itemType;
    }

    @Override
    public String toString() {
        return new StringBuilder("GalleryVideoModel(mediaPath=").append(mediaPath).append(", selected=").append(selected)
                .append(", videoDuration=").append(videoDuration).append(", videoSize=").append(videoSize)
                .append(", itemType=").append(itemType).append(")").toString();
    }

    @Override
    public String getMediaPath() {
        return this.mediaPath;
    }

    @Override
    public void setSelected(boolean selected) {
        // Because selected feeds equals and hashCode, flipping it on an instance stored as a hash
        // key leaves the instance under its old hash.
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

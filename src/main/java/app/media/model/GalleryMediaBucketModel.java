/*
 * Immutable description of one media folder: its id, display name, cover file path, item count and
 * item type. GalleryMediaLoader builds one for each bucket it finds, and equals and hashCode
 * compare all five fields null-safely.
 */
package app.media.model;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryMediaBucketModel implements ItemTyped {

    public final String id;
    public final String name;
    public final String coverImagePath;
    /**
     * Boxed and nullable. equals treats two nulls as equal, and hashCode hashes null as 0.
     */
    public final Integer mediaCount;
    public final int itemType;

    /**
     * GalleryMediaLoader passes itemType 0 with mask 16, so its buckets always get type 600; a
     * mask without bit 0x10 keeps the given itemType.
     */
    public GalleryMediaBucketModel(String id, String name, String coverImagePath, Integer mediaCount, int itemType, int defaultsMask) {
        // Bit 0x10 of defaultsMask selects the default item type.
        int resolvedItemType = (defaultsMask & 0x10) != 0 ? 600 : itemType;
        this.id = id;
        this.name = name;
        this.coverImagePath = coverImagePath;
        this.mediaCount = mediaCount;
        this.itemType = resolvedItemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GalleryMediaBucketModel) {
                GalleryMediaBucketModel other = (GalleryMediaBucketModel) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(name, other.name)
                        && Intrinsics.areEqual(coverImagePath, other.coverImagePath)
                        && Intrinsics.areEqual(mediaCount, other.mediaCount) && itemType == other.itemType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String coverImagePath = this.coverImagePath;
        result = (result + (coverImagePath != null ? coverImagePath.hashCode() : 0)) * 31;
        Integer mediaCount = this.mediaCount;
        // Each field's hash, or 0 when the field is null, is added and the running sum multiplied
        // by 31 in turn. With every reference null and type 600 the result is just 600.
        return (result + (mediaCount != null ? mediaCount.hashCode() : 0)) * 31 + itemType;
    }

    @Override
    public String toString() {
        return new StringBuilder("GalleryMediaBucketModel(id=").append(id).append(", name=").append(name)
                .append(", coverImagePath=").append(coverImagePath).append(", mediaCount=").append(mediaCount)
                .append(", itemType=").append(itemType).append(")").toString();
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

}

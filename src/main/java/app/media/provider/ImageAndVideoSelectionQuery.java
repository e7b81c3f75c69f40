package app.media.provider;

import j.a.e;
import j.z.b.l;
import j.z.c.h_2;
import kotlin.jvm.internal.Intrinsics;
import j.z.c.u;

/**
 * A one-argument function bound to a GalleryMediaLoader. loadBuckets calls b(bucketId) to get each
 * bucket's selection clause.
 */
public final class ImageAndVideoSelectionQuery extends h_2 implements l {

    public ImageAndVideoSelectionQuery(GalleryMediaLoader loader) {
        super(1, loader);
    }

    @Override
    public Object b(Object p1) {
        // A null bucketId is rejected and throws.
        String bucketId = (String) p1;
        if (bucketId != null) {
            // The bound loader must still be present.
            if (g_3 == null) {
                throw null;
            }
            // MediaStore media types 1 and 3 are image and video. Id "42" gives "(media_type=1 OR
            // media_type=3) AND bucket_id=42", with the id appended as-is.
            return "(media_type=1 OR media_type=3)" + " AND bucket_id=" + bucketId;
        } else {
            Intrinsics.throwNpe("p1");
            throw null;
        }
    }

    @Override
    public final String b() {
        return "getSelectionImageAndVideoByBucketId";
    }

    @Override
    public final e e() {
        return u.a(GalleryMediaLoader.class);
    }

    @Override
    public final String g() {
        return "getSelectionImageAndVideoByBucketId(Ljava/lang/String;)Ljava/lang/String;";
    }
}

package app.media.provider;

import j.a.e;
import j.z.b.l;
import j.z.c.h_2;
import kotlin.jvm.internal.Intrinsics;
import j.z.c.u;

/**
 * A one-argument function giving a bucket-only selection clause for loadBuckets.
 */
public final class ImageSelectionQuery extends h_2 implements l {

    public ImageSelectionQuery(GalleryMediaLoader loader) {
        super(1, loader);
    }

    @Override
    public Object b(Object p1) {
        String bucketId = (String) p1;
        if (bucketId != null) {
            // The bound loader must still be present.
            if (g_3 == null) {
                throw null;
            }
            // Id "42" gives "bucket_id=42". There is no media type filter, so what is counted
            // depends on the uri the query runs against.
            return "bucket_id=" + bucketId;
        } else {
            Intrinsics.throwNpe("p1");
            throw null;
        }
    }

    @Override
    public final String b() {
        return "getSelectionImageByBucketId";
    }

    @Override
    public final e e() {
        return u.a(GalleryMediaLoader.class);
    }

    @Override
    public final String g() {
        // This is a JVM method descriptor: one String argument, String result.
        return "getSelectionImageByBucketId(Ljava/lang/String;)Ljava/lang/String;";
    }
}

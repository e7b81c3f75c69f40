package app.media.provider;

import j.a.e;
import j.z.b.l;
import j.z.c.h_2;
import kotlin.jvm.internal.Intrinsics;
import j.z.c.u;

/**
 * A one-argument function giving a bucket-only selection clause for loadBuckets.
 */
public final class VideoSelectionQuery extends h_2 implements l {

    public VideoSelectionQuery(GalleryMediaLoader loader) {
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
            // This is the same clause as the image variant. Restricting to videos relies on the
            // queried uri.
            return "bucket_id=" + bucketId;
        } else {
            Intrinsics.throwNpe("p1");
            throw null;
        }
    }

    @Override
    public final String b() {
        return "getSelectionVideoByBucketId";
    }

    @Override
    public final e e() {
        return u.a(GalleryMediaLoader.class);
    }

    @Override
    public final String g() {
        return "getSelectionVideoByBucketId(Ljava/lang/String;)Ljava/lang/String;";
    }
}

/*
 * Kotlin function reference, bound to a GalleryMediaLoader, that maps a bucket id to a bucket_id
 * selection for loadBuckets. The reflection overrides name it as a video selection.
 */
package app.media.provider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class VideoSelectionQuery extends FunctionReference implements Function1 {

    public VideoSelectionQuery(GalleryMediaLoader loader) {
        super(1, loader);
    }

    @Override
    public Object invoke(Object p1) {
        String bucketId = (String) p1;
        if (bucketId != null) {
            // The bound loader must still be present.
            if (receiver == null) {
                throw null;
            }
            // For 42 this yields bucket_id=42, the same clause the image variant builds. Only the
            // queried uri can narrow the count to videos.
            return "bucket_id=" + bucketId;
        } else {
            Intrinsics.throwNpe("p1");
            throw null;
        }
    }

    @Override
    public final String getName() {
        return "getSelectionVideoByBucketId";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GalleryMediaLoader.class);
    }

    @Override
    public final String getSignature() {
        return "getSelectionVideoByBucketId(Ljava/lang/String;)Ljava/lang/String;";
    }
}

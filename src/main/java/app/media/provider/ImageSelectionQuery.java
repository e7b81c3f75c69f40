/*
 * Kotlin function reference, bound to a GalleryMediaLoader, that turns a bucket id into a
 * bucket_id selection clause for loadBuckets. The name, owner and signature overrides describe it
 * for Kotlin reflection.
 */
package app.media.provider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ImageSelectionQuery extends FunctionReference implements Function1 {

    public ImageSelectionQuery(GalleryMediaLoader loader) {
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
            // For 42 this yields bucket_id=42. No media type filter is added, so the uri passed to
            // loadBuckets decides which media are counted.
            return "bucket_id=" + bucketId;
        } else {
            Intrinsics.throwNpe("p1");
            throw null;
        }
    }

    @Override
    public final String getName() {
        return "getSelectionImageByBucketId";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GalleryMediaLoader.class);
    }

    @Override
    public final String getSignature() {
        return "getSelectionImageByBucketId(Ljava/lang/String;)Ljava/lang/String;";
    }
}

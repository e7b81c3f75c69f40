/*
 * Produces the selection clause that limits a count query to rows with media_type 1 or 3 in a
 * single bucket. The name, owner and signature overrides only describe the function for Kotlin
 * reflection.
 */
package app.media.provider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * A one-argument function bound to a GalleryMediaLoader. loadBuckets calls invoke(bucketId) to get each
 * bucket's selection clause.
 */
public final class ImageAndVideoSelectionQuery extends FunctionReference implements Function1 {

    /**
     * Arity 1, with the loader as the bound receiver.
     */
    public ImageAndVideoSelectionQuery(GalleryMediaLoader loader) {
        super(1, loader);
    }

    @Override
    public Object invoke(Object p1) {
        String bucketId = (String) p1;
        if (bucketId != null) {
            // The bound loader must still be present.
            if (receiver == null) {
                // throw null raises a NullPointerException when no loader is bound.
                throw null;
            }
            // For bucketId 42 this returns (media_type=1 OR media_type=3) AND bucket_id=42, with
            // the id inserted as given.
            return "(media_type=1 OR media_type=3)" + " AND bucket_id=" + bucketId;
        } else {
            Intrinsics.throwNpe("p1");
            throw null;
        }
    }

    @Override
    public final String getName() {
        return "getSelectionImageAndVideoByBucketId";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GalleryMediaLoader.class);
    }

    @Override
    public final String getSignature() {
        return "getSelectionImageAndVideoByBucketId(Ljava/lang/String;)Ljava/lang/String;";
    }
}

/*
 * Builds the list of media folders for a picker from a media cursor. loadBuckets scans the cursor
 * from last row to first and keeps one entry per bucket id whose file exists on disk. For each
 * kept bucket it runs a second query, built by the supplied selection factory, to count that
 * bucket's rows. The caller's cursor is closed before the method returns.
 */
package app.media.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.media.model.GalleryMediaBucketModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class GalleryMediaLoader {

    /**
     * Supplies the content resolver for the per-bucket count queries.
     */
    public final Context context;

    public GalleryMediaLoader(Context context) {
        if (context == null) {
            Intrinsics.throwNpe("context");
            throw null;
        }
        this.context = context;
    }

    /**
     * The cursor needs bucket_id, _data and bucket_display_name columns. uri is the collection
     * counted for each bucket, and selectionFactory maps a bucket id to a clause such as
     * bucket_id=42.
     */
    public final ArrayList<GalleryMediaBucketModel> loadBuckets(Cursor cursor, Uri uri, Function1<? super String, String> selectionFactory) {

        ArrayList<GalleryMediaBucketModel> list = new ArrayList<GalleryMediaBucketModel>();
        HashSet bucketIds = new HashSet();
        if (cursor != null) {
            // Walk backwards, keeping the first row seen for each bucket whose file exists.
            if (cursor.moveToLast()) {
                do {
                    // Thread.interrupted also clears the interrupt flag. An interrupt discards
                    // every bucket found so far and returns an empty list.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return new ArrayList<GalleryMediaBucketModel>();
                    }

                    // For example, rows for buckets 1, 2, 1 walked backwards give bucket 1 its
                    // cover from the third row and bucket 2 its cover from the second row, and the
                    // first row is then skipped.
                    String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                    // The id is recorded only once a row with an existing file is found, so a
                    // bucket whose newest row is a deleted file still shows through its others.
                    if (!bucketIds.contains(bucketId)) {
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        if ((new File(path)).exists()) {
                            bucketIds.add(bucketId);
                            String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));

                            Intrinsics.checkNotNullExpressionValue(bucketId, "bucketId");
                            String selection = selectionFactory.invoke(bucketId);
                            int count = 0;
                            try {
                                Cursor bucketCursor = context.getContentResolver().query(uri, null, selection, null, "date_added");
                                // The count stays 0 when the query returns null or throws, and the
                                // bucket is still listed.
                                if ((bucketCursor != null ? Integer.valueOf(bucketCursor.getCount()) : null) != null && bucketCursor.getCount() >= 0) {
                                    count = bucketCursor.getCount();
                                    bucketCursor.close();
                                } else if (bucketCursor != null) {
                                    bucketCursor.close();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // Mask 16 forces type 600. The cover is the _data path of the first
                            // existing row reached walking backwards.
                            list.add(new GalleryMediaBucketModel(bucketId, bucketName, path, count, 0, 16));
                        }
                    }
                } while (cursor.moveToPrevious());
            }
        }

        // The interrupt path has already closed and returned, so this close runs once, on the
        // normal path only.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}

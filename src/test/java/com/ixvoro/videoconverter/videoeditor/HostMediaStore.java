package com.ixvoro.videoconverter.videoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The host's media store as Android holds it: one row per media file with its folder (bucket),
 * type and length, served under the media authority for images, video, audio and all files.
 */
public class HostMediaStore extends ContentProvider {
    public static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    public static final int AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
    public static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private SQLiteDatabase db;

    /** Starts the media store on the host; call before the app queries it. */
    public static void install() {
        // Must be called before add or any query, since both reach this provider through the
        // content resolver.
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds the file's row, as the media scanner would after the file was written. */
    public static void add(File file, int mediaType, long durationMs) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        String name = file.getName();
        // The title is the name without its extension. A name with no dot makes substring throw.
        row.put("title", name.substring(0, name.lastIndexOf('.')));
        row.put("duration", durationMs);
        // Files in the same folder share a bucket id, which is the hash of the parent path's text.
        row.put("bucket_id", String.valueOf(file.getParent().hashCode()));
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("media_type", mediaType);
        // lastModified is in milliseconds but the column holds seconds. A file that doesn't exist
        // gives 0.
        row.put("date_added", file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, duration INTEGER,"
                + " bucket_id TEXT, bucket_display_name TEXT, media_type INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        String type = path.contains("/images/") ? "media_type=" + IMAGE
                : path.contains("/video/") ? "media_type=" + VIDEO
                : path.contains("/audio/") ? "media_type=" + AUDIO : null;
        // The caller's selection is wrapped in parentheses so its OR terms stay inside the type
        // filter. Selection bucket_id=? on the image Uri becomes media_type=1 AND (bucket_id=?).
        String where = type == null ? selection : selection == null ? type : type + " AND (" + selection + ")";
        return db.query("files", projection, where, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the given Uri with the new row id appended, which is -1 when the insert failed.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The Uri is ignored here and in update, so both act on every matching row, whatever its
        // media type.
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }
}

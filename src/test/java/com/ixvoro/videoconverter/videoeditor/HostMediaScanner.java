package com.ixvoro.videoconverter.videoeditor;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's media scanner as Android runs it: each scanned file gets a row in the media store
 * and its content Uri is reported back to the caller.
 */
@Implements(MediaScannerConnection.class)
public class HostMediaScanner {
    public static final List<String> rows = new ArrayList<>();

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            rows.add(path);
            if (callback != null) {
                callback.onScanCompleted(path, contentUri(path));
            }
        }
    }

    public static Uri contentUri(String path) {
        int row = rows.indexOf(path) + 1;
        return Uri.parse("content://media/external/file/" + row);
    }
}

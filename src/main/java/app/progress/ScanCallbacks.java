package app.progress;

import android.media.MediaScannerConnection;
import android.util.Log;

/** Media-scan listeners for the processing screen's outputs: each logs what the scan added. */
public final class ScanCallbacks {
    public static final MediaScannerConnection.OnScanCompletedListener firstSplit = (path, uri) -> Log.d("MyMessage", "First part scanned: " + path + " -> " + uri);
    public static final MediaScannerConnection.OnScanCompletedListener secondSplit = (path, uri) -> Log.d("MyMessage", "Second part scanned: " + path + " -> " + uri);
    public static final MediaScannerConnection.OnScanCompletedListener singleOutput = (path, uri) -> Log.d("MyMessage", "Output scanned: " + path + " -> " + uri);
}

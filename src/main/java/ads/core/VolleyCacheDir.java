package ads.core;

import android.content.Context;

import java.io.File;

/**
 * Supplies a "volley" subdirectory of the app cache dir for disk caching.
 */
public final class VolleyCacheDir implements DiskCache.DirectorySupplier {

    public final Context context;

    public File dir;

    public VolleyCacheDir(Context context) {
        this.context = context;
        this.dir = null;
    }

    @Override
    public File getDir() {
        // Built on the first call and reused afterwards; this only creates the File object, not
        // the directory on disk.
        if (this.dir == null) {
            this.dir = new File(context.getCacheDir(), "volley");
        }
        return this.dir;
    }

}

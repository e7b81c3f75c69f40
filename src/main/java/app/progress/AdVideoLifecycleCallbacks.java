package app.progress;

import android.util.Log;

import com.google.android.gms.ads.VideoController;

/** Follows a native ad's video: logs when it ends. */
public class AdVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        Log.d("MyMessage", "Native ad video ended");
        super.onVideoEnd();
    }
}

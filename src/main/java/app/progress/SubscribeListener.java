/*
 * Logs, when a Play services task succeeds, the package name of the PackageInfo passed at
 * construction under the MyMessage tag. The task's result is cast to Void and not otherwise used.
 */
package app.progress;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import app.util.text.StringFormats;

public final class SubscribeListener<TResult> implements OnSuccessListener<TResult> {
    public final PackageInfo packageInfo;

    @Override
    public void onSuccess(final Object _v) {
        Void v = (Void) _v;
        Log.d("MyMessage", StringFormats.newBuilder("SUBSCRIBED TO : ").append(this.packageInfo.packageName).toString());
    }

    public SubscribeListener(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}

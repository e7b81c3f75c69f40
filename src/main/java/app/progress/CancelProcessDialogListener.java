/*
 * Stops a running conversion when the dialog's button is pressed. It interrupts the activity's
 * conversion thread, cancels the native FFmpeg run, dismisses the dialog and finishes the
 * activity.
 */
package app.progress;

import android.content.DialogInterface;

import com.arthenica.mobileffmpeg.Config;
import kotlin.jvm.internal.Intrinsics;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;

public final class CancelProcessDialogListener implements DialogInterface.OnClickListener {
    public final ProgressActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int _position) {
        // conversionthread must be set; if it is null the click throws and the dialog stays open.
        Thread _thread = this.activity.conversionthread;
        if(_thread == null){
            Intrinsics.throwNpe();
            throw null;
        }
        _thread.interrupt();
        Config.nativeFFmpegCancel();
        dialog.dismiss();
        this.activity.finish();
    }

    public CancelProcessDialogListener(ProgressActivity activity) {
        this.activity = activity;
    }
}

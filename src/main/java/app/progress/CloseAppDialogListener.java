/*
 * Closes the dialog, then uses finishAffinity to finish the progress activity together with the
 * activities beneath it in its task that share its affinity.
 */
package app.progress;

import android.content.DialogInterface;

import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;

public final class CloseAppDialogListener implements DialogInterface.OnClickListener {
    public final ProgressActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int _position) {
        dialog.dismiss();
        this.activity.finishAffinity();
    }

    public CloseAppDialogListener(ProgressActivity activity) {
        this.activity = activity;
    }
}

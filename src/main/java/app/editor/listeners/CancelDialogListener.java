/*
 * Shared, stateless dialog button handler that cancels whichever dialog it is attached to, no
 * matter which button was pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}

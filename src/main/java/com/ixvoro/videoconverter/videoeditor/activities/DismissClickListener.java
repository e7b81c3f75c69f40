package com.ixvoro.videoconverter.videoeditor.activities;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog and holds no state, so one shared INSTANCE serves.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int num) {
        dialogInterface.dismiss();
    }
}

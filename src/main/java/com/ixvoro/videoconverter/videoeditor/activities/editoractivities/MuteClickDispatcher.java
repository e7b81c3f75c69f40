/*
 * One click listener class serves two mute-screen buttons, choosing by action what to call on the
 * MuteActivity target.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.view.View;

public final class MuteClickDispatcher implements View.OnClickListener {
    // 0: back button, 1: convert button
    public final int action;
    /**
     * Held as Object and cast to MuteActivity only on click, so a wrong type fails there with a
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int current = action;
        if (current != 0) {
            if (current != 1) {
                // Any action other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            MuteActivity.startMute((MuteActivity) target);
            return;
        }
        ((MuteActivity) target).onBackPressed();
    }

    public MuteClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}

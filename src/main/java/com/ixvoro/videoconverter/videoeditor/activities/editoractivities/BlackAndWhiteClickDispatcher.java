/*
 * Routes a click to BlackAndWhiteActivity according to a fixed kind chosen when the listener is
 * built.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.view.View;

/**
 * Click dispatcher for BlackAndWhiteActivity.
 * kind == 0 → onBackPressed; kind == 1 → startConversion.
 */
public final class BlackAndWhiteClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast at click time, so passing anything other than a
     * BlackAndWhiteActivity fails only when clicked.
     */
    public final Object target;

    public BlackAndWhiteClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((BlackAndWhiteActivity) target).onBackPressed();
                return;
            case 1:
                BlackAndWhiteActivity.startConversion((BlackAndWhiteActivity) target);
                return;
            default:
                // Throwing null raises a NullPointerException, so any kind other than 0 or 1 fails
                // on click.
                throw null;
        }
    }
}

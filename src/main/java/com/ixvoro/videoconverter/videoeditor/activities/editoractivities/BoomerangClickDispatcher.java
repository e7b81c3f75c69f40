/*
 * Routes a click to BoomerangActivity, going back for kind 0 or starting the conversion for kind
 * 1.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.view.View;

/**
 * Click dispatcher for BoomerangActivity.
 * kind == 0 → onBackPressed; kind == 1 → startConversion.
 */
public final class BoomerangClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to BoomerangActivity only when clicked, so a wrong target type surfaces as a
     * ClassCastException at that point.
     */
    public final Object target;

    public BoomerangClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((BoomerangActivity) target).onBackPressed();
                return;
            case 1:
                BoomerangActivity.startConversion((BoomerangActivity) target);
                return;
            default:
                // Throwing null raises a NullPointerException for any kind other than 0 or 1.
                throw null;
        }
    }
}

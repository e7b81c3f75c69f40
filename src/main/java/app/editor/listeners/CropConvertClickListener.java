/*
 * Click handler for the crop screen's convert button; it passes the owning CropActivity to the
 * static startCrop, which does the actual work.
 */
package app.editor.listeners;

import android.view.View;

import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.CropActivity;

public final class CropConvertClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropConvertClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        CropActivity.startCrop(activity);
    }
}

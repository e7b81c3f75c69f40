/*
 * Opens a dialog for entering watermark text and, on confirmation, puts a new text sticker in
 * watermark_group. A new text watermark clears iv_image_sticker and empties the group first, so it
 * replaces an image watermark as well as an earlier text one. Cancel closes the dialog through the
 * shared CancelDialogListener without changing anything.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.WatermarkActivity;

import app.video.converter.main.customviews.stickerview.StickerTextView;
import app.storage.ViewIds;

public final class WatermarkClickListener implements android.view.View.OnClickListener {
    public final WatermarkActivity activity;

    public WatermarkClickListener(WatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        String message = activity.getString(R.string.setwatermarktext);
        builder.setTitle(message);

        // The EditText is final so the positive-button callback can read it when the user
        // confirms.
        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(editText);
        builder.setPositiveButton(activity.getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int i) {

                // Only empty input is refused; text made only of spaces passes this length check.
                if (editText.getText().toString().length() == 0) {

                    Toast.makeText(activity, activity.getString(R.string.watermarkcantbeempty), Toast.LENGTH_SHORT).show();

                } else {
                    // Replace any existing watermark with the entered text
                    activity.iv_image_sticker = null;
                    ((FrameLayout) activity.cachedViewById(ViewIds.watermark_group)).removeAllViews();
                    activity.iv_text_sticker = new StickerTextView(activity);

                    StickerTextView textSticker = activity.iv_text_sticker;
                    if (textSticker == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    textSticker.setText(editText.getText().toString());

                    ((FrameLayout) activity.cachedViewById(ViewIds.watermark_group)).addView(activity.iv_text_sticker);
                }

                // Dismissal happens in both branches, so after the empty-text toast the dialog is
                // closed and has to be reopened.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getString(R.string.cancle), CancelDialogListener.instance);
        builder.show();
    }
}

package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.WatermarkActivity;

import app.split.TextStickerView;
import app.storage.ViewIds;

@j.i(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}, mv = {1, 1, 16})
public final class WatermarkClickListener implements android.view.View.OnClickListener {
    public final WatermarkActivity activity;

    public WatermarkClickListener(WatermarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        n.b.k.g.a builder = new n.b.k.g.a(activity);

        String message = activity.getString(R.string.setwatermarktext);
        AlertController.AlertParams params = builder.a;
        params.f = message;

        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        params = builder.a;
        params.t = editText;
        params.s = 0;
        params.u = false;
        builder.b(activity.getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int i) {

                if (editText.getText().toString().length() == 0) {

                    Toast.makeText(activity, activity.getString(R.string.watermarkcantbeempty), 0).show();

                } else {
                    // Replace any existing watermark with the entered text
                    activity.ivImageSticker = null;
                    ((FrameLayout) activity.findCachedView(ViewIds.watermark_group)).removeAllViews();
                    activity.ivTextSticker = new TextStickerView(activity);

                    TextStickerView textSticker = activity.ivTextSticker;
                    if (textSticker == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    textSticker.setText(editText.getText().toString());

                    ((FrameLayout) activity.findCachedView(ViewIds.watermark_group)).addView(activity.ivTextSticker);
                }

                dialog.dismiss();
            }
        });
        builder.a(activity.getString(R.string.cancle), CancelDialogListener.instance);
        builder.b();
    }
}

/*
 * Previews a resize as the user drags the width seek bar. The progress is the new width, and the
 * height is scaled down by the same proportion from the activity's videoWidth and videoHeight. The
 * result is shown as "width X height".
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ResizeActivity;

import app.storage.ViewIds;

public final class ResizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ResizeActivity activity;

    public ResizeSeekBarListener(ResizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == null) {
            Intrinsics.throwNpe("seekBar");
            throw null;
        }
        if (fromUser) {
            // Widths below 16 are pushed back up to 16; that programmatic setProgress reports
            // fromUser false, so it does not re-enter this branch.
            if (progress < 16) {
                seekBar.setProgress(16);
            }

            // Shrink the height by the same percentage as the width
            float abs = Math.abs(activity.videoWidth - seekBar.getProgress());
            float percent = abs / activity.videoWidth * 100.0F;

            float videoHeight = activity.videoHeight;
            // For a 1920x1080 video and progress 960: abs is 960, percent is 50, and newHeight is
            // 1080 - 540 = 540.
            int newHeight = (int) (videoHeight - percent / 100.0F * videoHeight);

            Log.d("MyMessage", "HEIGHT VALUT : " + newHeight + " ");

            TextView textView_video_resolution = (TextView) activity.cachedViewById(ViewIds.textView_video_resolution);
            Intrinsics.checkNotNullExpressionValue(textView_video_resolution, "textView_video_resolution");
            textView_video_resolution.setText(seekBar.getProgress() + " X " + newHeight);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Forwards a media tap to MediaPickerActivity.selectMedia, passing the activity given at
 * construction and the tapped position, and holds no other state.
 */
package app.progress;

import app.media.listener.OnMediaClickListener;
import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity;

public final class PickerSelectedListener implements OnMediaClickListener {
    public final MediaPickerActivity owner;

    public PickerSelectedListener(MediaPickerActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onMediaClick(int position) {
        MediaPickerActivity.selectMedia(owner, position);
    }
}

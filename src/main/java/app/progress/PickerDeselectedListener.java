/*
 * Forwards a media tap to MediaPickerActivity.deselectMedia with the owning activity and the
 * tapped position; it keeps no state beyond that owner.
 */
package app.progress;

import app.media.listener.OnMediaClickListener;
import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity;

public final class PickerDeselectedListener implements OnMediaClickListener {
    public final MediaPickerActivity owner;

    public PickerDeselectedListener(MediaPickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaClick(int position) {
        MediaPickerActivity.deselectMedia(owner, position);
    }
}

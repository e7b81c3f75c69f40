/*
 * Serves two buttons of a WatermarkActivity, chosen by the construction index: 0 hands off to the
 * activity's command generation, 1 opens a gallery picker for the watermark image.
 */
package unnamed;

import android.view.View;

import app.media.GalleryRequest;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.WatermarkActivity;

public final class WatermarkClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            WatermarkActivity.generateCommand((WatermarkActivity) this.host);
        } else if (i == 1) {
            // The request carries the activity's own pick-image request code, shows images only,
            // caps the pick at one item and uses a localized title before launching.
            GalleryRequest request = GalleryRequest.create((WatermarkActivity) this.host);
            request.requestCode = ((WatermarkActivity) this.host).REQUEST_CODE_PICK_IMAGE;
            request.setType(GalleryRequest.MediaType.ImageGallery);
            request.setSelectionMode(3);
            request.setMaxCount(1);
            request.multiSelect = true;
            String title = ((WatermarkActivity) this.host).getString(R.string.getwatermark);
            request.setTitle(title);
            request.launch();
        } else {
            throw null;
        }
    }

    public WatermarkClickListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

package unnamed;

import android.view.View;

import app.storage.picker.GalleryRequest;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.WatermarkActivity;

public final class WatermarkClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i2 = this.index;
        if (i2 == 0) {
            WatermarkActivity.startWatermarkCommand((WatermarkActivity) this.host);
        } else if (i2 == 1) {
            GalleryRequest request = GalleryRequest.from((WatermarkActivity) this.host);
            // The request code comes from the host, so the picked image returns under that code.
            request.requestCode = ((WatermarkActivity) this.host).requestCodePickImage;
            request.type(GalleryRequest.Type.ImageGallery);
            request.spanCount(3);
            // The picker allows only one image, shown in a three-column grid.
            request.selectLimit(Integer.valueOf(1));
            request.selectionEnabled = true;
            String title = ((WatermarkActivity) this.host).getString(R.string.getwatermark);
            request.title = title;
            request.open();
        } else {
            // Any other index throws a NullPointerException.
            throw null;
        }
    }

    public WatermarkClickListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

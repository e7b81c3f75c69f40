/*
 * Dispatches a click to a MediaPickerActivity action chosen by the index set at construction: 0
 * runs back navigation, 1 launches the picker.
 */
package unnamed;

import android.view.View;

import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            ((MediaPickerActivity) this.host).onBackPressed();
        } else if (i == 1) {
            MediaPickerActivity.launchPicker((MediaPickerActivity) this.host);
        } else {
            // Any other index reaches throw null, which raises a NullPointerException.
            throw null;
        }
    }

    public MediaPickerClickListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

/*
 * Turns the frame preview ImageView of a RotateActivity by a quarter turn per click,
 * counterclockwise for index 0 and clockwise for index 1.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.RotateActivity;

public final class RotateClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            ImageView imageView = (ImageView) ((RotateActivity) this.host).cachedViewById(ViewIds.imageView_fragme);
            // Java's float remainder keeps the sign, so from 0 this gives -90, then -180 and -270,
            // and the fourth step gives 0, so the angle stays within -270 to 270.
            imageView.setRotation((imageView.getRotation() - 90) % 360);
        } else if (i == 1) {
            ImageView imageView = (ImageView) ((RotateActivity) this.host).cachedViewById(ViewIds.imageView_fragme);
            imageView.setRotation((imageView.getRotation() + 90) % 360);
        } else {
            throw null;
        }
    }

    public RotateClickListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

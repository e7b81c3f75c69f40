package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.MirrorActivity;

/**
 * Index 0 selects horizontal and index 1 vertical mirroring on a MirrorActivity host.
 */
public final class MirrorClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // mirrorMode equals the index, and exactly one of the two layouts stays selected.
        if (i == 0) {
            MirrorActivity mirrorActivity = (MirrorActivity) this.host;
            mirrorActivity.mirrorMode = 0;
            LinearLayout linearLayout = (LinearLayout) mirrorActivity.cachedViewById(ViewIds.horizontal_mirror);
            linearLayout.setSelected(true);
            LinearLayout linearLayout2 = (LinearLayout) ((MirrorActivity) this.host).cachedViewById(ViewIds.verticle_mirror);
            linearLayout2.setSelected(false);
        } else if (i == 1) {
            MirrorActivity mirrorActivity2 = (MirrorActivity) this.host;
            mirrorActivity2.mirrorMode = 1;
            LinearLayout linearLayout3 = (LinearLayout) mirrorActivity2.cachedViewById(ViewIds.verticle_mirror);
            linearLayout3.setSelected(true);
            LinearLayout linearLayout4 = (LinearLayout) ((MirrorActivity) this.host).cachedViewById(ViewIds.horizontal_mirror);
            linearLayout4.setSelected(false);
        } else {
            // Any other index throws a NullPointerException.
            throw null;
        }
    }

    public MirrorClickListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

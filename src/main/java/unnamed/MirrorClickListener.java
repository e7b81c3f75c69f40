/*
 * Handles clicks on the two mirror buttons of a MirrorActivity, with the index given at
 * construction choosing which one: it records the mirror mode on the activity and updates the
 * selected state of both buttons.
 */
package unnamed;

import android.view.View;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.MirrorActivity;

public final class MirrorClickListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            MirrorActivity mirrorActivity = (MirrorActivity) this.host;
            // Mode 0 marks horizontal; selecting one button and clearing the other keeps exactly
            // one of the pair highlighted.
            mirrorActivity.mirrorMode = 0;
            mirrorActivity.cachedViewById(ViewIds.horizontal_mirror).setSelected(true);
            mirrorActivity.cachedViewById(ViewIds.verticle_mirror).setSelected(false);
        } else if (i == 1) {
            MirrorActivity mirrorActivity = (MirrorActivity) this.host;
            mirrorActivity.mirrorMode = 1;
            mirrorActivity.cachedViewById(ViewIds.verticle_mirror).setSelected(true);
            mirrorActivity.cachedViewById(ViewIds.horizontal_mirror).setSelected(false);
        } else {
            throw null;
        }
    }

    public MirrorClickListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

/*
 * Click handler for one of three length options on the AddAudio screen, chosen by a fixed index:
 * each click writes the host's lengthMode and marks the matching option view as the only selected
 * one of the three. Index 0 stores 0, index 1 stores 1 and index 2 stores 3.
 */
package unnamed;

import android.view.View;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.AddAudio;

public final class AddAudioLengthListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each view needs its own listener built with its own index.
     */
    public final int index;
    /**
     * Held as Object, but every branch casts it to AddAudio, so anything else fails with
     * ClassCastException on click.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // Each branch sets lengthMode, then selects exactly one of the three layouts and clears
        // the other two.
        if (i == 0) {
            AddAudio addAudio = (AddAudio) this.host;
            addAudio.lengthMode = 0;
            addAudio.cachedViewById(ViewIds.horizontal_mirror).setSelected(true);
            addAudio.cachedViewById(ViewIds.verticle_mirror).setSelected(false);
            addAudio.cachedViewById(ViewIds.keepshortest).setSelected(false);
        } else if (i == 1) {
            AddAudio addAudio = (AddAudio) this.host;
            addAudio.lengthMode = 1;
            addAudio.cachedViewById(ViewIds.horizontal_mirror).setSelected(false);
            addAudio.cachedViewById(ViewIds.verticle_mirror).setSelected(true);
            addAudio.cachedViewById(ViewIds.keepshortest).setSelected(false);
        } else if (i == 2) {
            AddAudio addAudio = (AddAudio) this.host;
            // Index 2 stores lengthMode 3, not 2, so code reading lengthMode must treat 3 as this
            // option.
            addAudio.lengthMode = 3;
            addAudio.cachedViewById(ViewIds.horizontal_mirror).setSelected(false);
            addAudio.cachedViewById(ViewIds.verticle_mirror).setSelected(false);
            addAudio.cachedViewById(ViewIds.keepshortest).setSelected(true);
        } else {
            // `throw null` raises a NullPointerException, so an index other than 0, 1 or 2 fails
            // only when the view is clicked, not when the listener is built.
            throw null;
        }
    }

    public AddAudioLengthListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

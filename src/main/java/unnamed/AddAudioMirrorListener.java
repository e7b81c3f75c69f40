package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.AddAudio;

/**
 * Index 0, 1 or 2 picks one of three exclusive options on the host, which must be an AddAudio or
 * the cast fails.
 */
public final class AddAudioMirrorListener implements View.OnClickListener {
    public final int index;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // Each branch sets mirrorMode, then selects exactly one of the three layouts and clears
        // the other two.
        if (i == 0) {
            AddAudio addAudio = (AddAudio) this.host;
            addAudio.mirrorMode = 0;
            LinearLayout linearLayout = (LinearLayout) addAudio.cachedViewById(ViewIds.horizontal_mirror);
            linearLayout.setSelected(true);
            LinearLayout linearLayout2 = (LinearLayout) ((AddAudio) this.host).cachedViewById(ViewIds.verticle_mirror);
            linearLayout2.setSelected(false);
            LinearLayout linearLayout3 = (LinearLayout) ((AddAudio) this.host).cachedViewById(ViewIds.keepshortest);
            linearLayout3.setSelected(false);
        } else if (i == 1) {
            AddAudio addAudio2 = (AddAudio) this.host;
            addAudio2.mirrorMode = 1;
            LinearLayout linearLayout4 = (LinearLayout) addAudio2.cachedViewById(ViewIds.horizontal_mirror);
            linearLayout4.setSelected(false);
            LinearLayout linearLayout5 = (LinearLayout) ((AddAudio) this.host).cachedViewById(ViewIds.verticle_mirror);
            linearLayout5.setSelected(true);
            LinearLayout linearLayout6 = (LinearLayout) ((AddAudio) this.host).cachedViewById(ViewIds.keepshortest);
            linearLayout6.setSelected(false);
        } else if (i == 2) {
            AddAudio addAudio3 = (AddAudio) this.host;
            // Index 2 stores mirrorMode 3, not 2, so code reading mirrorMode must treat 3 as this
            // option.
            addAudio3.mirrorMode = 3;
            LinearLayout linearLayout7 = (LinearLayout) addAudio3.cachedViewById(ViewIds.horizontal_mirror);
            linearLayout7.setSelected(false);
            LinearLayout linearLayout8 = (LinearLayout) ((AddAudio) this.host).cachedViewById(ViewIds.verticle_mirror);
            linearLayout8.setSelected(false);
            LinearLayout linearLayout9 = (LinearLayout) ((AddAudio) this.host).cachedViewById(ViewIds.keepshortest);
            linearLayout9.setSelected(true);
        } else {
            // Any other index throws a NullPointerException.
            throw null;
        }
    }

    public AddAudioMirrorListener(int i, Object obj) {
        this.index = i;
        this.host = obj;
    }
}

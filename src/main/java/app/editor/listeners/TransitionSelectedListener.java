/*
 * When a transition is chosen, hands off to ImagesToVideoActivity. The video paths this screen
 * received, the current toolbar title and the chosen item's transition go into the new intent, and
 * this selection screen then finishes.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.widget.TextView;

import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ImagesToVideoActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.TransitionSelectionActivity;

import app.video.converter.core.model.TransitionItem;
import app.output.list.ItemSelectedListener;
import app.storage.ViewIds;

public final class TransitionSelectedListener implements ItemSelectedListener {
    public final TransitionSelectionActivity activity;

    public TransitionSelectedListener(TransitionSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TransitionItem item) {
        if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }

        // videopath is forwarded unchanged; if the extra is absent, null is passed on.
        String[] videoPaths = activity.getIntent().getStringArrayExtra("videopath");

        Intent intent = new Intent(activity, ImagesToVideoActivity.class);
        TextView textview_toolbar_title = (TextView) activity.cachedViewById(ViewIds.textview_toolbar_title);
        Intrinsics.checkNotNullExpressionValue(textview_toolbar_title, "textview_toolbar_title");
        intent.putExtra("title", textview_toolbar_title.getText().toString());
        intent.putExtra("videopath", videoPaths);
        intent.putExtra("transition", item.transition);

        activity.startActivity(intent);
        // Finishing removes the picker, so going back from the next screen skips it.
        activity.finish();
    }
}

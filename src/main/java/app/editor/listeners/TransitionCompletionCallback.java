/*
 * Receives ad-list events from ApplicationClass for the transition picker. When ads become ready
 * and none have been added yet, it asks the application to insert them into the menu items using
 * selectedIndexes and position. Once insertion is reported, it refreshes the transitions grid,
 * sets the activity's adsLoaded flag, triggers another native-ad load and clears the application's
 * onAdAddedToList reference. The adsLoaded flag stops a repeated ready event from inserting ads
 * twice.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.TransitionSelectionActivity;

import java.util.ArrayList;

import app.storage.ViewIds;

public final class TransitionCompletionCallback implements ApplicationClass.OnAdAddedToList {
    public final TransitionSelectionActivity activity;
    public final ArrayList selectedIndexes;
    public final int position;

    public TransitionCompletionCallback(TransitionSelectionActivity activity, ArrayList selectedIndexes, int position) {
        this.activity = activity;
        this.selectedIndexes = selectedIndexes;
        this.position = position;
    }

    @Override
    public void onAdsInserted(ArrayList<Integer> adPositions) {
        if (adPositions == null) {
            Intrinsics.throwNpe("adPositions");
            throw null;
        }

        View findViewById = activity.cachedViewById(ViewIds.recyclerView_transitions);
        Intrinsics.checkNotNullExpressionValue(findViewById, "recyclerView_transitions");
        RecyclerView.Adapter adapter = ((RecyclerView) findViewById).getAdapter();
        if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The whole grid is redrawn; adPositions is only null-checked, not used to notify
        // individual rows.
        adapter.notifyDataSetChanged();
        activity.adsLoaded = true;
        ApplicationClass applicationInstance = ApplicationClass.applicationInstance;
        if (applicationInstance == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        applicationInstance.loadnativeads();
        ApplicationClass applicationInstance2 = ApplicationClass.applicationInstance;
        if (applicationInstance2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Clearing this reference detaches the callback from the application after the first
        // reported insertion.
        applicationInstance2.onAdAddedToList = null;
    }

    @Override
    public void onAdsReady() {
        if (!activity.adsLoaded) {
            ApplicationClass applicationInstance = ApplicationClass.applicationInstance;
            if (applicationInstance == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            applicationInstance.insertAdsInMenuItems(selectedIndexes, position);
        }
    }
}

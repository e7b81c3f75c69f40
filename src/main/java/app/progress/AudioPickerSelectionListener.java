package app.progress;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass;
import com.ixvoro.videoconverter.videoeditor.activities.AudioPickerActivity;

import java.util.ArrayList;

/**
 * Inserts ads into the picker's selected list at the given index, and refreshes the list once the
 * ads are placed.
 */
public final class AudioPickerSelectionListener implements ApplicationClass.OnAdAddedToList {
    public final AudioPickerActivity activity;
    public final ArrayList selectedList;
    public final int index;

    @Override
    public void onAdsInserted(final ArrayList<Integer> add_indexlist) {
        if (add_indexlist == null) {
            Intrinsics.throwNpe("add_indexlist");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) activity.cachedViewById(ViewIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        RecyclerView.Adapter _adapter = recyclerView.getAdapter();
        if(_adapter == null){
            Intrinsics.throwNpe();
            throw null;
        }
        // tell the adapter's observers that the data set changed
        _adapter.notifyDataSetChanged();
        // Set after the refresh; onAdsReady checks this flag, so ads are inserted into the list
        // only once.
        activity.ads_loaded = true;
        ApplicationClass aInstance = ApplicationClass.applicationInstance;
        if (aInstance == null){
            Intrinsics.throwNpe();
            throw null;
        }

        aInstance.loadnativeads();

        ApplicationClass _app = ApplicationClass.applicationInstance;
        if (_app == null){
            Intrinsics.throwNpe();
            throw null;
        }

        // Clearing the registration means the application no longer holds this listener or its
        // activity.
        _app.onAdAddedToList = null;
    }

    @Override
    public void onAdsReady() {
        // Once ads are loaded, later calls do nothing, so a repeated callback cannot add duplicate
        // ad entries.
        if (!activity.ads_loaded) {
            ApplicationClass _app = ApplicationClass.applicationInstance;
            if (_app == null){
                Intrinsics.throwNpe();
                throw null;
            }
            _app.insertAdsInMenuItems(selectedList, index);
            return;
        }
    }

    public AudioPickerSelectionListener(AudioPickerActivity activity,ArrayList selectedList,int index) {
        this.activity = activity;
        this.selectedList = selectedList;
        this.index = index;
    }
}

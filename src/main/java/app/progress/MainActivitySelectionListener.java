/*
 * Does for the main screen's tool grid what the audio picker listener does for audio. onAdsReady
 * hands activity.tool_list and adOffset to the ApplicationClass singleton for ad insertion.
 * onAdsInserted refreshes the recyclerView_tools adapter, sets adsLoaded, calls loadnativeads and
 * clears the singleton's onAdAddedToList.
 */
package app.progress;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass;
import com.ixvoro.videoconverter.videoeditor.activities.MainActivity;

import java.util.ArrayList;

/**
 * Inserts ads into the main tool list every adOffset items, and refreshes the tool grid afterwards.
 */
public final class MainActivitySelectionListener implements ApplicationClass.OnAdAddedToList {
    public final MainActivity activity;
    public final int adOffset;

    @Override
    public void onAdsInserted(final ArrayList<Integer> adPositions) {
        // adPositions is checked for null but not otherwise read, so every cell is redrawn instead
        // of only the inserted positions.
        if (adPositions == null) {
            Intrinsics.throwNpe("adPositions");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) activity.cachedViewById(ViewIds.recyclerView_tools);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView_tools");
        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if(listAdapter == null){
            Intrinsics.throwNpe();
            throw null;
        }
        // tell the adapter's observers that the data set changed
        listAdapter.notifyDataSetChanged();
        activity.adsLoaded = true;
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

        // Leaves the singleton holding no reference to this listener or, through it, to the main
        // activity.
        _app.onAdAddedToList = null;
    }

    @Override
    public void onAdsReady() {
        // While adsLoaded is false, each call requests insertion; after onAdsInserted sets it,
        // calls return without touching tool_list.
        if (!activity.adsLoaded) {
            ApplicationClass _app = ApplicationClass.applicationInstance;
            if (_app == null){
                Intrinsics.throwNpe();
                throw null;
            }
            _app.insertAdsInMenuItems(activity.tool_list,adOffset);
            return;
        }
    }

    public MainActivitySelectionListener(MainActivity activity, int adOffset) {
        this.activity = activity;
        this.adOffset = adOffset;
    }
}

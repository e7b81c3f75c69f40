/*
 * Wires the audio picker into the application's ad insertion in two steps. onAdsReady asks the
 * ApplicationClass singleton to place ads into listItems. onAdsInserted then redraws the picker's
 * RecyclerView, sets the activity's ads_loaded flag, starts loadnativeads and clears the
 * singleton's onAdAddedToList. While ads_loaded is true, onAdsReady inserts nothing.
 */
package app.progress;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass;
import com.ixvoro.videoconverter.videoeditor.activities.AudioPickerActivity;

import java.util.ArrayList;

/**
 * Inserts ads into the picker's audio list every adOffset items, and refreshes the list once the
 * ads are placed.
 */
public final class AudioPickerSelectionListener implements ApplicationClass.OnAdAddedToList {
    public final AudioPickerActivity activity;
    public final ArrayList listItems;
    public final int adOffset;

    @Override
    public void onAdsInserted(final ArrayList<Integer> adPositions) {
        if (adPositions == null) {
            Intrinsics.throwNpe("adPositions");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) activity.cachedViewById(ViewIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if(listAdapter == null){
            Intrinsics.throwNpe();
            throw null;
        }
        // tell the adapter's observers that the data set changed
        listAdapter.notifyDataSetChanged();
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

        // Leaves the shared singleton holding no reference to this listener or, through it, to the
        // picker activity.
        _app.onAdAddedToList = null;
    }

    @Override
    public void onAdsReady() {
        // Once onAdsInserted has set ads_loaded, this call returns without handing listItems and
        // adOffset on again.
        if (!activity.ads_loaded) {
            ApplicationClass _app = ApplicationClass.applicationInstance;
            if (_app == null){
                Intrinsics.throwNpe();
                throw null;
            }
            _app.insertAdsInMenuItems(listItems, adOffset);
            return;
        }
    }

    public AudioPickerSelectionListener(AudioPickerActivity activity,ArrayList listItems,int adOffset) {
        this.activity = activity;
        this.listItems = listItems;
        this.adOffset = adOffset;
    }
}

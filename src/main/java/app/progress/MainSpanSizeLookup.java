/*
 * Sizes grid cells by item type: a UnifiedNativeAd in activity.tool_list takes three spans, and
 * any other item takes one.
 */
package app.progress;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.ixvoro.videoconverter.videoeditor.activities.MainActivity;

public final class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainActivity activity;

    // native ad rows span the full width of the grid
    @Override
    public int getSpanSize(int position) {
        // Reads tool_list live, so position must index the list as it now is, ads included.
        if(activity.tool_list.get(position) instanceof UnifiedNativeAd){
            return 3;
        }
        else{
            return 1;
        }
    }

    public MainSpanSizeLookup(MainActivity activity) {
        this.activity = activity;
    }
}

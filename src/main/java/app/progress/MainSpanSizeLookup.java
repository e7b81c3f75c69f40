package app.progress;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvoro.videoconverter.videoeditor.activities.MainActivity;

public final class MainSpanSizeLookup extends GridLayoutManager.c {
    public final MainActivity activity;

    // native ad rows span the full width of the grid
    @Override
    public int a(int position) {
        // Span 3 assumes a three-column grid, and position must index toolList, which has to match
        // the adapter.
        if(activity.toolList.get(position) instanceof h.g.b.b.a.r.j_2){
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

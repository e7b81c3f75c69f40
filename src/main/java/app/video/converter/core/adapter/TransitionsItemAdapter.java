/*
 * Shows a mixed list in which each element is either a UnifiedNativeAd or a TransitionItem,
 * picking the row layout by the element's runtime type. Ad rows are bound through
 * NativeAdRenderer. Transition rows load their preview with Glide, show the name and report taps
 * to selectedListener. The adapter holds the caller's list itself, so changes to it show only
 * after the adapter's notify calls.
 */
package app.video.converter.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvoro.videoconverter.videoeditor.R;

import java.util.ArrayList;

import app.output.list.ItemSelectedListener;
import app.storage.ads.NativeAdRenderer;
import app.video.converter.core.model.TransitionItem;

/** The transitions, each with its preview and name, with native ads among them. */
public class TransitionsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TRANSITION_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * onBindViewHolder casts every element that is not a UnifiedNativeAd to TransitionItem, so any
     * other type throws there.
     */
    private final ArrayList<Object> items;
    public ItemSelectedListener selectedListener;

    public TransitionsItemAdapter(ArrayList<Object> items, boolean withAds) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof UnifiedNativeAd ? AD_TYPE : TRANSITION_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD_TYPE) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclasses; child
            // views are looked up again at each bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ad_unified, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_transition, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (getItemViewType(position) == AD_TYPE) {
            // The ad layout must contain a UnifiedNativeAdView with the id ad_view.
            NativeAdRenderer.render((UnifiedNativeAd) items.get(position), (UnifiedNativeAdView) row.findViewById(R.id.ad_view));
            return;
        }
        TransitionItem item = (TransitionItem) items.get(position);
        // preview is a resource id, which Glide loads as a resource.
        Glide.with(row).load(item.preview).into((ImageView) row.findViewById(R.id.imageView_tool_icon));
        ((TextView) row.findViewById(R.id.textView_toolname)).setText(item.name);
        // The listener is read at tap time, so one set after binding still receives the tap.
        row.setOnClickListener(v -> {
            if (selectedListener != null) {
                selectedListener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

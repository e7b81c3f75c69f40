/*
 * Shows the picked image files as a list of thumbnail-and-name rows that the user drags into a new
 * order. The list passed in is kept, not copied, so each drag rearranges the caller's list too.
 * getImagePaths returns the current order as an array. Dragging comes from an ItemTouchHelper
 * attached when the adapter joins a RecyclerView, and the helper calls move whenever the dragged
 * row passes another.
 */
package com.ixvoro.videoconverter.videoeditor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvoro.videoconverter.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** The picked stills in the order they will be shown; dragging a row up or down reorders them. */
public class SortingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<String> paths;

    public SortingItemAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    public String[] getImagePaths() {
        // Returns a new array, so later drags don't change it.
        return paths.toArray(new String[0]);
    }

    /** Moves a still from one place in the order to another. */
    public void move(int from, int to) {
        // Exchanges the two entries. notifyItemMoved then lets the list animate the row instead of
        // rebinding every row.
        Collections.swap(paths, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only up and down drags are allowed. The swipe directions are 0, so swiping is off and
        // onSwiped does nothing.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                move(from.getAdapterPosition(), to.getAdapterPosition());
                // Returning true accepts the move, so the helper carries on dragging from the new
                // position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Child views are
        // looked up by id at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sorting, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        // Glide loads the image file as a thumbnail into the row's icon view, and the row's label
        // gets the bare file name.
        Glide.with(row).load(new File(paths.get(position))).into((ImageView) row.findViewById(R.id.imageView_tool_icon));
        ((TextView) row.findViewById(R.id.textView_toolname)).setText(new File(paths.get(position)).getName());
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}

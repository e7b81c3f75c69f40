/*
 * Builds the list screen for the fragment's folder once its view exists: onViewCreated turns the
 * folder's entries into Audio items and gives them to an OutputItemAdapter on a vertical
 * RecyclerView, or reveals the empty-folder text instead. Both widgets are reached through
 * cachedViewById, whose map of found views is emptied in onDestroyView so a new view hierarchy is
 * searched afresh. The folder field must be assigned before the view is created.
 */
package app.ui.output;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.output.list.OutputItemAdapter;
import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.models.Audio;

import com.ixvoro.videoconverter.videoeditor.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists every entry of folder and shows them in a vertical list, or an empty-folder message when
 * there are none.
 */
public final class OutputFragment extends Fragment {

    /**
     * Folder whose entries are shown; a caller must set it before onViewCreated runs, or that
     * method throws.
     */
    public File folder;

    /**
     * Maps a view id to the View found for it in the current root view; created on first use.
     */
    public HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // The layout is inflated without attaching it to container, leaving that to the
            // fragment.
            return inflater.inflate(R.layout.fragment_output, container, false);
        } else {
            Intrinsics.throwNpe("inflater");
            throw null;
        }
    }

    /**
     * Returns the cached view for viewId, otherwise searches the root view and stores the result.
     * Before the root view exists it returns null and stores nothing; a null lookup is stored but
     * reads back as a miss, so it is searched again next time.
     */
    public View cachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View cachedView = (View) this.cachedViews.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this.cachedViews.put(viewId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views of the destroyed hierarchy from being returned after a
        // new view is created.
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            ArrayList audioList = new ArrayList();
            File myFolderVar = this.folder;
            // An unset folder fails here instead of listing nothing.
            if (myFolderVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("folder");
                throw null;
            }
            File folder = myFolderVar;

            if (folder != null) {
                ArrayList<Audio> listItem = new ArrayList<>();
                Log.d("MyMessage", "Path: " + folder);
                String folderPath = folder.getPath();
                // Subdirectories are listed too, in no guaranteed order, and nothing is filtered
                // by type. A folder that does not exist lists as empty.
                File[] directory = new File(folderPath).listFiles();
                if (directory == null) {
                    directory = new File[0];
                }
                Log.d("MyMessage", "Size: " + directory.length);
                int index = 0;
                // Each entry becomes one Audio from its name and full path; a folder holding a.mp3
                // and b.mp3 yields two items in listing order.
                for (int count = directory.length; index < count; ++index) {
                    Log.d("MyMessage", "PATH : " + directory[index].getPath());
                    String vPath = directory[index].getPath();
                    String fName = directory[index].getName();
                    Intrinsics.checkNotNullExpressionValue(fName, "files[i].name");
                    Intrinsics.checkNotNullExpressionValue(vPath, "audioPath");
                    listItem.add(new Audio(fName, vPath, 0L, false));
                }

                audioList = listItem;
            } else {
                Intrinsics.throwNpe("path");
                throw null;
            }

            // The empty text is only ever made visible here, and the RecyclerView gets no adapter
            // in that case.
            if (audioList.isEmpty()) {
                TextView emptyText = (TextView) this.cachedViewById(ViewIds.textView_emptyfolder);
                Intrinsics.checkNotNullExpressionValue(emptyText, "textView_emptyfolder");
                emptyText.setVisibility(View.VISIBLE);
            } else {
                OutputItemAdapter output = new OutputItemAdapter(audioList);
                Context context = this.getContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                RecyclerView recyclerView = (RecyclerView) this.cachedViewById(ViewIds.recyclerview_output);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerview_output");
                recyclerView.setLayoutManager(layoutManager);
                // Same id as above, so this lookup is answered from the cache.
                RecyclerView outputRecyclerView = (RecyclerView) this.cachedViewById(ViewIds.recyclerview_output);
                Intrinsics.checkNotNullExpressionValue(outputRecyclerView, "recyclerview_output");
                outputRecyclerView.setAdapter(output);
            }
        } else {
            Intrinsics.throwNpe("view");
            throw null;
        }
    }

}

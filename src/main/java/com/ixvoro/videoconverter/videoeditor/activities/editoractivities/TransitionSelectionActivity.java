/*
 * Lists a fixed set of video transition effects in a two-column grid and passes the user's pick to
 * TransitionSelectedListener. Each entry pairs a numeric id, a raw resource and a localized name.
 * The list object is shared by the adapter, the span size lookup and the application-wide ad
 * insertion. The completion callback is stored on the ApplicationClass singleton before
 * insertAdsInMenuItems is called with the same list and the value 6.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.storage.ViewIds;
import app.video.converter.core.adapter.TransitionsItemAdapter;
import app.editor.listeners.TransitionCompletionCallback;
import app.editor.listeners.TransitionSelectedListener;
import app.editor.listeners.TransitionSpanSizeLookup;
import app.video.converter.core.model.TransitionItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionSelectionActivity extends AppCompatActivity {
   public boolean adsLoaded;
   /**
    * Map from Integer view id to View, created lazily on first lookup.
    */
   public HashMap cachedViews;

   // Looks a view up once and caches it by id
   public View cachedViewById(int viewId) {
      if(this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View cached = (View)this.cachedViews.get(Integer.valueOf(viewId));
      View view = cached;
      // A null from findViewById is stored as null, so the lookup repeats on later calls for that
      // id.
      if(cached == null) {
         view = this.findViewById(viewId);
         this.cachedViews.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_transition_selection);
      ((BannerAdViewView)this.cachedViewById(ViewIds.bannerad)).loadAd("YOUR_BANNER_AD_UNIT_ID");
      ImageView backButton = (ImageView)this.cachedViewById(ViewIds.imageView_back);
      backButton.setVisibility(View.VISIBLE);
      this.cachedViewById(ViewIds.imageView_back).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Going through the OnBackPressedDispatcher gives any registered back callbacks the
            // same chance to act as a system back press would.
            TransitionSelectionActivity.this.getOnBackPressedDispatcher().onBackPressed();
         }
      });
      TextView title = (TextView)this.cachedViewById(ViewIds.textview_toolbar_title);
      title.setText(this.getIntent().getStringExtra("title"));
      // Raw list of TransitionItem entries; ids run 1 to 34 in insertion order, so before anything
      // else is added an item's id equals its index plus one.
      ArrayList tool_list = new ArrayList();
      String name = this.getString(R.string.barsHorizontalOne);
      // Each entry reads its display name from string resources, so the labels follow the device
      // locale while the id and raw resource stay fixed.
      tool_list.add(new TransitionItem(1, R.raw.transition_bars_horizontal_one, name));
      name = this.getString(R.string.barsHorizontalTwo);
      tool_list.add(new TransitionItem(2, R.raw.transition_bars_horizontal_two, name));
      name = this.getString(R.string.barsVerticalOne);
      tool_list.add(new TransitionItem(3, R.raw.transition_bars_vertical_one, name));
      name = this.getString(R.string.barsVerticalTwo);
      tool_list.add(new TransitionItem(4, R.raw.transition_bars_vertical_two, name));
      name = this.getString(R.string.boxInHorizontal);
      tool_list.add(new TransitionItem(5, R.raw.transition_box_in_horizontal, name));
      name = this.getString(R.string.boxInVertical);
      tool_list.add(new TransitionItem(6, R.raw.transition_box_in_vertical, name));
      name = this.getString(R.string.checkerBoard);
      tool_list.add(new TransitionItem(7, R.raw.transition_checkerboard, name));
      name = this.getString(R.string.clock);
      tool_list.add(new TransitionItem(8, R.raw.transition_clock, name));
      name = this.getString(R.string.collapseBoth);
      tool_list.add(new TransitionItem(9, R.raw.transition_collapse_both, name));
      name = this.getString(R.string.collapseCircular);
      tool_list.add(new TransitionItem(10, R.raw.transition_collapse_circular, name));
      name = this.getString(R.string.collapseHorizontal);
      tool_list.add(new TransitionItem(11, R.raw.transition_collapse_horizontal, name));
      name = this.getString(R.string.collapseVertical);
      tool_list.add(new TransitionItem(12, R.raw.transition_collapse_vertical, name));
      name = this.getString(R.string.coverHorizontal);
      tool_list.add(new TransitionItem(13, R.raw.transition_cover_horizontal, name));
      name = this.getString(R.string.coverVertical);
      tool_list.add(new TransitionItem(14, R.raw.transition_cover_vertical, name));
      name = this.getString(R.string.expandBoth);
      tool_list.add(new TransitionItem(15, R.raw.transition_expand_both, name));
      name = this.getString(R.string.expandCircular);
      tool_list.add(new TransitionItem(16, R.raw.transition_expand_circular, name));
      name = this.getString(R.string.expandHorizontal);
      tool_list.add(new TransitionItem(17, R.raw.transition_expand_horizontal, name));
      name = this.getString(R.string.expandVertical);
      tool_list.add(new TransitionItem(18, R.raw.transition_expand_vertical, name));
      name = this.getString(R.string.fadeInOne);
      tool_list.add(new TransitionItem(19, R.raw.transition_fade_in_one, name));
      name = this.getString(R.string.fadeInTwo);
      tool_list.add(new TransitionItem(20, R.raw.transition_fade_in_two, name));
      name = this.getString(R.string.pushBoxHorizontal);
      tool_list.add(new TransitionItem(21, R.raw.transition_push_box_horizontal, name));
      name = this.getString(R.string.pushBoxVertical);
      tool_list.add(new TransitionItem(22, R.raw.transition_push_box_vertical, name));
      name = this.getString(R.string.pushHorizontal);
      tool_list.add(new TransitionItem(23, R.raw.transition_push_horizontal, name));
      name = this.getString(R.string.pushVertical);
      tool_list.add(new TransitionItem(24, R.raw.transition_push_vertical, name));
      name = this.getString(R.string.rotateOne);
      tool_list.add(new TransitionItem(25, R.raw.transition_rotate_one, name));
      name = this.getString(R.string.slidingBarsHorizontal);
      tool_list.add(new TransitionItem(26, R.raw.transition_sliding_bars_horizontal, name));
      name = this.getString(R.string.slidingBarsVertical);
      tool_list.add(new TransitionItem(27, R.raw.transition_sliding_bars_vertical, name));
      name = this.getString(R.string.spinBlurRotation);
      tool_list.add(new TransitionItem(28, R.raw.transition_spin_blur_rotation, name));
      name = this.getString(R.string.stackHorizontal);
      tool_list.add(new TransitionItem(29, R.raw.transition_stack_horizontal, name));
      name = this.getString(R.string.stackVertical);
      tool_list.add(new TransitionItem(30, R.raw.transition_stack_vertical, name));
      name = this.getString(R.string.wipeInHorizontal);
      tool_list.add(new TransitionItem(31, R.raw.transition_wipe_in_horizontal, name));
      name = this.getString(R.string.wipeInVertical);
      tool_list.add(new TransitionItem(32, R.raw.transition_wipe_in_vertical, name));
      name = this.getString(R.string.wipeOutHorizontal);
      tool_list.add(new TransitionItem(33, R.raw.transition_wipe_out_horizontal, name));
      name = this.getString(R.string.wipeOutVertical);
      tool_list.add(new TransitionItem(34, R.raw.transition_wipe_out_vertical, name));
      TransitionsItemAdapter adapter = new TransitionsItemAdapter(tool_list, true);
      // Two spans per row; TransitionSpanSizeLookup receives the same tool_list reference the
      // adapter was built with.
      GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
      layoutManager.setSpanSizeLookup(new TransitionSpanSizeLookup(tool_list));
      RecyclerView recyclerView = (RecyclerView)this.cachedViewById(ViewIds.recyclerView_transitions);
      recyclerView.setLayoutManager(layoutManager);
      // This second lookup is answered from the view cache, not another findViewById.
      recyclerView = (RecyclerView)this.cachedViewById(ViewIds.recyclerView_transitions);
      recyclerView.setAdapter(adapter);
      // The listener is a public field on the adapter, set after the adapter is attached to the
      // RecyclerView.
      adapter.selectedListener = new TransitionSelectedListener(this);
      ApplicationClass application = ApplicationClass.applicationInstance;
      // onAdAddedToList lives on the shared application instance, so each time this screen is
      // created it replaces whatever callback was stored there before. It is set before the
      // insertion call and gets the same list and 6 that insertAdsInMenuItems receives.
      application.onAdAddedToList = new TransitionCompletionCallback(this, tool_list, 6);
      application = ApplicationClass.applicationInstance;
      // Called last, once the adapter, the layout manager and the callback are all in place on the
      // list.
      application.insertAdsInMenuItems(tool_list, 6);
   }
}

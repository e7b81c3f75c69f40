/*
 * Serves a list of OutputFragment pages to a FragmentPagerAdapter. Each page is titled with the
 * TITLES string at the same index, resolved through the ApplicationClass singleton.
 */
package app.progress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.ui.output.OutputFragment;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass;

import java.util.ArrayList;

public final class ResultPagerAdapter extends FragmentPagerAdapter {
   /**
    * getCount and getItem read this list on each call, and it is stored as given rather than
    * copied.
    */
   public ArrayList<OutputFragment> pages;

   /** The tools' names, in the order of the output folders. */
   private static final int[] TITLES = {R.string.imagestovideo, R.string.addaudio, R.string.blackandwhite,
         R.string.boomerangvideo, R.string.convertvideo, R.string.cropvideo, R.string.cutvideo, R.string.mergevideo,
         R.string.mirroreffect, R.string.mutevideo, R.string.resizevideo, R.string.reversevide, R.string.rotatevideo,
         R.string.speechanger, R.string.splitvideo, R.string.videotoaudio};

   @Override
   public int getCount() {
      return this.pages.size();
   }

   public ResultPagerAdapter(FragmentManager fm, ArrayList<OutputFragment> plist) {
      super(checkArguments(fm, plist));
      this.pages = plist;
   }

   @Override
   public Fragment getItem(int position) {
      return this.pages.get(position);
   }

   @Override
   public CharSequence getPageTitle(int position) {
      // Page count and titles are separate, so position must stay below 16; for example, page 0 is
      // titled with imagestovideo.
      return ApplicationClass.applicationInstance.getString(TITLES[position]);
   }

   // both arguments are checked before the superclass is constructed
   private static FragmentManager checkArguments(FragmentManager fm, ArrayList<OutputFragment> plist) {
      if (fm == null) {
         Intrinsics.throwNpe("fm");
         throw null;
      }
      if (plist == null) {
         Intrinsics.throwNpe("list");
         throw null;
      }
      return fm;
   }
}

package app.progress;

import kotlin.jvm.internal.Intrinsics;

import app.ui.output.OutputFragment;

import java.util.ArrayList;

public final class ResultPagerAdapter extends n.m.a.r {
   public ArrayList<OutputFragment> pages;

   /**
    * Reads the constructor's list directly; it is kept, not copied, so later changes to it change
    * the page count.
    */
   @Override
   public int a() {
      return this.pages.size();
   }

   public ResultPagerAdapter(n.m.a.j_2 fm, ArrayList<OutputFragment> plist) {
      super(checkArguments(fm, plist));
      this.pages = plist;
   }

   // both arguments are checked before the superclass is constructed
   private static n.m.a.j_2 checkArguments(n.m.a.j_2 fm, ArrayList<OutputFragment> plist) {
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

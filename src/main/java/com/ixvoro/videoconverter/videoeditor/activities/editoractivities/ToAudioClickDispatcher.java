/*
 * One click listener class serves two buttons of the video-to-audio screen, choosing by id what to
 * call on the ToAudioActivity target.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.view.View;

public final class ToAudioClickDispatcher implements View.OnClickListener {
   /**
    * Cast to ToAudioActivity only when clicked, so another type fails there with a
    * ClassCastException.
    */
   public final Object target;
   public final int id;

   public ToAudioClickDispatcher(int id, Object target) {
      this.id = id;
      this.target = target;
   }

   // 0 goes back, 1 starts the conversion
   @Override
   public final void onClick(View it) {
      int action = this.id;
      if(action != 0) {
         if(action != 1) {
            // Ids other than 0 and 1 throw a NullPointerException.
            throw null;
         } else {
            ToAudioActivity.startConversion((ToAudioActivity)this.target);
         }
      } else {
         ((ToAudioActivity)this.target).onBackPressed();
      }
   }
}

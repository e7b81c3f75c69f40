/*
 * Puts one interstitial ad in front of screen changes. The constructor sets the ad unit id and
 * starts the first load. navigate either shows a loaded ad and leaves the move to an
 * AdCompletionAction listener, or makes the move at once. The move starts an intent or replaces a
 * fragment in a container, then optionally finishes the activity. Each call swaps in a new
 * listener, so only the latest request runs when the ad closes.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class InterstitialNavigator(val context: Context, interstitialAdID: String?) {
    /**
     * Shared with AdCompletionAction, which reloads it after a close or a failed load.
     */
    val adManager: InterstitialAd = InterstitialAd(context)

    init {
        adManager.adUnitId = interstitialAdID
        adManager.loadAd(AdRequest.Builder().build())
    }

    fun navigate(
        intent: Intent?,
        fragment: Fragment?,
        fragmentManager: FragmentManager?,
        containerId: Int,
        openInActivity: Boolean,
        showAd: Boolean,
        finishActivity: Boolean
    ) {
        // Throws a NullPointerException before any navigation when
        // ApplicationClass.applicationInstance is null.
        ApplicationClass.applicationInstance!!
        adManager.setAdListener(
            AdCompletionAction(
                this,
                showAd,
                openInActivity,
                intent,
                fragmentManager,
                containerId,
                fragment,
                finishActivity
            )
        )
        // If an ad is wanted and loaded, navigation is left to AdCompletionAction; otherwise it
        // happens here at once.
        if (showAd && adManager.isLoaded) {
            adManager.show()
        } else {
            // openInActivity wins over the fragment path; if it is false and fragmentManager is
            // null, nothing is shown.
            if (openInActivity) {
                context.startActivity(intent)
            } else if (fragmentManager != null) {
                val ft: FragmentTransaction = fragmentManager.beginTransaction()
                val target: Fragment = fragment!!
                // A zero id is rejected before the transaction is used, so nothing is committed.
                if (containerId == 0) {
                    throw IllegalArgumentException("Must use non-zero containerViewId")
                }
                ft.replace(containerId, target, null)
                ft.commit()
            }
            // Finishing happens here only when no ad was shown; otherwise AdCompletionAction does
            // it after the close.
            if (finishActivity) {
                (context as Activity).finish()
            }
        }
    }
}

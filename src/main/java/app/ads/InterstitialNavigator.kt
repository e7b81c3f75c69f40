package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixvoro.videoconverter.videoeditor.activities.ApplicationClass
import h.g.b.b.a.d
import h.g.b.b.a.j_2
import n.m.a.k_2
import n.m.a.s

/**
 * The context must be an Activity when navigate is called with finishActivity, because it is cast
 * for finish().
 */
class InterstitialNavigator(val context: Context, interstitialAdID: String?) {
    val adManager: j_2 = j_2(context)

    init {
        adManager.a(interstitialAdID)
        adManager.a(d.a().a())
    }

    fun navigate(
        intent: Intent?,
        fragment: Fragment?,
        fragmentManager: n.m.a.j_2?,
        containerId: Int,
        openInActivity: Boolean,
        showAd: Boolean,
        finishActivity: Boolean
    ) {
        // Throws NullPointerException if the application instance is unset; the value itself is
        // not used.
        ApplicationClass.applicationInstance!!
        // The completion action is registered before the check, so it is in place whichever branch
        // runs.
        adManager.a(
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
        // If adManager.a() is true, navigation is left to AdCompletionAction; otherwise it happens
        // here at once.
        if (adManager.a()) {
            adManager.b()
        } else {
            if (openInActivity) {
                context.startActivity(intent)
            } else if (fragmentManager != null) {
                val ft: s = n.m.a.a(fragmentManager as k_2)
                val target: Fragment = fragment!!
                if (containerId == 0) {
                    throw IllegalArgumentException("Must use non-zero containerViewId")
                }
                // 2 = replace
                ft.a(containerId, target, null, 2)
                ft.a()
            }
            if (finishActivity) {
                (context as Activity).finish()
            }
        }
    }
}

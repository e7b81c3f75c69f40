/*
 * Builds the on-screen layout for an ad: a RelativeLayout holding the ad content, plus an optional
 * badge, which is handed to a ContainerListener for display. Privacy settings are obtained once in
 * the constructor and decide whether the badge appears.
 */
package ads.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import sdk.ads.api.android.view.BadgeView;

public abstract class AdContainer {

    public final PrivacyManager settings;
    public final Context context;
    public final ContainerListener listener;
    public final RelativeLayout layout;

    public AdContainer(Context context, ContainerListener listener) {
        this.context = context;
        // Settings come from the shared Dependencies instance for this context and are read later
        // by show to decide on the badge.
        this.settings = Dependencies.getInstance(context).createRequestFactory();
        this.listener = listener;
        this.layout = new RelativeLayout(this.context);
    }

    /**
     * Casts this to ContentAdContainer, so it only works on that subclass. The content is inserted
     * at index 0 so the badge, added afterwards, is drawn above it.
     */
    public void show() {
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(((ContentAdContainer) this).contentView, 0, contentParams);

        // The badge is pinned to the bottom-left corner at its natural size.
        if (settings.shouldShowBadge()) {
            RelativeLayout.LayoutParams gravToLowerLeft = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            gravToLowerLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            gravToLowerLeft.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            BadgeView badge = new BadgeView(this.context);
            layout.addView(badge, gravToLowerLeft);
        }

        // The listener receives the finished layout only after all children have been added.
        this.listener.onSetContentView(layout);
    }

    public interface ContainerListener {

        void onSetContentView(View view);

        void onDismiss();

    }

}

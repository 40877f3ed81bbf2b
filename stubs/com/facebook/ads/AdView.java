package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's ad view (no ad service is rebuilt here): it stays empty, and so takes no room.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId) {
        super(context);
    }

    /**
     * Requests nothing, unlike Audience Network, whose loadAd fetches an ad into the view.
     */
    public void loadAd() {
    }
}

package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Audience Network's ad view (no ad service is rebuilt here): it stays empty.
 */
public class AdView extends View {

    public AdView(Context context, String placementId) {
        super(context);
    }

    public void loadAd() {
    }
}

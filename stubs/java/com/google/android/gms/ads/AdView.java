/*
 * Stand-in for Google Mobile Ads' banner view (the ads SDK at the version the app calls is not
 * served). An ad service is not rebuilt here: the view holds its place in layouts and never
 * shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever served. */
    public void loadAd(AdRequest adRequest) {
    }
}

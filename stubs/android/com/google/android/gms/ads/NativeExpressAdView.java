/*
 * Stand-in for Google Mobile Ads' NativeExpressAdView, which no registry here serves. A loaded
 * request shows a plain "Ad" placeholder instead of an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        removeAllViews();
        addView(placeholder);
    }
}

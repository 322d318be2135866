// Stand-in for the ads SDK's base ad view (the banner's parent class): an empty frame that takes
// load/pause/resume/destroy calls and does no network work.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Load an ad for the request: the stand-in shows nothing. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Empty here; the SDK pauses the ad view's extra work.
     */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops any child views. */
    public void destroy() {
        removeAllViews();
    }
}

package app.ui;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DismissCallback extends FullScreenContentCallback
{
    public final ImageLoadObserver owner;

    public DismissCallback(final ImageLoadObserver owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        // Clears the stored ad before finishing the activity; a failed show only clears it.
        owner.activity.interstitialAd = null;
        owner.activity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent()
    {
        owner.activity.interstitialAd = null;
    }
}

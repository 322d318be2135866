package app.ui;

import androidx.fragment.app.t_2;

public final class DismissCallback extends t_2
{
    public final ImageLoadObserver owner;

    public DismissCallback(final ImageLoadObserver owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void f()
    {
        // Clears the stored ad before finishing the activity; h() clears it without finishing.
        owner.activity.interstitialAd = null;
        owner.activity.finish();
    }

    @Override
    public final void h()
    {
        owner.activity.interstitialAd = null;
    }
}

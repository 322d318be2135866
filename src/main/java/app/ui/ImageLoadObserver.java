package app.ui;

import fruits.and.vegetables.toddler.ImageDetailActivity;

public final class ImageLoadObserver extends m2.b_2
{
    public final ImageDetailActivity activity;

    public ImageLoadObserver(final ImageDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void g(final c2.i_2 adError)
    {
        // Clears the field so no earlier ad stays stored after a failed load.
        activity.interstitialAd = null;
    }

    @Override
    public final void i(final Object object)
    {
        // The cast fails unless the loaded object is an m2.a_2.
        final m2.a_2 ad = (m2.a_2) object;
        activity.interstitialAd = ad;
        ad.c(new DismissCallback(this));
    }
}

/*
 * Tap handler for the image in an ImageDetailFragment that works through that fragment's
 * animatorSet and host activity. The host must be an ImageDetailActivity, or the casts throw
 * ClassCastException.
 */
package app.ui;

import android.view.View;

import fruits.and.vegetables.toddler.ImageDetailActivity;

// Restarts the pulse animation and replays the animal sound
public final class ImageClickListener implements View.OnClickListener
{
    public final ImageDetailFragment fragment;

    public ImageClickListener(final ImageDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v)
    {
        fragment.startPulse(fragment.animatorSet);
        ((ImageDetailActivity) fragment.activity).stopSound();
        ((ImageDetailActivity) fragment.activity).playAnimalSound();
    }
}

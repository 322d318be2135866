/*
 * Click handler that passes the activity and timer it was built with to the static
 * MainMenuAnimalSounds.exitAndCancelTimer helper, which does all the work.
 */
package app.ui;

import android.view.View;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;

import java.util.Timer;

public final class DismissTimerListener implements View.OnClickListener
{
    public final MainMenuAnimalSounds activity;
    public final Timer timer;

    public DismissTimerListener(final MainMenuAnimalSounds activity, final Timer timer)
    {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void onClick(final View v)
    {
        MainMenuAnimalSounds.exitAndCancelTimer(activity, timer);
    }
}

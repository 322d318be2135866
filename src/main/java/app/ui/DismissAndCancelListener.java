/*
 * Click handler that closes the menu activity's exit dialog and then cancels the given timer,
 * which discards any task still scheduled on it.
 */
package app.ui;

import android.view.View;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;

import java.util.Timer;

public final class DismissAndCancelListener implements View.OnClickListener
{
    public final MainMenuAnimalSounds activity;
    public final Timer timer;

    public DismissAndCancelListener(final MainMenuAnimalSounds activity, final Timer timer)
    {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void onClick(final View v)
    {
        activity.exitDialog.dismiss();
        timer.cancel();
    }
}

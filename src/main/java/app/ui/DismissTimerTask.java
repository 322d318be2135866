/*
 * Timer task that closes the menu activity's exit dialog and then cancels its own timer,
 * discarding any other tasks still scheduled on it.
 */
package app.ui;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;

import java.util.Timer;
import java.util.TimerTask;

public final class DismissTimerTask extends TimerTask
{
    public final MainMenuAnimalSounds activity;
    public final Timer timer;

    public DismissTimerTask(final MainMenuAnimalSounds activity, final Timer timer)
    {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void run()
    {
        activity.exitDialog.dismiss();
        timer.cancel();
    }
}

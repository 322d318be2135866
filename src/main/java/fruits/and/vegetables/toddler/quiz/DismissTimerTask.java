/*
 * Timer task that dismisses a dialog and then cancels the timer that ran it, ending that one-shot
 * timer's thread.
 */
package fruits.and.vegetables.toddler.quiz;

import android.app.Dialog;

import java.util.Timer;
import java.util.TimerTask;

public final class DismissTimerTask extends TimerTask {
    public final Dialog dialog;
    public final Timer timer;

    public DismissTimerTask(Dialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        timer.cancel();
    }
}

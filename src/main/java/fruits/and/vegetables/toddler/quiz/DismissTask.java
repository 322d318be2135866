/*
 * Closes the given dialog when the timer fires, then cancels that timer so its thread ends after
 * this one task.
 */
package fruits.and.vegetables.toddler.quiz;

import android.app.Dialog;

import java.util.Timer;
import java.util.TimerTask;

public final class DismissTask extends TimerTask {
	private final Dialog dialog;
	private final Timer timer;

	public DismissTask(Dialog dialog, Timer timer) {
		this.dialog = dialog;
		this.timer = timer;
	}

	@Override
	public void run() {
		dialog.dismiss();
		timer.cancel();
	}
}

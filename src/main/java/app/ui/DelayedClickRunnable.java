/*
 * When run, presses the activity's next button in code, but only if the slideshow flag is still
 * set at that moment.
 */
package app.ui;

import fruits.and.vegetables.toddler.ImageDetailActivity;

public final class DelayedClickRunnable implements Runnable
{
    public final ImageDetailActivity activity;

    public DelayedClickRunnable(final ImageDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.slideshowRunning)
        {
            activity.onClick(activity.nextButton);
        }
    }
}

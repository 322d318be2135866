/*
 * Shows one animal from the host ImageDetailActivity's animals list and pulses its picture.
 * onCreate reads the list position from the arguments, and onCreateView uses it to fetch the
 * Animal, wire the tap listener and make the shared AnimatorSet. Because onStart uses item and
 * imageView, it relies on onCreateView having run first. onStart starts a background load of the
 * animal's drawable unless the same load is already pending, then starts the pulse. onStop cancels
 * any pending load and clears the picture.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.database.Animal;
import fruits.and.vegetables.toddler.ImageDetailActivity;
import fruits.and.vegetables.toddler.R;

import androidx.fragment.app.Fragment;

public class ImageDetailFragment extends Fragment
{
    /**
     * Host captured in onCreate; onCreateView and ImageClickListener cast it to
     * ImageDetailActivity.
     */
    public Activity activity;
    public View rootView;

    /**
     * Used as the index passed to animals.get in onCreateView.
     */
    public int resId;

    public ImageView imageView;
    public Animal item;

    /**
     * One set per fragment view, shared with ImageClickListener so onStart and taps drive the same
     * animation object.
     */
    public AnimatorSet animatorSet;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = this.getActivity();

        // Index passed in the arguments, -1 if there are none
        resId = (getArguments() != null) ? getArguments().getInt("resId") : -1;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflate view
        rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);

        // Get respective animal
        item = (Animal) ((ImageDetailActivity) activity).animals.get(resId);
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        // The listener keeps a reference to this fragment, which lets a tap reach animatorSet and
        // the host activity.
        imageView.setOnClickListener(new ImageClickListener(this));

        animatorSet = new AnimatorSet();

        return rootView;
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        if (activity instanceof ImageDetailActivity)
        {
            // The drawable id to load is compared with a pending task's resourceId to decide
            // whether a new load is needed.
            final int imageResId = item.imageResId;
            final ImageDetailActivity detailActivity = (ImageDetailActivity) requireActivity();
            final ImageView imageView = this.imageView;

            // Start a new load unless a task for the same image is already pending
            final ImageDetailActivity.ImageLoadTask pendingTask = ImageDetailActivity.getLoadingTask(imageView);
            // Example: if the view's pending task has resourceId 7 and this item's imageResId is
            // 7, no new task starts; if the item's id is 5, the old task is cancelled and a new
            // one for 5 begins.
            boolean startLoad = true;
            if (pendingTask != null)
            {
                if (pendingTask.resourceId == imageResId)
                {
                    startLoad = false;
                }
                else
                {
                    pendingTask.cancel(true);
                }
            }

            if (startLoad)
            {
                final ImageDetailActivity.ImageLoadTask task = detailActivity.new ImageLoadTask(imageView);
                // The TaskAwareDrawable ties the placeholder to its task, which lets getLoadingTask
                // find and cancel that task from the ImageView later.
                imageView.setImageDrawable(new ImageDetailActivity.TaskAwareDrawable(detailActivity.getResources(), detailActivity.emptyPhoto, task));
                // The id is the task's single varargs parameter.
                task.execute(new Integer[]{imageResId});
            }

            // The pulse starts at once and does not wait for the image to finish loading.
            startPulse(animatorSet);
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        // imageView stays null if onCreateView never ran, so the view is left alone in that case.
        if (imageView != null)
        {
            // Cancel pending loading tasks
            final AsyncTask task = ImageDetailActivity.getLoadingTask(imageView);
            if (task != null)
            {
                // true allows the running background thread to be interrupted.
                task.cancel(true);
            }

            // Drop the image reference
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Initiate heart beat animation on a given AnimatorSet
     *
     * @param animatorSet   Predefined AnimatorSet
     */
    public final void startPulse(final AnimatorSet animatorSet)
    {
        // pulsate
        final ObjectAnimator growY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f);
        // Each axis grows from 1 to 1.2 over 3000 ms, and one REVERSE repeat shrinks it back. One
        // beat therefore lasts 6000 ms, or 6500 ms counting the 500 ms start delay.
        growY.setDuration(3000);
        growY.setRepeatCount(1);
        growY.setRepeatMode(ValueAnimator.REVERSE);

        final ObjectAnimator growX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f);
        growX.setDuration(3000);
        growX.setRepeatCount(1);
        growX.setRepeatMode(ValueAnimator.REVERSE);

        // Scaling both axes together keeps the image's aspect ratio while it grows.
        animatorSet.playTogether(growX, growY);
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }
}

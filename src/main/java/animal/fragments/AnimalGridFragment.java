/*
 * Shows the animals of one category as a grid of thumbnails and opens the detail screen for a
 * tapped cell. onCreate picks the category and creates the database helper. onCreateView then
 * fills the adapter, either from saved state or from a category query, and sizes rows and the
 * decode target to ScreenUtils' thumbnail size. Each bind attaches an AsyncDrawable placeholder
 * that weakly points to a ThumbnailLoadTask. That task decodes a downsampled bitmap off the main
 * thread and sets it only if the view still points to it. The lifecycle methods and the tasks
 * share loadLock, loadingPaused and viewDestroyed.
 */
package animal.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.Animal;
import app.database.AnimalDatabaseHelper;
import fruits.and.vegetables.toddler.ImageDetailActivity;
import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;
import screen.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AnimalGridFragment extends Fragment {
    /**
     * Value 0, which is also what Bundle.getInt returns for a missing key and what an unset int
     * field holds.
     */
    public static final int NO_CATEGORY = 0;
    /**
     * Chosen in onCreate from the intent or AnimalQuizMain on a fresh start, or restored from the
     * bundle in onCreateView. It picks the title colors and is passed on to the detail screen.
     */
    public int categoryId;
    public RecyclerView recyclerView;
    /**
     * The same list the adapter holds; onSaveInstanceState writes it into the bundle.
     */
    public ArrayList<Animal> animals;
    public AnimalGridAdapter adapter;
    /**
     * Created in onCreate, so onCreateView's category query relies on onCreate having run first,
     * which the fragment lifecycle ensures.
     */
    public AnimalDatabaseHelper database;
    /**
     * Decode target for ThumbnailLoadTask, in pixels. Both this field and thumbnailMaxWidth stay 0
     * until onCreateView sets them to the thumbnail size.
     */
    public int thumbnailMaxHeight;
    public int thumbnailMaxWidth;
    /**
     * True from onPause until onResume; onPostExecute reads it on the main thread.
     */
    public boolean viewDestroyed = false;
    /**
     * Monitor that doInBackground waits on while loadingPaused is true; the lifecycle methods call
     * notifyAll on it.
     */
    public final Object loadLock = new Object();
    /**
     * Every write in this class sets it to false; doInBackground blocks only while it is true.
     */
    public boolean loadingPaused = false;

    /**
     * Binds the animal list to grid cells. The image goes through cancelExistingLoadTask, and the
     * title comes from the animal's string resource.
     */
    public final class AnimalGridAdapter extends RecyclerView.Adapter {
        /**
         * Fixed at construction; it selects the title bar color in GridViewHolder.
         */
        public final int categoryId;
        public final Context context;
        /**
         * Null until onCreateView assigns it; getItemCount reports 0 meanwhile.
         */
        public List<Animal> animals;
        /**
         * Stays 0 until onCreateView sets the size; binding compares each thumbnail's height to
         * it.
         */
        public int rowHeight = 0;
        /**
         * Shared by all holders; onCreateView swaps in a full-width, rowHeight-tall instance.
         */
        public LinearLayout.LayoutParams imageLayoutParams;

        public AnimalGridAdapter(Activity activity, int categoryId) {
            this.categoryId = categoryId;
            this.context = activity;
            // Both sides match the parent until the row size is known.
            this.imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        public final int getItemCount() {
            List<Animal> list = this.animals;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            Animal animal = this.animals.get(position);
            // A holder made before the resize keeps the old params, whose height differs from
            // rowHeight, so it gets the current shared params. Example: MATCH_PARENT height is -1
            // and rowHeight is 300, so the params are replaced.
            if (gridViewHolder.thumbnail.getLayoutParams().height != this.rowHeight) {
                gridViewHolder.thumbnail.setLayoutParams(this.imageLayoutParams);
            }
            // Starts a decode into the thumbnail, or keeps the running one if it already targets
            // imageResId. A recycled holder's task for another image is cancelled first.
            AnimalGridFragment.this.cancelExistingLoadTask(animal.imageResId, gridViewHolder.thumbnail);
            // nameResId is passed to setText(int), which looks it up as a string resource.
            gridViewHolder.titleView.setText(animal.nameResId);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching; RecyclerView adds the row itself.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.image_gridview_row_new_son, parent, false);
            inflate.setFocusable(true);
            return new GridViewHolder(inflate);
        }

        public final class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final ImageView thumbnail;
            public final TextView titleView;

            public GridViewHolder(View view) {
                super(view);
                // The font is looked up per holder; requireActivity throws if the fragment is not
                // attached.
                Typeface typeface = ResourcesCompat.getFont(AnimalGridFragment.this.requireActivity(), R.font.luckiest_guy);
                this.thumbnail = (ImageView) view.findViewById(R.id.imageView1);
                this.titleView = (TextView) view.findViewById(R.id.textView1);
                this.titleView.setTypeface(typeface);
                // Uses the adapter's current shared params, so holders created after the resize
                // already match rowHeight.
                this.thumbnail.setLayoutParams(AnimalGridAdapter.this.imageLayoutParams);
                int categoryId = AnimalGridAdapter.this.categoryId;
                // Category 2 is pink, 3 is deep orange and 4 is purple; any other id, including 0
                // and 1, is dark red.
                if (categoryId == 2) {
                    this.titleView.setBackgroundColor(ContextCompat.getColor(AnimalGridAdapter.this.context, R.color.pink));
                } else if (categoryId == 3) {
                    this.titleView.setBackgroundColor(ContextCompat.getColor(AnimalGridAdapter.this.context, R.color.deep_orange));
                } else if (categoryId != 4) {
                    this.titleView.setBackgroundColor(ContextCompat.getColor(AnimalGridAdapter.this.context, R.color.red_dark));
                } else {
                    this.titleView.setBackgroundColor(ContextCompat.getColor(AnimalGridAdapter.this.context, R.color.purple));
                }
                view.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view) {
                // -1 is sent when the row is not bound.
                int position = getAdapterPosition();
                // The detail screen receives the grid position, the category and a favorites flag
                // of 0; the favorites grid sends 1 instead.
                Intent intent = new Intent(AnimalGridFragment.this.getActivity(), ImageDetailActivity.class);
                intent.putExtra("extra_image", position);
                intent.putExtra("animals_category", AnimalGridFragment.this.categoryId);
                intent.putExtra("favorites_status", 0);
                AnimalGridFragment.this.startActivity(intent);
            }
        }
    }

    // Wakes waiting loads and makes finished loads drop their bitmaps
    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the flag and notifying lets any task blocked in doInBackground run on to its
        // decode or its cancel check.
        synchronized (this.loadLock) {
            this.loadingPaused = false;
            this.loadLock.notifyAll();
        }
        // Set between the two wake-ups; onPostExecute now discards bitmaps until onResume clears
        // the flag.
        this.viewDestroyed = true;
        synchronized (this.loadLock) {
            this.loadingPaused = false;
            this.loadLock.notifyAll();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tasks that finish from now on may set their bitmaps again.
        this.viewDestroyed = false;
        synchronized (this.loadLock) {
            this.loadingPaused = false;
            this.loadLock.notifyAll();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated layout's root is the RecyclerView itself.
        this.recyclerView = (RecyclerView) layoutInflater.inflate(R.layout.fragment_animal_grid, viewGroup, false);
        // Column count from ScreenUtils; the same value feeds the thumbnail size below.
        int spanCount = ScreenUtils.getSpanCount(requireActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(spanCount);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        // After recreation the list comes back from the bundle and no query runs; on a fresh start
        // the category is queried.
        if (bundle != null) {
            this.categoryId = bundle.getInt("CategoryID");
            this.adapter = new AnimalGridAdapter(getActivity(), this.categoryId);
            this.recyclerView.setAdapter(this.adapter);
            // Read with the key written by onSaveInstanceState. A missing key yields null, and
            // getItemCount then shows an empty grid.
            ArrayList<Animal> parcelableArrayList = bundle.getParcelableArrayList("state_key");
            this.animals = parcelableArrayList;
            AnimalGridAdapter animalGridAdapter = this.adapter;
            animalGridAdapter.animals = parcelableArrayList;
            animalGridAdapter.notifyDataSetChanged();
        } else {
            this.adapter = new AnimalGridAdapter(requireActivity(), this.categoryId);
            this.recyclerView.setAdapter(this.adapter);
            // Uses the helper created in onCreate and the categoryId chosen there.
            ArrayList<Animal> animalsByCategory = this.database.getAnimalsByCategory(this.categoryId);
            this.animals = animalsByCategory;
            AnimalGridAdapter animalGridAdapter = this.adapter;
            animalGridAdapter.animals = animalsByCategory;
            animalGridAdapter.notifyDataSetChanged();
        }
        // Example: if ScreenUtils returns 300 while rowHeight is still 0, rows become MATCH_PARENT
        // wide and 300 px high, and the decode target becomes 300x300.
        int thumbnailSize = ScreenUtils.getThumbnailSize(getActivity(), spanCount);
        AnimalGridAdapter animalGridAdapter = this.adapter;
        // Runs only when the size differs from the adapter's rowHeight. Rows switch to full width
        // and that height, and the decode target becomes a square of that size.
        if (thumbnailSize != animalGridAdapter.rowHeight) {
            animalGridAdapter.rowHeight = thumbnailSize;
            animalGridAdapter.imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thumbnailSize);
            this.thumbnailMaxHeight = thumbnailSize;
            this.thumbnailMaxWidth = thumbnailSize;
            // Rebinds so holders already on screen pick up the new params.
            animalGridAdapter.notifyDataSetChanged();
        }
        return this.recyclerView;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones read back in onCreateView.
        bundle.putParcelableArrayList("state_key", this.animals);
        bundle.putInt("CategoryID", this.categoryId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        this.database = new AnimalDatabaseHelper(activity);
        getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        // Fresh start only; after recreation onCreateView restores categoryId from the bundle.
        if (bundle == null) {
            Bundle extras = requireActivity().getIntent().getExtras();
            // With no extras the static AnimalQuizMain.categoryId is used; extras without a
            // CategoryID key give 0.
            this.categoryId = extras == null ? AnimalQuizMain.categoryId : extras.getInt("CategoryID");
        }
    }

    /**
     * Decodes one drawable resource on a background thread into a bitmap scaled toward
     * thumbnailMaxWidth by thumbnailMaxHeight, then delivers it on the main thread.
     */
    public final class ThumbnailLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * Stays 0 until doInBackground stores the id, so until then cancelExistingLoadTask
         * compares the new id against 0.
         */
        public int resourceId = 0;
        /**
         * Weak, so a pending task does not keep a discarded row's view alive.
         */
        public final WeakReference<ImageView> imageViewRef;

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            Bitmap decoded = bitmap;
            // A cancelled task, or one finishing after onPause, never touches the view.
            if (!isCancelled() && !AnimalGridFragment.this.viewDestroyed) {
                bitmap = decoded;
            } else {
                bitmap = null;
            }
            // A null decode result also leaves the view unchanged.
            if (this.imageViewRef != null && bitmap != null) {
                ImageView imageView = this.imageViewRef.get();
                // Reads the task the view's placeholder points to now. A rebind installs a new
                // placeholder, so an older task no longer matches.
                ThumbnailLoadTask imageLoadTask = imageView != null ? AnimalGridFragment.getImageLoadTask(imageView) : null;
                if (this == imageLoadTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

        public ThumbnailLoadTask(ImageView imageView) {
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public final Bitmap doInBackground(Integer[] params) {
            // params[0] is the drawable resource id given to execute.
            this.resourceId = params[0].intValue();
            synchronized (AnimalGridFragment.this.loadLock) {
                // A loop rather than a single wait, so a spurious wakeup or an interrupt from
                // cancel(true) rechecks both the flag and the cancel state.
                while (AnimalGridFragment.this.loadingPaused && !isCancelled()) {
                    try {
                        AnimalGridFragment.this.loadLock.wait();
                    } catch (InterruptedException unused) {
                    }
                }
            }
            // The sizes are read when the decode runs, so a resize made before then is used.
            Resources resources = AnimalGridFragment.this.getResources();
            int resId = this.resourceId;
            AnimalGridFragment animalGridFragment = AnimalGridFragment.this;
            int reqWidth = animalGridFragment.thumbnailMaxWidth;
            int reqHeight = animalGridFragment.thumbnailMaxHeight;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass: fills outWidth and outHeight only, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;
            // Example: a 1000x800 image with a 200x200 target. The first loop stops at 2 because
            // 400/2 is not above 200. Then 400000 pixels against a cap of 80000 doubles the sample
            // to 4, 8 and 16 (50000 pixels), so the result is 16.
            if (height > reqHeight || width > reqWidth) {
                // Halve until one half side fits, then until the pixel count is at most twice the target area
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Ends as soon as either half side divided by the sample fits. With a target of 0,
                // the loop still ends once integer division reaches 0.
                while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    inSampleSize *= 2;
                }
                // The pixel count is divided by the sample once, not by its square, and is then
                // halved in step with each further doubling.
                long totalPixels = (long) width * height / inSampleSize;
                long totalReqPixelsCap = (long) reqWidth * reqHeight * 2L;
                while (totalPixels > totalReqPixelsCap) {
                    inSampleSize *= 2;
                    totalPixels /= 2L;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            // Second pass: decodes with each side divided by inSampleSize.
            return BitmapFactory.decodeResource(resources, resId, options);
        }
    }

    // Starts a new load unless the view is already loading this image
    private void cancelExistingLoadTask(int resId, ImageView imageView) {
        boolean startLoad;
        // Finds the task behind the view's placeholder, if the view shows one.
        ThumbnailLoadTask imageLoadTask = getImageLoadTask(imageView);
        if (imageLoadTask != null) {
            if (imageLoadTask.resourceId != resId) {
                // cancel(true) may interrupt a running task, and a cancelled AsyncTask does not
                // deliver through onPostExecute.
                imageLoadTask.cancel(true);
                startLoad = true;
            } else {
                startLoad = false;
            }
        } else {
            startLoad = true;
        }
        if (startLoad) {
            ThumbnailLoadTask thumbnailLoadTask = new ThumbnailLoadTask(imageView);
            // The placeholder is set before execute, so when the new task finishes, the view
            // already points to it.
            imageView.setImageDrawable(new AsyncDrawable(getResources(), thumbnailLoadTask));
            thumbnailLoadTask.execute(Integer.valueOf(resId));
        }
    }

    /**
     * Returns null for a null view, for a view showing a finished bitmap or other drawable, or
     * when the weak reference has been cleared.
     */
    static ThumbnailLoadTask getImageLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).taskRef.get();
            }
        }
        return null;
    }

    /**
     * Placeholder drawable with no bitmap that links an ImageView to its pending load.
     */
    public static final class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the view's drawable does not keep a finished task alive.
         */
        public final WeakReference<ThumbnailLoadTask> taskRef;

        public AsyncDrawable(Resources resources, ThumbnailLoadTask thumbnailLoadTask) {
            super(resources, (Bitmap) null);
            this.taskRef = new WeakReference<>(thumbnailLoadTask);
        }
    }
}

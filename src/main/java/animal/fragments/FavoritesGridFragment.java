/*
 * Shows favorited animals as a grid of thumbnails that open the detail screen in favorites mode.
 * When categoryId is 1 it shows all favorites; otherwise it shows those of one category.
 * loadFavorites queries the list and installs a fresh FavoritesAdapter each time it runs.
 * onCreateView calls it unless saved state is present, and onResume calls it again on every
 * resume. Binding sets a FavoriteAsyncDrawable placeholder that weakly points to a
 * FavoriteThumbnailLoadTask. That task waits on loadLock while loadingPaused is true, decodes a
 * downsampled bitmap and sets it only if the view still points to it. viewDestroyed, toggled by
 * onPause and onResume, makes late results be dropped.
 */
package animal.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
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

public class FavoritesGridFragment extends Fragment {
    public static final int NO_CATEGORY = 0;
    /**
     * The list the current adapter holds. onResume clears it before reloading, and
     * onSaveInstanceState writes it into the bundle.
     */
    public ArrayList<Animal> favorites;
    /**
     * 1 selects every favorite; any other value restricts the query to that category.
     */
    public int categoryId;
    public RecyclerView recyclerView;
    public FavoritesAdapter adapter;
    public AnimalDatabaseHelper database;
    /**
     * Decode target in pixels; stays 0 until onCreateView or onResume sets the thumbnail size.
     */
    public int thumbnailMaxHeight;
    public int thumbnailMaxWidth;
    /**
     * True from onPause until onResume; while it is set, onPostExecute discards bitmaps.
     */
    public boolean viewDestroyed = false;
    /**
     * Monitor for the wait loop in doInBackground; the lifecycle methods notify it.
     */
    public final Object loadLock = new Object();
    public boolean loadingPaused = false;

    /**
     * Loads one thumbnail off the main thread; decodeSampledBitmapFromResource does the sampling.
     */
    public final class FavoriteThumbnailLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewRef;
        /**
         * Stays 0 until doInBackground runs, so a bind before then compares against 0 and replaces
         * the task.
         */
        public int resourceId = 0;

        public FavoriteThumbnailLoadTask(ImageView imageView) {
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public final Bitmap doInBackground(Integer... params) {
            this.resourceId = params[0].intValue();
            synchronized (FavoritesGridFragment.this.loadLock) {
                // A loop, so spurious wakeups recheck the flag. An interrupt from cancel(true) is
                // swallowed, and the loop then exits on isCancelled.
                while (FavoritesGridFragment.this.loadingPaused && !isCancelled()) {
                    try {
                        FavoritesGridFragment.this.loadLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            Resources res = FavoritesGridFragment.this.getResources();
            int resId = this.resourceId;
            // Sizes are read when the decode runs, so any resize already applied is used.
            return FavoritesGridFragment.decodeSampledBitmapFromResource(res, resId, FavoritesGridFragment.this.thumbnailMaxWidth, FavoritesGridFragment.this.thumbnailMaxHeight);
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // A cancelled task, or one finishing after onPause, never touches the view.
            if (isCancelled() || FavoritesGridFragment.this.viewDestroyed) {
                bitmap = null;
            }
            // A null decode also leaves the view unchanged.
            if (this.imageViewRef != null && bitmap != null) {
                ImageView imageView = this.imageViewRef.get();
                FavoriteThumbnailLoadTask loadTask = null;
                if (imageView != null) {
                    // The bitmap is set only if the view's placeholder still names this task; a
                    // rebind to another image installs a new placeholder.
                    Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof FavoriteAsyncDrawable) {
                        loadTask = ((FavoriteAsyncDrawable) drawable).taskRef.get();
                    }
                }
                if (this == loadTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Placeholder with no bitmap that ties a view to its pending load; getDrawable returns it
     * until the load sets a bitmap.
     */
    public static final class FavoriteAsyncDrawable extends BitmapDrawable {
        public final WeakReference<FavoriteThumbnailLoadTask> taskRef;

        public FavoriteAsyncDrawable(Resources res, FavoriteThumbnailLoadTask loadTask) {
            super(res, (Bitmap) null);
            this.taskRef = new WeakReference<>(loadTask);
        }
    }

    public final class FavoritesAdapter extends RecyclerView.Adapter {
        public final Context context;
        /**
         * Null until assigned; getItemCount returns 0 meanwhile.
         */
        public List<Animal> favorites;
        public LinearLayout.LayoutParams imageLayoutParams;
        /**
         * 0 in each new adapter, so the resize checks in onCreateView and onResume apply the size
         * to every fresh adapter unless the size itself is 0.
         */
        public int rowHeight = 0;

        public FavoritesAdapter(Activity context) {
            this.context = context;
            this.imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        public final int getItemCount() {
            List<Animal> list = this.favorites;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(this.context).inflate(R.layout.image_gridview_row_new_son, parent, false);
            layoutView.setFocusable(true);
            return new FavoriteViewHolder(layoutView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            FavoriteViewHolder holder = (FavoriteViewHolder) viewHolder;
            Animal img = this.favorites.get(position);
            // Holders created with older params get the current ones; MATCH_PARENT is -1, so it
            // never equals a positive rowHeight.
            if (holder.thumbnail.getLayoutParams().height != this.rowHeight) {
                holder.thumbnail.setLayoutParams(this.imageLayoutParams);
            }
            FavoritesGridFragment fragment = FavoritesGridFragment.this;
            int resId = img.imageResId;
            ImageView imageView = holder.thumbnail;
            Drawable drawable;
            FavoriteThumbnailLoadTask loadTask;
            // Finds the task behind the current placeholder, if there is one.
            if (imageView != null && (drawable = imageView.getDrawable()) instanceof FavoriteAsyncDrawable) {
                loadTask = ((FavoriteAsyncDrawable) drawable).taskRef.get();
            } else {
                loadTask = null;
            }
            // Starts a new load unless the view is already loading this image
            boolean startLoad;
            if (loadTask != null) {
                if (loadTask.resourceId == resId) {
                    startLoad = false;
                } else {
                    // The recycled holder's load for another image is cancelled, and AsyncTask
                    // then skips onPostExecute for it.
                    loadTask.cancel(true);
                    startLoad = true;
                }
            } else {
                startLoad = true;
            }
            if (startLoad) {
                FavoriteThumbnailLoadTask newTask = fragment.new FavoriteThumbnailLoadTask(imageView);
                // The placeholder is set first, so the new task is the one onPostExecute will
                // match.
                imageView.setImageDrawable(new FavoriteAsyncDrawable(fragment.getResources(), newTask));
                newTask.execute(Integer.valueOf(resId));
            }
            // nameResId goes to setText(int) as a string resource id.
            holder.titleView.setText(img.nameResId);
        }

        public final class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final ImageView thumbnail;
            public final TextView titleView;

            public FavoriteViewHolder(View itemView) {
                super(itemView);
                Typeface typeface = ResourcesCompat.getFont(FavoritesGridFragment.this.requireActivity(), R.font.luckiest_guy);
                this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView1);
                this.titleView = (TextView) itemView.findViewById(R.id.textView1);
                this.thumbnail.setLayoutParams(FavoritesAdapter.this.imageLayoutParams);
                this.titleView.setTypeface(typeface);
                // Every favorites cell uses the indigo title bar, whatever the category.
                this.titleView.setBackgroundColor(ContextCompat.getColor(FavoritesAdapter.this.context, R.color.indigo));
                itemView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                // -1 is sent when the row is not bound.
                int pos = getAdapterPosition();
                // extra_image is the position within this filtered list. This grid sends
                // favorites_status 1 where the animal grid sends 0.
                Intent i = new Intent(FavoritesGridFragment.this.getActivity(), ImageDetailActivity.class);
                i.putExtra("extra_image", pos);
                i.putExtra("animals_category", FavoritesGridFragment.this.categoryId);
                i.putExtra("favorites_status", 1);
                FavoritesGridFragment.this.startActivity(i);
            }
        }
    }

    // Wakes waiting loads and makes finished loads drop their bitmaps
    @Override
    public final void onPause() {
        super.onPause();
        // Waking waiters lets blocked tasks run on to their decode or their cancel check.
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

    // Reloads the favorites, which may have changed while the fragment was away
    @Override
    public final void onResume() {
        super.onResume();
        // Tasks finishing from now on may set their bitmaps again.
        this.viewDestroyed = false;
        synchronized (this.loadLock) {
            this.loadingPaused = false;
            this.loadLock.notifyAll();
        }
        // Clears the old list, which the previous adapter still holds, before loadFavorites builds
        // a new one.
        ArrayList<Animal> arrayList = this.favorites;
        if (arrayList != null) {
            arrayList.clear();
        }
        // Needs onCreateView's recyclerView. loadFavorites sets a fresh adapter with rowHeight 0,
        // so the block below applies the size again whenever it is nonzero.
        loadFavorites();
        int spanCount = ScreenUtils.getSpanCount(requireActivity());
        int thumbnailSize = ScreenUtils.getThumbnailSize(getActivity(), spanCount);
        if (thumbnailSize != this.adapter.rowHeight) {
            this.adapter.rowHeight = thumbnailSize;
            this.adapter.imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thumbnailSize);
            int i = thumbnailSize;
            this.thumbnailMaxHeight = i;
            this.thumbnailMaxWidth = i;
            this.adapter.notifyDataSetChanged();
        }
        // Notifies the adapter even when the size is unchanged.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter and list with the current favorites from the database. It needs
     * recyclerView from onCreateView and database from onCreate. On first display, onResume runs
     * it again after onCreateView has already done so.
     */
    public final void loadFavorites() {
        this.adapter = new FavoritesAdapter(requireActivity());
        this.recyclerView.setAdapter(this.adapter);
        AnimalDatabaseHelper database = this.database;
        int categoryId = this.categoryId;
        ArrayList<Animal> list = new ArrayList<>();
        // Example: categoryId 3 gives a join ending in WHERE AC.category_id=3 AND
        // A.favorites_status=1. With categoryId 1, categories are ignored.
        String query = categoryId == 1 ? "SELECT  * FROM animals WHERE favorites_status=1"
                : "SELECT  * FROM animals A  INNER JOIN animals_category AC ON A.animal_id= AC.animal_id WHERE AC.category_id="
                + categoryId + " AND A.favorites_status=1";
        // Opens the helper's database field that rawQuery then uses.
        database.openReadableDatabase();
        Cursor cursor = database.database.rawQuery(query, null);
        // An empty result skips the loop and leaves an empty list.
        if (cursor.moveToFirst()) {
            do {
                Animal animal = new Animal();
                // Columns are read by position, so the first six columns must be id, name, image,
                // thumbnail, sound and favorites status. With SELECT * over the join, the animals
                // columns come first.
                animal.animalId = cursor.getInt(0);
                animal.nameResId = cursor.getInt(1);
                animal.imageResId = cursor.getInt(2);
                animal.image_thumbnail = cursor.getInt(3);
                animal.soundResId = cursor.getInt(4);
                animal.favoritesStatus = cursor.getInt(5);
                list.add(animal);
            } while (cursor.moveToNext());
        }
        database.close();
        cursor.close();
        this.favorites = list;
        FavoritesAdapter favoritesAdapter = this.adapter;
        favoritesAdapter.favorites = list;
        favoritesAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_animal_grid, container, false);
        int spanCount = ScreenUtils.getSpanCount(requireActivity());
        GridLayoutManager mLayoutManager = new GridLayoutManager(spanCount);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        // Saved state restores the list without a query; a fresh start queries through
        // loadFavorites.
        if (savedInstanceState != null) {
            this.categoryId = savedInstanceState.getInt("CategoryID");
            this.adapter = new FavoritesAdapter(getActivity());
            this.recyclerView.setAdapter(this.adapter);
            // The key matches onSaveInstanceState; a missing key gives null and an empty grid.
            ArrayList<Animal> parcelableArrayList = savedInstanceState.getParcelableArrayList("state_key_favorites");
            this.favorites = parcelableArrayList;
            FavoritesAdapter favoritesAdapter = this.adapter;
            favoritesAdapter.favorites = parcelableArrayList;
            favoritesAdapter.notifyDataSetChanged();
        } else {
            loadFavorites();
        }
        // Example: a size of 300 against a new adapter's rowHeight of 0 sets rows to 300 px high
        // and the decode target to 300x300.
        int thumbnailSize = ScreenUtils.getThumbnailSize(getActivity(), spanCount);
        if (thumbnailSize != this.adapter.rowHeight) {
            this.adapter.rowHeight = thumbnailSize;
            this.adapter.imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thumbnailSize);
            int i = thumbnailSize;
            this.thumbnailMaxHeight = i;
            this.thumbnailMaxWidth = i;
            this.adapter.notifyDataSetChanged();
        }
        return this.recyclerView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView.
        outState.putParcelableArrayList("state_key_favorites", this.favorites);
        outState.putInt("CategoryID", this.categoryId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity mContext = getActivity();
        this.database = new AnimalDatabaseHelper(mContext);
        getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        // Fresh start only; after recreation onCreateView reads CategoryID from the bundle.
        if (savedInstanceState == null) {
            Bundle bundle = mContext.getIntent().getExtras();
            // With no extras the static AnimalQuizMain.categoryId is used; extras lacking the key
            // give 0.
            this.categoryId = bundle == null ? AnimalQuizMain.categoryId : bundle.getInt("CategoryID");
        }
    }

    // Halve until one half side fits, then until the pixel count is at most twice the target area
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example: a 1000x800 image for a 200x200 target gets 2 from the first loop. Then 400000
        // pixels against a cap of 80000 doubles three more times, to 16.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
            // Divided by the sample once, then halved in step with each further doubling.
            long totalPixels = (long) width * height / inSampleSize;
            long totalReqPixelsCap = (long) reqWidth * reqHeight * 2L;
            while (totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2L;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes twice: the first pass only reads the size, and the second decodes with the computed
     * sample, dividing each side by it.
     */
    private static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no bitmap and just fills outWidth and
        // outHeight.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}

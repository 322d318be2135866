/*
 * Shows one animal per page in a full-screen pager for the category and favorites filter passed in
 * the intent. onCreate maps the saved language code to a database language id, loads the animals,
 * sizes the pager adapter by the loaded count, and wires the buttons, toggles and
 * PageChangeListener. Each selected page indexes the shared animals list to refresh currentAnimal,
 * both name labels, the favorite and second-language buttons, and the sound or spoken name. A
 * slideshow runs as a SlideshowTask that counts progress ticks and then posts slideshowRunnable.
 * ImageLoadTask coordinates with the activity's lifecycle through lock, waiting and paused.
 */
package fruits.and.vegetables.toddler;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.database.Animal;
import app.database.AnimalDatabaseHelper;
import app.database.LocaleContextWrapper;
import app.ui.AudioFocusListener;
import app.ui.DelayedClickRunnable;
import app.ui.ImageDetailFragment;
import app.ui.ImageLoadObserver;
import app.ui.WarmUpTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

public class ImageDetailActivity extends FragmentActivity
implements View.OnClickListener, TextToSpeech.OnInitListener
{
    public static final int DEFAULT_VALUE;
    public ViewPager pager;
    /**
     * Index of the final page, kept equal to animalCount - 1 so the end-of-list wrap in
     * onPageScrollStateChanged knows which page is last.
     */
    public int lastPosition;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    /**
     * Set in onPause and cleared in onResume; ImageLoadTask.onPostExecute discards its bitmap
     * while this is true.
     */
    public boolean paused = false;
    /**
     * ImageLoadTask.doInBackground blocks on lock while this is true; onPause and onResume both
     * reset it to false and wake waiters, so a blocked loader always resumes at the next lifecycle
     * change.
     */
    public boolean waiting = false;
    public final Object lock = new Object();
    /**
     * Decode target for ImageLoadTask; onCreate sets this and maxWidth to half the larger screen
     * side, so both are the same square bound.
     */
    public int maxHeight;
    public int maxWidth;
    public Bitmap emptyPhoto;
    public ImageButton previousButton = null;
    public ImageButton nextButton = null;
    public ImageButton favoriteButton = null;
    public ImageButton secondLanguageButton = null;
    public ToggleButton slideshowToggle;
    public ToggleButton screenLockToggle;
    public AudioManager audioManager = null;
    public MediaPlayer mediaPlayer = null;
    public Handler handler;
    public TextToSpeech tts;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public AnimalDatabaseHelper animalDb;
    public TextView animalNameView;
    public TextView secondLanguageView;
    public Animation shakeAnimation;
    /**
     * Category id for the queries in loadAnimals, taken from the intent extra with 1 as the
     * default.
     */
    public int category = 1;
    /**
     * 0 loads every animal in the category; any other value also filters on favorites_status equal
     * to this value.
     */
    public int favoritesStatus = 0;
    /**
     * 3 while this activity holds audio focus from playAnimalSound, 1 after stopSound gives it up.
     */
    public int audioFocusState = 1;
    public String animalName;
    /**
     * Page count for the adapter, taken from the row count of a separate query in loadAnimals and
     * not from the size of the list.
     */
    public int animalCount;
    public boolean ttsReady = false;
    public Animal currentAnimal;
    /**
     * Raw list of Animal objects; a pager position is an index into it, so shuffling or reloading
     * it changes which animal each page shows.
     */
    public ArrayList animals;
    /**
     * Last scroll state recorded while the pager sat on the first or last page;
     * onPageScrollStateChanged reads it.
     */
    public int scrollState;
    public int currentPosition;
    public Locale locale;
    public String secondLanguageCode;
    public AdView adView;
    /**
     * Incremented once per selected page; after 10 or more, the back button shows the interstitial
     * if one has been set.
     */
    public int pageViews = 0;
    public boolean speakEnabled;
    public int languageId;
    /**
     * Set true whenever a slideshow timer starts and false in stopSlideshow. It is volatile so
     * that reads from other threads see the latest write.
     */
    public volatile boolean slideshowRunning = true;
    public ProgressBar slideshowProgress;
    public Handler slideshowHandler;
    public DelayedClickRunnable slideshowRunnable;
    /**
     * Tick counter shared with SlideshowTask: the UI thread resets it to 0 before each run and the
     * background loop increments it.
     */
    public Integer slideshowProgressValue = 1;
    public SlideshowTask slideshowTask = null;
    public InterstitialAd interstitialAd;
    /**
     * Most recent toast; showToast cancels it before showing the next, so quick repeated taps do
     * not queue messages.
     */
    public Toast toast;
    public Context appContext;

    /**
     * Flips the current animal between favorite (1) and not (0) in the database and in
     * currentAnimal, so the in-memory copy matches without a reload. It then swaps the icon and
     * confirms with a toast.
     */
    public final View.OnClickListener favoriteListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ImageDetailActivity activity = ImageDetailActivity.this;
            if(activity.currentAnimal.favoritesStatus == 0) {
                activity.animalDb.updateFavoritesStatus(activity.currentAnimal.animalId, 1);
                activity.currentAnimal.favoritesStatus = 1;
                activity.favoriteButton.setImageResource(R.drawable.ic_favorites_on_192_new);
                activity.showToast(activity.appContext.getResources().getString(R.string.add_favr));
            } else {
                activity.animalDb.updateFavoritesStatus(activity.currentAnimal.animalId, 0);
                activity.currentAnimal.favoritesStatus = 0;
                activity.favoriteButton.setImageResource(R.drawable.ic_favorites_off_192);
                activity.showToast(activity.appContext.getResources().getString(R.string.remove_favr));
            }
        }
    };

    /**
     * While the second-language status is 0, opens CountrycodeActivity with request 67 and leaves
     * the status unchanged until onActivityResult gets a result. Otherwise it sets the status to 0
     * at once and hides the label. The drawable named on is the one shown while the feature is
     * off.
     */
    public final View.OnClickListener secondLanguageListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if(ImageDetailActivity.this.preferences.getInt("second_language_status", 0) == 0) {
                Intent intent = new Intent(ImageDetailActivity.this.getApplicationContext(), CountrycodeActivity.class);
                ImageDetailActivity.this.startActivityForResult(intent, 67);
            } else {
                ImageDetailActivity.this.preferencesEditor = ImageDetailActivity.this.preferences.edit();
                ImageDetailActivity.this.preferencesEditor.putInt("second_language_status", 0);
                ImageDetailActivity.this.preferencesEditor.apply();
                ImageDetailActivity.this.secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_on_192);
                ImageDetailActivity.this.secondLanguageView.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Checking shuffles the shared list in place and keeps the current index, so the page stays
     * put but shows a different animal. Unchecking reloads the list in query order. Both branches
     * stop sound and cancel the slideshow task before touching the list, then restart the
     * slideshow timer if its toggle is still checked.
     */
    public final CompoundButton.OnCheckedChangeListener shuffleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ImageDetailActivity activity = ImageDetailActivity.this;
            if(isChecked) {
                activity.stopSound();
                if(activity.slideshowTask != null) {
                    activity.slideshowTask.cancel(true);
                }

                // The adapter's getItemPosition returns POSITION_NONE, so notifyDataSetChanged
                // rebuilds every page and each fragment re-reads its index against the shuffled
                // list.
                Collections.shuffle(activity.animals);
                PagerAdapter adapter = activity.pager.getAdapter();
                Objects.requireNonNull(adapter);
                adapter.notifyDataSetChanged();
                // currentPosition is unchanged, so the labels must be refreshed here;
                // onPageSelected does not fire because the page did not change.
                activity.currentAnimal = (Animal)activity.animals.get(activity.currentPosition);
                activity.animalNameView.setText(activity.currentAnimal.nameResId);
                Context applicationContext = activity.getApplicationContext();
                activity.secondLanguageView.setText(ImageDetailActivity.getLocalizedString(activity.currentAnimal.nameResId, applicationContext, activity.secondLanguageCode));
                activity.animalName = activity.getResources().getString(activity.currentAnimal.nameResId);
                activity.showToast(activity.appContext.getResources().getString(R.string.random_on));
            } else {
                if(activity.slideshowTask != null) {
                    activity.slideshowTask.cancel(true);
                }

                activity.stopSound();
                if(activity.animals != null) {
                    activity.animals.clear();
                }

                activity.loadAnimals();
                // With no favorites left there is nothing to page through, so the pager closes.
                if(activity.animalCount == 0) {
                    activity.finish();
                    return;
                }
                PagerAdapter adapter = activity.pager.getAdapter();
                Objects.requireNonNull(adapter);
                // Favorites removed meanwhile are gone from the reload, so the page count and the
                // last page follow the new list, and the pager stays within it.
                ((ImagePagerAdapter)adapter).itemCount = activity.animalCount;
                activity.lastPosition = activity.animalCount - 1;
                adapter.notifyDataSetChanged();
                // The pager clamps its current item to the new count, so the position is read back
                // from the pager before indexing the list.
                activity.currentPosition = activity.pager.getCurrentItem();
                activity.currentAnimal = (Animal)activity.animals.get(activity.currentPosition);
                activity.animalNameView.setText(activity.currentAnimal.nameResId);
                Context applicationContext = activity.getApplicationContext();
                activity.secondLanguageView.setText(ImageDetailActivity.getLocalizedString(activity.currentAnimal.nameResId, applicationContext, activity.secondLanguageCode));
                activity.animalName = activity.getResources().getString(activity.currentAnimal.nameResId);
                activity.showToast(activity.appContext.getResources().getString(R.string.random_off));
            }

            // Restarts the timer from zero. The task publishes ticks 0 through maxProgress at 100
            // ms each, so 50 gives about 5.1 s per page with speech on and 40 about 4.1 s without.
            if(activity.slideshowToggle.isChecked()) {
                activity.slideshowRunning = true;
                int maxProgress;
                if(activity.speakEnabled) {
                    maxProgress = 50;
                } else {
                    maxProgress = 40;
                }

                activity.slideshowProgress.setMax(maxProgress);
                activity.slideshowProgressValue = 0;
                activity.slideshowProgress.setProgress(0);
                activity.slideshowHandler = new Handler();
                activity.slideshowRunnable = new DelayedClickRunnable(activity);
                activity.slideshowTask = activity.new SlideshowTask();
                activity.slideshowTask.execute(new Integer[]{maxProgress});
            }
        }
    };

    /**
     * Checking starts a fresh timer with the same 50 or 40 tick length used on page change;
     * unchecking stops sound and clears the timer, the pending runnable and the progress bar
     * through stopSlideshow.
     */
    public final CompoundButton.OnCheckedChangeListener slideshowListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ImageDetailActivity activity = ImageDetailActivity.this;
            if(isChecked) {
                activity.slideshowRunning = true;
                int maxProgress;
                if(activity.speakEnabled) {
                    maxProgress = 50;
                } else {
                    maxProgress = 40;
                }

                activity.slideshowProgress.setMax(maxProgress);
                activity.slideshowProgressValue = 0;
                activity.slideshowProgress.setProgress(0);
                activity.slideshowHandler = new Handler();
                activity.slideshowRunnable = new DelayedClickRunnable(activity);
                activity.slideshowTask = activity.new SlideshowTask();
                activity.slideshowTask.execute(new Integer[]{maxProgress});
                activity.showToast(activity.appContext.getResources().getString(R.string.slideshow_on));
            } else {
                activity.stopSound();
                activity.stopSlideshow();
                activity.showToast(activity.appContext.getResources().getString(R.string.slideshow_off));
            }
        }
    };

    /**
     * Only announces the change; onBackPressed reads the toggle's checked state to block leaving
     * the screen.
     */
    public final CompoundButton.OnCheckedChangeListener lockListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ImageDetailActivity activity = ImageDetailActivity.this;
            if(isChecked) {
                activity.showToast(activity.appContext.getResources().getString(R.string.screenlock_on));
            } else {
                activity.showToast(activity.appContext.getResources().getString(R.string.screenlock_off));
            }
        }
    };

    /**
     * Persists the choice under speakStatus, which onCreate reads with a default of true. onCreate
     * calls setChecked after attaching this listener, so a saved true also rewrites the key and
     * shows the speak-on toast at startup.
     */
    public final CompoundButton.OnCheckedChangeListener speakListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ImageDetailActivity activity = ImageDetailActivity.this;
            activity.preferencesEditor = activity.preferences.edit();
            if(isChecked) {
                activity.preferencesEditor.putBoolean("speakStatus", true);
                activity.preferencesEditor.apply();
                activity.speakEnabled = true;
                activity.showToast(activity.appContext.getResources().getString(R.string.speak_on));
            } else {
                // Turning speech off also cuts any sound that is already playing.
                activity.stopSound();
                activity.preferencesEditor.putBoolean("speakStatus", false);
                activity.preferencesEditor.apply();
                activity.speakEnabled = false;
                activity.showToast(activity.appContext.getResources().getString(R.string.speak_off));
            }
        }
    };

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Returns the loader recorded in the view's TaskAwareDrawable. It returns null for a null
     * view, for any other drawable type, or once the weakly held task has been collected.
     */
    public static ImageLoadTask getLoadingTask(ImageView imageView) {
        if(imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if(drawable instanceof TaskAwareDrawable) {
                TaskAwareDrawable taskAwareDrawable = (TaskAwareDrawable)drawable;
                return taskAwareDrawable.taskRef.get();
            }
        }

        return null;
    }

    /**
     * Syncs both icons and the second-language label with currentAnimal and the saved status;
     * currentAnimal must already be set.
     */
    public final void updateButtons() {
        if(this.currentAnimal.favoritesStatus == 1) {
            this.favoriteButton.setImageResource(R.drawable.ic_favorites_on_192_new);
        } else {
            this.favoriteButton.setImageResource(R.drawable.ic_favorites_off_192);
        }

        if(this.preferences.getInt("second_language_status", 0) == 1) {
            this.secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_off_192);
            this.secondLanguageView.setVisibility(View.VISIBLE);
        } else {
            this.secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_on_192);
            this.secondLanguageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the list through the helper, then counts matching rows with its own query built from
     * the same three integers. For example, language 4, category 2 and favorites 1 append "AND
     * A.favorites_status=1" after "AL.language_id=4 AND AC.category_id=2"; favorites 0 leaves that
     * clause out.
     */
    public final void loadAnimals() {
        this.animals = this.animalDb.getAnimalsByLanguage(this.category, this.languageId, this.favoritesStatus);
        AnimalDatabaseHelper animalDb = this.animalDb;
        int category = this.category;
        int favoritesStatus = this.favoritesStatus;
        int languageId = this.languageId;
        String selectQuery = favoritesStatus == 0?
                "SELECT  * FROM animals A  INNER JOIN animals_languages AL ON A.animal_id= AL.animal_id    INNER JOIN animals_category AC ON A.animal_id= AC.animal_id WHERE AL.language_id=" + languageId + " AND AC.category_id=" + category: "SELECT  * FROM animals A  INNER JOIN animals_languages AL ON A.animal_id= AL.animal_id    INNER JOIN animals_category AC ON A.animal_id= AC.animal_id WHERE AL.language_id=" + languageId + " AND AC.category_id=" + category + " AND A.favorites_status=" + favoritesStatus;
        animalDb.openReadableDatabase();
        Cursor cursor = animalDb.database.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        animalDb.close();
        cursor.close();
        this.animalCount = count;
    }

    /**
     * Does nothing when speech is off. Animals with a nonzero soundType play their sound resource;
     * those with soundType 0 have their name spoken by text-to-speech.
     */
    public final void playAnimalSound() {
        if(this.speakEnabled) {
            if(this.currentAnimal.soundType != 0) {
                // audioFocusState 3 marks that this activity holds focus and 1 that it does not,
                // so focus is requested at most once per held period.
                if(this.audioFocusState != 3 && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                    this.audioFocusState = 3;
                }

                // The player is created lazily and reused until stopSound releases it, so a page
                // plays the sound from the player made for its animal.
                MediaPlayer player = this.mediaPlayer;
                if(player == null) {
                    player = MediaPlayer.create(this, this.currentAnimal.soundResId);
                    this.mediaPlayer = player;
                }

                try {
                    player.start();
                } catch (IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                }
            } else if(this.animalName != null && this.animalName.length() > 0 && this.ttsReady) {
                // QUEUE_FLUSH drops any name still being spoken. Nothing is said until onInit has set
                // ttsReady.
                this.tts.speak(this.animalName, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    /**
     * Releases and nulls the player so the next playAnimalSound builds a new one for whichever
     * animal is then current. Focus is given up only if this activity holds it and the abandon
     * call returns 1, the granted code.
     */
    public final void stopSound() {
        if(this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            if(this.audioFocusState == 3 && 1 == this.audioManager.abandonAudioFocus(this.audioFocusListener)) {
                this.audioFocusState = 1;
            }

            this.mediaPlayer = null;
        }

        if(this.handler != null) {
            this.handler.removeCallbacks(null);
            this.handler = null;
        }
    }

    /**
     * Page count lives in the mutable itemCount so shuffleListener can shrink or grow it after a
     * reload without replacing the adapter.
     */
    public static final class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public int itemCount;

        @Override
        public final int getCount() {
            return this.itemCount;
        }

        @Override
        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, which makes every notifyDataSetChanged discard and
            // recreate all pages; the shuffle and reload paths depend on this.
            return -2;
        }

        @Override
        public final ImageDetailFragment getItem(int position) {
            // The page's argument is its index into animals, read back by ImageDetailFragment.
            ImageDetailFragment fragment = new ImageDetailFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("resId", position);
            fragment.setArguments(arguments);
            return fragment;
        }

        /**
         * size becomes the initial page count; onCreate passes animalCount.
         */
        public ImagePagerAdapter(FragmentManager fragmentManager, int size) {
            super(fragmentManager);
            this.itemCount = size;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 67 is the second-language picker. The second-language status becomes 1 only
        // here, so cancelling the picker leaves the feature off.
        if(requestCode == 67 && resultCode == RESULT_OK) {
            // The picker returns the chosen code under "countrycode"; it is stored under the
            // custom second-language key so onCreate restores it next launch.
            this.secondLanguageCode = data.getStringExtra("countrycode");
            this.preferencesEditor = this.preferences.edit();
            this.preferencesEditor.putInt("second_language_status", 1);
            String key = getResources().getString(R.string.custom_second_language_key);
            this.preferencesEditor.putString(key, this.secondLanguageCode);
            this.preferencesEditor.apply();
            this.secondLanguageButton.setImageResource(R.drawable.ic_secondlanguage_off_192);
            this.secondLanguageView.setVisibility(View.VISIBLE);
            this.secondLanguageView.setText(getLocalizedString(this.currentAnimal.nameResId, this, this.secondLanguageCode));
        } else if(requestCode == 1) {
            // Any other result opens the engine's voice-data installer instead of creating an
            // engine.
            if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                this.tts = new TextToSpeech(this, this);
            } else {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                this.startActivity(installIntent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Previous wraps from the first page to the last; with 12 pages, position 0 goes to 11.
        if(view == this.previousButton) {
            int position = this.pager.getCurrentItem();
            PagerAdapter adapter = this.pager.getAdapter();
            Objects.requireNonNull(adapter);
            int pagesCount = adapter.getCount();
            position--;
            if(position < 0) {
                position = pagesCount - 1;
            }

            this.pager.setCurrentItem(position, true);
        }

        // Next wraps from the last page to the first; with 12 pages, position 11 goes to 0.
        if(view == this.nextButton) {
            int position = this.pager.getCurrentItem();
            PagerAdapter adapter = this.pager.getAdapter();
            Objects.requireNonNull(adapter);
            int pagesCount = adapter.getCount();
            ++position;
            if(position >= pagesCount) {
                position = 0;
            }

            this.pager.setCurrentItem(position, true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.image_detail_pager_new);
        this.appContext = this.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.speakEnabled = this.preferences.getBoolean("speakStatus", true);
        // Both language codes default to the device language when nothing has been saved.
        String languageCode = this.preferences.getString(this.getResources().getString(R.string.custom_language_key),
                Locale.getDefault().getLanguage());
        this.secondLanguageCode = this.preferences.getString(this.getResources().getString(R.string.custom_second_language_key),
                Locale.getDefault().getLanguage());
        this.locale = new Locale(languageCode);
        int lid;
        // Maps the saved language code to the database language id used by loadAnimals. Any code
        // without a case, including the default device language, maps to 1.
        switch(languageCode) {
            case "ar":
                lid = 10;
                break;
            case "de":
                lid = 6;
                break;
            case "es":
                lid = 3;
                break;
            case "fr":
                lid = 4;
                break;
            case "ja":
                lid = 8;
                break;
            case "ko":
                lid = 9;
                break;
            case "pt":
                lid = 5;
                break;
            case "ru":
                lid = 7;
                break;
            case "tr":
                lid = 2;
                break;
            default:
                lid = 1;
                break;
        }

        this.languageId = lid;
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int sh = metrics.heightPixels;
        int sw = metrics.widthPixels;
        this.emptyPhoto = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty_photo);
        // Uses half the longer screen side as the decode bound; a 1080 by 2340 display gives 1170
        // for both maxWidth and maxHeight.
        this.maxHeight = this.maxWidth = Math.max(sh, sw) / 2;
        // Both filters must be set before loadAnimals, which reads them, and before the adapter is
        // sized from animalCount.
        this.category = this.getIntent().getIntExtra("animals_category", 1);
        this.favoritesStatus = this.getIntent().getIntExtra("favorites_status", 0);
        this.animalDb = new AnimalDatabaseHelper(this);
        this.loadAnimals();
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), this.animalCount);
        this.lastPosition = this.animalCount - 1;
        this.pager = (ViewPager)this.findViewById(R.id.pager);
        this.pager.setAdapter(adapter);
        this.pager.setPageMargin((int)this.getResources().getDimension(R.dimen.horizontal_page_margin));
        // Keeps two pages on each side alive, so neighbouring images are ready before the user
        // swipes.
        this.pager.setOffscreenPageLimit(2);
        NetworkInfo activeNetworkInfo = null;
        PageChangeListener pageChangeListener = new PageChangeListener();
        this.pager.addOnPageChangeListener(pageChangeListener);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.animalNameView = (TextView)this.findViewById(R.id.txt_animal_names);
        this.secondLanguageView = (TextView)this.findViewById(R.id.txt_animal_names2);
        // The engine reports back through onInit, which sets ttsReady; until then, spoken names
        // are skipped.
        this.tts = new TextToSpeech(this, this);
        Typeface typeface = ResourcesCompat.getFont(this.appContext, R.font.luckiest_guy);
        this.animalNameView.setTypeface(typeface);
        this.animalNameView.setTextSize(28.0F);
        this.animalNameView.setTextScaleX(1.2F);
        this.secondLanguageView.setTypeface(typeface);
        this.secondLanguageView.setTextSize(28.0F);
        this.secondLanguageView.setTextScaleX(1.2F);
        this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_shake);
        this.shakeAnimation.setRepeatCount(3);
        this.favoriteButton = (ImageButton)this.findViewById(R.id.imgbtn_favorite);
        this.favoriteButton.setOnClickListener(favoriteListener);
        this.secondLanguageButton = (ImageButton)this.findViewById(R.id.imgbtn_second_language);
        this.secondLanguageButton.setOnClickListener(secondLanguageListener);
        this.previousButton = (ImageButton)this.findViewById(R.id.imageButton_3);
        this.previousButton.setOnClickListener(this);
        this.nextButton = (ImageButton)this.findViewById(R.id.imageButton_4);
        this.nextButton.setOnClickListener(this);
        ((ToggleButton)this.findViewById(R.id.toggle_shuffle)).setOnCheckedChangeListener(shuffleListener);
        this.slideshowToggle = (ToggleButton)this.findViewById(R.id.toggle_slideshow);
        this.slideshowToggle.setOnCheckedChangeListener(slideshowListener);
        this.screenLockToggle = (ToggleButton)this.findViewById(R.id.toggle_lock);
        this.screenLockToggle.setOnCheckedChangeListener(lockListener);
        ToggleButton speakToggle = (ToggleButton)this.findViewById(R.id.toggle_speak);
        speakToggle.setOnCheckedChangeListener(speakListener);
        this.slideshowProgress = (ProgressBar)this.findViewById(R.id.progressBar1);
        this.audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // The speak listener is attached above, so this call runs it as well.
        if(this.speakEnabled) {
            speakToggle.setChecked(true);
        }

        // -1 means no starting page was chosen. Otherwise the pager jumps to that index and the
        // labels are filled here directly, because the first page is not reported through
        // onPageSelected.
        int selectedImagePosition = this.getIntent().getIntExtra("extra_image", -1);
        if(selectedImagePosition != -1) {
            this.currentAnimal = (Animal)this.animals.get(selectedImagePosition);
            this.pager.setCurrentItem(selectedImagePosition);
            this.animalName = this.getResources().getString(this.currentAnimal.nameResId);
            this.animalNameView.setText(this.currentAnimal.nameResId);
            this.animalNameView.startAnimation(this.shakeAnimation);
            this.secondLanguageView.setText(getLocalizedString(this.currentAnimal.nameResId, this, this.secondLanguageCode));
        }

        this.updateButtons();
        // The first sound waits 500 ms on the main thread; a spoken name is skipped if
        // text-to-speech has not set ttsReady by then.
        new Handler().postDelayed(this::playAnimalSound, 500L);
        ConnectivityManager connectivityManager = (ConnectivityManager)this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }

        // Ads are only initialised and requested while a network is connected or connecting;
        // otherwise adView stays null and the lifecycle methods skip it.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if(isConnected) {
            MobileAds.initialize(this, new WarmUpTask(0));
            this.adView = (AdView)this.findViewById(R.id.adView);
            this.adView.setVisibility(View.VISIBLE);
            AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
            AdRequest bannerRequest = bannerRequestBuilder.build();
            this.adView.loadAd(bannerRequest);
            String adUnitId = this.getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
            AdRequest interstitialRequest = interstitialRequestBuilder.build();
            InterstitialAd.load(this.appContext, adUnitId, interstitialRequest, new ImageLoadObserver(this));
        }
    }

    @Override
    public final void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume.
        AdView adView = this.adView;
        if(adView != null) {
            adView.pause();
        }

        super.onPause();
        this.paused = true;
        // Clears waiting and wakes any ImageLoadTask blocked on lock, so a loader does not stay
        // parked while the activity is away.
        synchronized(this.lock) {
            this.waiting = false;
            this.lock.notifyAll();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        synchronized(this.lock) {
            this.waiting = false;
            this.lock.notifyAll();
        }

        AdView adView = this.adView;
        if(adView != null) {
            adView.resume();
        }
    }

    /**
     * Resolves a resource in another language without touching this activity's configuration; a
     * copy of the current configuration gets the new locale and its own context. For example, an
     * animal's name id with "fr" returns that name from the French resources when they exist.
     */
    public static String getLocalizedString(int resId, Context context, String languageCode) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(languageCode));
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }

    public final void showToast(String message) {
        Toast toast = this.toast;
        if(toast != null) {
            toast.cancel();
        }

        // Inflates the custom toast layout and puts the message in its text view.
        View toastLayout = this.getLayoutInflater().inflate(R.layout.toast_layout,
                (ViewGroup)this.findViewById(R.id.toast_layout_root));
        ((TextView)toastLayout.findViewById(R.id.text)).setText(message);
        this.toast = new Toast(this.appContext);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.toast.setDuration(Toast.LENGTH_SHORT);
        this.toast.setView(toastLayout);
        this.toast.show();
    }

    /**
     * Order matters: removing the runnable stops a pending advance, and cancelling the task stops
     * further ticks. A cancelled task's onPostExecute is not called, so it never posts to the
     * nulled handler.
     */
    public final void stopSlideshow() {
        this.slideshowRunning = false;
        if(this.slideshowHandler != null) {
            this.slideshowHandler.removeCallbacks(this.slideshowRunnable);
            this.slideshowHandler = null;
        }

        if(this.slideshowTask != null) {
            this.slideshowTask.cancel(true);
        }

        this.slideshowProgress.setProgress(0);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public final void onBackPressed() {
        // With screen lock on, back only shows a warning and the activity stays.
        boolean lockMode = this.screenLockToggle.isChecked();
        if(lockMode) {
            this.showToast(this.appContext.getResources().getString(R.string.screenlock_warning));
        } else {
            this.stopSound();
            this.stopSlideshow();
            // After 10 or more page views with an interstitial set, back shows the ad and returns
            // without finishing the activity.
            if(this.pageViews >= 10) {
                InterstitialAd interAd = this.interstitialAd;
                if(interAd != null) {
                    interAd.show(this);
                    return;
                }
            }

            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // The banner is torn down before the superclass call; the speech engine is stopped and
        // shut down after it.
        AdView adView = this.adView;
        if(adView != null) {
            adView.destroy();
        }

        super.onDestroy();
        TextToSpeech textToSpeech = this.tts;
        if(textToSpeech != null) {
            textToSpeech.stop();
            this.tts.shutdown();
        }
    }

    @Override
    public final void onInit(int status) {
        if(status == TextToSpeech.SUCCESS) {
            int result = this.tts.setLanguage(this.locale);
            // Missing language data or an unsupported language leave ttsReady false, so names
            // are never spoken in a wrong voice.
            this.ttsReady = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        }
    }

    /**
     * Leaving the screen silences the current sound and clears the slideshow timer, so nothing
     * plays or advances in the background.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.stopSound();
        this.stopSlideshow();
    }

    /**
     * Drives all per-page updates and wraps the pager around at either end.
     */
    public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * Stops sound and any running timer first, so the previous page's audio and countdown
         * never carry over. It then refreshes the state for the new index, plays the new animal
         * and restarts the timer, so each page gets a full interval.
         */
        @Override
        public final void onPageSelected(int position) {
            ImageDetailActivity.this.stopSound();
            if(ImageDetailActivity.this.slideshowToggle.isChecked()) {
                ImageDetailActivity.this.stopSlideshow();
            }

            ImageDetailActivity.this.currentPosition = position;
            ImageDetailActivity.this.currentAnimal = (Animal)ImageDetailActivity.this.animals.get(position);
            ImageDetailActivity.this.updateButtons();
            ImageDetailActivity.this.animalNameView.setText(ImageDetailActivity.this.currentAnimal.nameResId);
            ImageDetailActivity.this.animalNameView.startAnimation(ImageDetailActivity.this.shakeAnimation);
            ImageDetailActivity.this.animalName = ImageDetailActivity.this.getResources().getString(ImageDetailActivity.this.currentAnimal.nameResId);
            TextView textView = ImageDetailActivity.this.secondLanguageView;
            Context applicationContext = ImageDetailActivity.this.getApplicationContext();
            textView.setText(ImageDetailActivity.getLocalizedString(ImageDetailActivity.this.currentAnimal.nameResId, applicationContext, ImageDetailActivity.this.secondLanguageCode));
            ImageDetailActivity.this.playAnimalSound();
            ++ImageDetailActivity.this.pageViews;
            if(ImageDetailActivity.this.slideshowToggle.isChecked()) {
                ImageDetailActivity.this.slideshowRunning = true;
                int maxProgress;
                if(ImageDetailActivity.this.speakEnabled) {
                    maxProgress = 50;
                } else {
                    maxProgress = 40;
                }

                ImageDetailActivity.this.slideshowProgress.setMax(maxProgress);
                ImageDetailActivity.this.slideshowProgressValue = 0;
                ImageDetailActivity.this.slideshowProgress.setProgress(0);
                ImageDetailActivity.this.slideshowHandler = new Handler();
                ImageDetailActivity.this.slideshowRunnable = new DelayedClickRunnable(ImageDetailActivity.this);
                ImageDetailActivity.this.slideshowTask = ImageDetailActivity.this.new SlideshowTask();
                ImageDetailActivity.this.slideshowTask.execute(new Integer[]{maxProgress});
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            // Only drags that begin on the first or last page are tracked; at other pages
            // scrollState is left as it was.
            int currentPage = ImageDetailActivity.this.pager.getCurrentItem();
            int lastPage = ImageDetailActivity.this.lastPosition;
            if(currentPage == lastPage || currentPage == 0) {
                int previousState = ImageDetailActivity.this.scrollState;
                ImageDetailActivity.this.scrollState = state;
                // Wrap around when a drag at either end settles.
                if(previousState == 1 && state == 0) {
                    ImageDetailActivity.this.pager.setCurrentItem(currentPage != 0 ? 0 : lastPage);
                }
            }
        }
    }

    /**
     * Decodes one image resource off the main thread into an ImageView held weakly. Before
     * decoding it waits on lock while waiting is true, and the view only receives the bitmap if
     * its TaskAwareDrawable still points at this task.
     */
    public final class ImageLoadTask extends AsyncTask {
        /**
         * Resource id passed as the first execute argument; stored so the decode below uses it.
         */
        public int resourceId = 0;
        public final WeakReference<ImageView> imageViewRef;

        @Override
        public final Object doInBackground(Object[] objects) {
            this.resourceId = ((Integer[])objects)[0];
            synchronized(ImageDetailActivity.this.lock) {
                // A cancelled task leaves the wait even while waiting is still true. An interrupt
                // is ignored and the loop checks again.
                while(ImageDetailActivity.this.waiting && !this.isCancelled()) {
                    try {
                        ImageDetailActivity.this.lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            Resources resources = ImageDetailActivity.this.getResources();
            int src = this.resourceId;
            int targetW = ImageDetailActivity.this.maxWidth;
            int targetH = ImageDetailActivity.this.maxHeight;
            BitmapFactory.Options options = new BitmapFactory.Options();
            int inSampleSize = 1;
            // The first decode only reads the image size into options without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, src, options);
            int srcHeight = options.outHeight;
            int srcWidth = options.outWidth;
            // Choose a power-of-two sample size that keeps the bitmap close to the target size.
            if(srcHeight > targetH || srcWidth > targetW) {
                int halfHeight = srcHeight / 2;
                int halfWidth = srcWidth / 2;
                // Doubles the sample size while both halved sides stay above the target. For a
                // 4000 by 3000 image and a 1170 target: 1500 and 2000 pass at size 1, and at size
                // 2 the check 750 > 1170 fails, so the size is 2.
                while(halfHeight / inSampleSize > targetH && halfWidth / inSampleSize > targetW) {
                    inSampleSize *= 2;
                }

                // Then doubles again while the pixel estimate exceeds twice the target area.
                // Continuing the example, 12,000,000 / 2 = 6,000,000 against a cap of 2,737,800
                // goes to size 4 with 3,000,000 and then to size 8 with 1,500,000, where it stops.
                long totalPixels = (long)srcWidth * srcHeight / inSampleSize;
                long totalPixelsCap = (long)targetW * targetH * 2L;
                while(totalPixels > totalPixelsCap) {
                    inSampleSize *= 2;
                    totalPixels /= 2L;
                }
            }

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(resources, src, options);
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap)result;
            // A bitmap that arrives after cancellation or while the activity is paused is dropped.
            if(this.isCancelled() || ImageDetailActivity.this.paused) {
                bitmap = null;
            }

            if(this.imageViewRef != null && bitmap != null) {
                ImageView imageView = this.imageViewRef.get();
                // If the view has since been handed to another load, its drawable points at a
                // different task and this result is discarded, so an older image never replaces a
                // newer one.
                if(this == ImageDetailActivity.getLoadingTask(imageView) && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

        public ImageLoadTask(ImageView imageView) {
            this.imageViewRef = new WeakReference<>(imageView);
        }
    }

    /**
     * Placeholder bitmap that also records which ImageLoadTask is filling its view. The task is
     * held weakly, so the drawable does not keep it alive; getLoadingTask reads it back.
     */
    public static final class TaskAwareDrawable extends BitmapDrawable {

        public final WeakReference<ImageLoadTask> taskRef;

        public TaskAwareDrawable(Resources res, Bitmap bitmap, ImageLoadTask task) {
            super(res, bitmap);
            this.taskRef = new WeakReference<>(task);
        }
    }

    /**
     * Counts progress ticks in the background and, when the count passes the maximum, posts
     * slideshowRunnable on slideshowHandler from the UI thread.
     */
    public final class SlideshowTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] objects) {
            Integer[] values = (Integer[])objects;
            // Runs from the current counter up to and including the maximum; with the counter
            // reset to 0 and a maximum of 40, that is 41 ticks of 100 ms. Cancellation ends the
            // loop at the next check.
            while(ImageDetailActivity.this.slideshowProgressValue.intValue() <= values[0].intValue() && !this.isCancelled()) {
                this.publishProgress(new Integer[]{ImageDetailActivity.this.slideshowProgressValue});

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The counter lives in the activity, not the task, so the UI thread's reset to 0
                // before each execute decides where counting starts.
                ImageDetailActivity.this.slideshowProgressValue = ImageDetailActivity.this.slideshowProgressValue.intValue() + 1;
            }

            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute((Void)result);
            // Reached only when the task was not cancelled, after the full count.
            ImageDetailActivity.this.slideshowHandler.post(ImageDetailActivity.this.slideshowRunnable);
        }

        @Override
        public final void onProgressUpdate(Object[] values) {
            // Runs on the UI thread with the value published in doInBackground, moving the
            // progress bar one tick.
            Integer[] progressValues = (Integer[])values;
            super.onProgressUpdate(progressValues);
            ImageDetailActivity.this.slideshowProgress.setProgress(progressValues[0].intValue());
        }
    }
}

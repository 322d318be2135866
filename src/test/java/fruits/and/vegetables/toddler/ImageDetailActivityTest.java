/*
 * Robolectric tests for ImageDetailActivity, the paged detail screen that grids open with the
 * extras extra_image, animals_category and favorites_status. Each test builds the activity through
 * controller, which runs the main looper for 600 ms so the first page and its sound have started.
 * The tests then drive buttons, swipes and activity results, and read the name text, pager state,
 * toasts and media objects. waitFor and sleep use real time, because some work, such as the
 * picture load, finishes in background tasks. Several tests open a second activity to see what the
 * first one saved in the database or the preferences.
 */
package fruits.and.vegetables.toddler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.database.AnimalDatabaseHelper;
import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every media source reports a 60 s length, so playback the activity starts keeps playing
        // through a test instead of completing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void aGridTapFromTheLauncherOpensThatItemWithItsNameAndPicture() {
        MainMenuAnimalSounds menu = AppRun.launch();
        // imageButton2 on the main menu leads to AnimalQuizMain; follow fails if it opens anything
        // else.
        menu.findViewById(R.id.imageButton2).performClick();
        AnimalQuizMain fruits = AppRun.follow(menu, AnimalQuizMain.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager fragments are tagged android:switcher:<pager id>:<position>, so this finds page
        // 0's fragment, whose view is the grid.
        GridView grid = (GridView) ((android.app.Fragment) fruits.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0")).getView();
        // Position 3 is the fourth fruit, so the detail screen should open on it as Strawberry.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        ImageDetailActivity detail = AppRun.follow(fruits, ImageDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Strawberry", name(detail));
        // The picture loads in the background, so this polls until the bitmap made from fruits_04
        // is in place.
        waitFor(() -> picture(detail) == R.drawable.fruits_04);
    }

    @Test
    public void previousAndNextStepAndWrapAround() {
        ImageDetailActivity detail = open(2, 0, 0);
        // From position 0, previous wraps to the last of the 20 items and next wraps forward to
        // the first.
        click(detail, R.id.imageButton_3);
        assertEquals(context.getString(R.string.fruits_20), name(detail));
        click(detail, R.id.imageButton_4);
        assertEquals("Apple", name(detail));
        click(detail, R.id.imageButton_4);
        assertEquals("Banana", name(detail));
    }

    @Test
    public void swipingPastEitherEndWraps() {
        ImageDetailActivity detail = open(2, 19, 0);
        // From the last page (19), a 200 px leftward drag goes past the end and wraps to 0. A
        // rightward drag from 0 then wraps back to 19.
        swipe(detail, -200);
        assertEquals(0, detail.pager.getCurrentItem());
        assertEquals("Apple", name(detail));
        swipe(detail, 200);
        assertEquals(19, detail.pager.getCurrentItem());
        assertEquals(context.getString(R.string.fruits_20), name(detail));
    }

    @Test
    public void favoriteTogglesAndTheFavoritesListSeesIt() {
        ImageDetailActivity detail = open(2, 3, 0);
        click(detail, R.id.imgbtn_favorite);
        assertEquals(R.drawable.ic_favorites_on_192_new, icon(detail, R.id.imgbtn_favorite));
        assertEquals(context.getString(R.string.add_favr), toast());
        // The favorites grid opens the same pager with favorites_status 1.
        ImageDetailActivity favorites = open(2, 0, 1);
        assertEquals("Strawberry", name(favorites));
        // Only the one item marked so far is in the favorites pager.
        assertEquals(1, favorites.pager.getAdapter().getCount());

        click(detail, R.id.imgbtn_favorite);
        assertEquals(R.drawable.ic_favorites_off_192, icon(detail, R.id.imgbtn_favorite));
        // The second toggle clears the flag in the database, not just the icon.
        assertTrue(new AnimalDatabaseHelper(context).getAnimalsByLanguage(2, 1, 1).isEmpty());
    }

    @Test
    public void aFavoriteRemovedBeforeShuffleOffLeavesThePagerWithTheRest() {
        AnimalDatabaseHelper db = new AnimalDatabaseHelper(context);
        for (int id = 1; id <= 3; id++) {
            db.updateFavoritesStatus(id, 1);
        }
        // With items 1 to 3 marked, favorites position 2 is the third of them, Orange.
        ImageDetailActivity favorites = open(2, 2, 1);
        assertEquals("Orange", name(favorites));
        // After Orange is unmarked, turning shuffle on and off rebuilds the list from the
        // favorites. The pager then holds two pages and shows Banana at index 1.
        click(favorites, R.id.imgbtn_favorite);
        click(favorites, R.id.toggle_shuffle);
        click(favorites, R.id.toggle_shuffle);
        assertEquals(2, favorites.pager.getAdapter().getCount());
        assertEquals(1, favorites.pager.getCurrentItem());
        assertEquals("Banana", name(favorites));

        // Orange was unmarked above and item 1 is cleared here, so one favorite remains. Removing
        // it and rebuilding leaves nothing, and the activity finishes.
        db.updateFavoritesStatus(1, 0);
        ImageDetailActivity last = open(2, 0, 1);
        click(last, R.id.imgbtn_favorite);
        click(last, R.id.toggle_shuffle);
        click(last, R.id.toggle_shuffle);
        assertTrue(last.isFinishing());
    }

    @Test
    public void secondLanguagePickShowsTheNameInThatLanguageAndASecondPressHidesIt() {
        ImageDetailActivity detail = open(2, 3, 0);
        TextView second = detail.findViewById(R.id.txt_animal_names2);
        assertEquals(View.INVISIBLE, second.getVisibility());
        click(detail, R.id.imgbtn_second_language);
        // The button opens CountrycodeActivity for a result. The request is kept so the result can
        // be delivered back against the same intent.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CountrycodeActivity.class.getName(), request.intent.getComponent().getClassName());

        CountrycodeActivity picker = Robolectric.buildActivity(CountrycodeActivity.class, request.intent).setup().get();
        ListView list = picker.getListView();
        // The picker lists ten languages, each row with an image, and by default only English is
        // checked.
        assertEquals(10, list.getAdapter().getCount());
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.languageImage)).getDrawable());
            if (((RadioButton) row.findViewById(R.id.languageRadio)).isChecked()) {
                checked.add(((TextView) row.findViewById(R.id.languageName)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("English"), checked);
        // Row 3 is French; after the result comes back, the second line shows Fraise.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // receiveResult hands the picker's code and data intent to the detail activity's result
        // callback.
        shadowOf(detail).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Strawberry", name(detail));
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("Fraise", second.getText().toString());

        click(detail, R.id.imgbtn_second_language);
        assertEquals(View.INVISIBLE, second.getVisibility());
        // The second press only hides the line; it starts no new picker.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    @Test
    public void shuffleReordersAndOffRestoresTheDatabaseOrder() {
        ImageDetailActivity detail = open(2, 0, 0);
        List<String> databaseOrder = walk(detail);
        click(detail, R.id.toggle_shuffle);
        List<String> shuffled = walk(detail);
        // The shuffled order must differ from the first but hold the same names. With 20 items, a
        // shuffle that happens to match the original would fail the test.
        assertNotEquals(databaseOrder, shuffled);
        assertEquals(new java.util.HashSet<>(databaseOrder), new java.util.HashSet<>(shuffled));
        click(detail, R.id.toggle_shuffle);
        assertEquals(databaseOrder, walk(detail));
    }

    @Test
    public void slideshowAdvancesPageByPageAndStops() {
        ImageDetailActivity detail = open(2, 0, 0);
        click(detail, R.id.toggle_speak);
        click(detail, R.id.toggle_slideshow);
        // Each advance waits for the slideshow's timer, so waitFor polls first for Banana and then
        // for Orange.
        waitFor(() -> "Banana".equals(name(detail)));
        waitFor(() -> "Orange".equals(name(detail)));
        click(detail, R.id.toggle_slideshow);
        // After stopping, a real second passes. The progress bar must be back at 0 and the page
        // unchanged.
        sleep(1000);
        assertEquals(0, progress(detail));
        assertEquals("Orange", name(detail));
    }

    @Test
    public void backOnlyWarnsWhileTheScreenIsLocked() {
        ImageDetailActivity detail = open(2, 0, 0);
        click(detail, R.id.toggle_lock);
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        assertEquals(context.getString(R.string.screenlock_warning), toast());
        click(detail, R.id.toggle_lock);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void speakPlaysTheRecordingOrSpeaksTheNameAndATapOnThePictureReplays() {
        ImageDetailActivity detail = open(2, 0, 0);
        MediaPlayer first = detail.mediaPlayer;
        // Opening the page plays its raw recording at once, and the shadow records which resource
        // the player was built from.
        assertEquals(R.raw.fruits_01, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying());
        pageView(detail).findViewById(R.id.imageView).performClick();
        // A tap on the picture replaces the player with a new one for the same recording, rather
        // than restarting the old one.
        assertNotSame(first, detail.mediaPlayer);
        assertEquals(R.raw.fruits_01, shadowOf(detail.mediaPlayer).getSourceResId());
        assertTrue(detail.mediaPlayer.isPlaying());

        // French items have no recording: the name is spoken in French.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.custom_language_key), "fr").commit();
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        ImageDetailActivity french = open(2, 0, 0);
        // Fires the engine's init callback by hand with status 0, which is TextToSpeech.SUCCESS,
        // so speaking can happen.
        shadowOf(french.tts).getOnInitListener().onInit(0);
        pageView(french).findViewById(R.id.imageView).performClick();
        assertEquals("Pomme", shadowOf(french.tts).getLastSpokenText());
        // No player is made when the name is spoken instead.
        assertNull(french.mediaPlayer);
    }

    @Test
    public void backAfterTenPageChangesShowsTheInterstitialThenCloses() {
        ImageDetailActivity detail = open(2, 0, 0);
        for (int i = 0; i < 10; i++) {
            click(detail, R.id.imageButton_4);
        }
        // The ad is loaded either way, as the nine-click test shows. Ten page changes are what
        // make back show it, which empties the field.
        assertNotNull(detail.interstitialAd);
        detail.onBackPressed();
        assertNull(detail.interstitialAd);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void speakOffAndTheSecondLanguageAreKeptForTheNextVisit() {
        ImageDetailActivity detail = open(2, 0, 0);
        click(detail, R.id.toggle_speak);
        click(detail, R.id.imgbtn_second_language);
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Delivers a result by hand with countrycode de, without going through the picker.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("countrycode", "de"));

        ImageDetailActivity again = open(2, 3, 0);
        // The new visit starts with speak off and plays nothing, and the second line shows German
        // names, so both choices were saved.
        assertFalse(((ToggleButton) again.findViewById(R.id.toggle_speak)).isChecked());
        assertNull(again.mediaPlayer);
        TextView second = again.findViewById(R.id.txt_animal_names2);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("Erdbeere", second.getText().toString());
        click(again, R.id.imageButton_4);
        // Next moves to position 4, and the second line follows the page.
        assertEquals("Trauben", second.getText().toString());
        ListView list = Robolectric.buildActivity(CountrycodeActivity.class).setup().get().getListView();
        // A fresh picker has row 5 checked instead of English, so the pick was saved where the
        // picker reads it.
        assertTrue(((RadioButton) list.getAdapter().getView(5, null, list).findViewById(R.id.languageRadio)).isChecked());
    }

    @Test
    public void withoutNetworkVoiceOrPickTheScreenStillWorks() {
        // With no active network, the activity hides the ad banner.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.custom_language_key), "fr").commit();
        ImageDetailActivity detail = open(2, 0, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.adView).getVisibility());
        // No French voice is installed: nothing is spoken.
        shadowOf(detail.tts).getOnInitListener().onInit(0);
        pageView(detail).findViewById(R.id.imageView).performClick();
        assertNull(shadowOf(detail.tts).getLastSpokenText());
        // A cancelled pick leaves the second language off; the button opens the list again.
        click(detail, R.id.imgbtn_second_language);
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.txt_animal_names2).getVisibility());
        click(detail, R.id.imgbtn_second_language);
        assertNotNull(shadowOf(detail).getNextStartedActivityForResult());
        // With no ad loaded, back after ten page changes just closes.
        for (int i = 0; i < 10; i++) {
            click(detail, R.id.imageButton_4);
        }
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void focusLossAndLeavingTheScreenSilenceIt() {
        ActivityController<ImageDetailActivity> controller = controller(2, 0, 0);
        ImageDetailActivity detail = controller.get();
        MediaPlayer player = detail.mediaPlayer;
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(detail.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // A transient loss only pauses the player, while a full loss releases it and clears the
        // field.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(detail.mediaPlayer);

        click(detail, R.id.toggle_slideshow);
        // With the slideshow on, a page change starts a new player. Stopping the activity must
        // release that player and leave the slideshow's progress bar at 0.
        click(detail, R.id.imageButton_4);
        assertNotNull(detail.mediaPlayer);
        controller.pause().stop();
        assertNull(detail.mediaPlayer);
        sleep(1000);
        assertEquals(0, progress(detail));
    }

    @Test
    public void backBeforeTenPageChangesClosesWithoutTheInterstitial() {
        ImageDetailActivity detail = open(2, 0, 0);
        for (int i = 0; i < 9; i++) {
            click(detail, R.id.imageButton_4);
        }
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // After only nine changes, back closes without using the ad, so the loaded interstitial is
        // still held.
        assertNotNull(detail.interstitialAd);
    }

    private ImageDetailActivity open(int category, int position, int favorites) {
        return controller(category, position, favorites).get();
    }

    /** The pager as a grid opens it, after its first sound. */
    private ActivityController<ImageDetailActivity> controller(int category, int position, int favorites) {
        Intent intent = new Intent(context, ImageDetailActivity.class).putExtra("extra_image", position)
                .putExtra("animals_category", category).putExtra("favorites_status", favorites);
        ActivityController<ImageDetailActivity> controller = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup();
        // Runs 600 ms of main-looper time so the first page is shown and its sound has started
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return controller;
    }

    private static String name(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_animal_names)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs any posted work, such as a page change, before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int progress(Activity activity) {
        return ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress();
    }

    private static String toast() {
        // Toasts here carry a custom view, so the message is read from that view's text field.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Returns the resource id the shadow bitmap was decoded from, so icon states can be
        // compared by id.
        return shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
    }

    /** The view of the page the pager shows. */
    private static View pageView(ImageDetailActivity detail) {
        // Uses the same pager tag scheme as the launcher test, with the current item as the
        // position.
        String tag = "android:switcher:" + detail.pager.getId() + ":" + detail.pager.getCurrentItem();
        return detail.getFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The drawable id of the shown page's picture once it has loaded, else 0. */
    private static int picture(ImageDetailActivity detail) {
        Drawable drawable = ((ImageView) pageView(detail).findViewById(R.id.imageView)).getDrawable();
        // A TaskAwareDrawable is what the view holds while the load is still running, so it counts
        // as 0, as does any drawable that is not a bitmap.
        if (drawable instanceof ImageDetailActivity.TaskAwareDrawable || !(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        return shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
    }

    /** The names met on a full round of the next button. */
    private static List<String> walk(ImageDetailActivity detail) {
        List<String> names = new ArrayList<>();
        // Clicking next once per page ends where the walk began, so walks taken one after another
        // start from the same page.
        for (int i = 0; i < detail.pager.getAdapter().getCount(); i++) {
            names.add(name(detail));
            click(detail, R.id.imageButton_4);
        }
        return names;
    }

    /** A finger drag of dx pixels across the middle of the pager. */
    private static void swipe(ImageDetailActivity detail, int dx) {
        View pager = detail.pager;
        // The touch starts half of dx before the centre and ends half of dx after it. For example,
        // dx of -200 runs from 100 px right of centre to 100 px left.
        float x = pager.getWidth() / 2f - dx / 2f;
        float y = pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            // Four moves of a quarter of dx each, 10 ms apart, then the up at 50 ms. A negative dx
            // pages forward and a positive one pages back.
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 4f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background tasks run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails once ten seconds of real time pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling after the sleep runs whatever background work posted to the main thread in the
        // meantime.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the category screen (AnimalQuizMain) under Robolectric the way a user reaches it. open
 * launches the main menu through AppRun, clicks a category button, checks the intent that the
 * click fires and builds the screen from that intent. Helpers then tap a tab, find that page's
 * fragment by the pager's "android:switcher:" tag, and lay its grid out at a fixed size so its
 * rows exist as children that can be read and clicked. The tests check what each tab lists or
 * starts, that favorites refresh after a resume, and that a language chosen in settings renames
 * the items of the next screen opened.
 */
package fruits.and.vegetables.toddler.slidingtabscolors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import animal.fragments.AnimalGridFragment;

import app.database.Animal;
import app.database.AnimalDatabaseHelper;

import fruits.and.vegetables.toddler.AppRun;
import fruits.and.vegetables.toddler.ImageDetailActivity;
import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.game.GameThemeSelection;
import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;
import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;
import fruits.and.vegetables.toddler.settings.Settings_PreferencesActivity;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The category screen as reached from the main menu's fruits button (category 2). */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    @Before
    public void freshRatePrompt() {
        // Clears the static AppRate instance so that every test builds a new one instead of
        // reusing one left by an earlier test in the same process.
        hotchemi.android.rate.AppRate.singleton = null;
    }

    @Test
    public void fruitGridShowsTwentyItemsAndATapOpensThePagerThere() {
        AnimalQuizMain screen = openFruits();
        // Four pages, used below as 0 all items, 1 favorites, 2 quizzes and 3 games.
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
        GridView grid = page(screen, 0);
        assertEquals(20, grid.getCount());
        List<Animal> fruits = new AnimalDatabaseHelper(screen).getAnimalsByCategory(2);
        // The first row's title is the first fruit the database returns, so the grid keeps the
        // database order.
        assertEquals(screen.getString(fruits.get(0).nameResId), titles(grid).get(0));

        // Tapping row 5 must send its position as extra_image, the category as animals_category
        // and 0 as favorites_status, since the tap came from the all-items page; the -1 defaults
        // make a missing extra fail.
        row(grid, 5).performClick();
        Intent pager = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(5, pager.getIntExtra("extra_image", -1));
        assertEquals(2, pager.getIntExtra("animals_category", -1));
        assertEquals(0, pager.getIntExtra("favorites_status", -1));
    }

    @Test
    public void favoritesTabListsTheFavoritedItemsOnResume() {
        ActivityController<AnimalQuizMain> controller = open(R.id.imageButton2);
        AnimalQuizMain screen = controller.get();
        List<Animal> fruits = ((AnimalGridFragment) fragment(screen, 0)).animals;
        // The favorites page is empty at first, so the one favorite set below is all it may list.
        assertEquals(0, page(screen, 1).getCount());

        // As the pager's favorite button does, while the category screen waits behind it.
        new AnimalDatabaseHelper(screen).updateFavoritesStatus(fruits.get(3).animalId, 1);
        // A full trip from pause to resume, as when the pager activity is closed; idling the main
        // looper then runs what the resume posted before the page is read.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        GridView favorites = page(screen, 1);
        assertEquals(List.of(screen.getString(fruits.get(3).nameResId)), titles(favorites));
        assertFalse(titles(favorites).contains(screen.getString(fruits.get(4).nameResId)));
        // Favorite rows must use the same thumbnail height that ScreenUtils gives for the screen's
        // column count.
        int thumbnailSize = ScreenUtils.getThumbnailSize(screen, ScreenUtils.getSpanCount(screen));
        assertEquals(thumbnailSize, row(favorites, 0).findViewById(R.id.imageView1).getLayoutParams().height);

        row(favorites, 0).performClick();
        Intent pager = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), pager.getComponent().getClassName());
        // From the favorites page the pager is opened with favorites_status 1.
        assertEquals(1, pager.getIntExtra("favorites_status", -1));
    }

    @Test
    public void quizTabStartsBothQuizzes() {
        AnimalQuizMain screen = openFruits();
        View quizTab = select(screen, 2);
        quizTab.findViewById(R.id.btnTextToImage).performClick();
        // CategoryID defaults to 0, not 2, so a missing extra fails.
        assertEquals(2, assertStarted(screen, AnimalQuiz2_TextToImage.class).getIntExtra("CategoryID", 0));
        quizTab.findViewById(R.id.btnImageToText).performClick();
        assertStarted(screen, AnimalQuiz4_ImageToText.class);
    }

    @Test
    public void gamesTabStartsTheGamesMenu() {
        // Fruits have a games tab of their own; all items and vegetables share the other one.
        for (int button : new int[] {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3}) {
            // Each button gets a fresh menu and screen; tab 3 is the games tab in every category.
            AnimalQuizMain screen = open(button).get();
            select(screen, 3).findViewById(R.id.btnGames).performClick();
            assertStarted(screen, GameThemeSelection.class);
        }
    }

    @Test
    public void languagePickedInSettingsNamesTheItemsOfTheNextScreen() {
        AnimalQuizMain screen = openFruits();
        // Before any setting is changed, the first fruit has its English name.
        assertEquals("Apple", titles(page(screen, 0)).get(0));
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        // The settings item must finish the category screen; the settings activity is then taken
        // up through AppRun.follow.
        assertTrue(screen.isFinishing());
        Settings_PreferencesActivity settings = AppRun.follow(screen, Settings_PreferencesActivity.class);

        ListView preferences = settings.getListView();
        // Row 0 of the preference list is the language preference; clicking it opens a list
        // dialog.
        preferences.performItemClick(preferences.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        // The dialog's list has no child rows until laid out; it must then show 10 languages, and
        // row 1 stores "tr".
        layOut(rows);
        assertEquals(10, rows.getChildCount());
        rows.getChildAt(1).performClick();
        // Lets the dialog's dismissal and the preference write posted by the click run before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("tr", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString(settings.getString(R.string.custom_language_key), null));
        // The preference summary now shows the chosen language by its own name.
        assertEquals("Türkçe", ((TextView) preferences.getChildAt(0).findViewById(R.id.summary)).getText().toString());

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // Only a screen opened after the change is checked, since the first one has already
        // finished.
        assertEquals("Elma", titles(page(openFruits(), 0)).get(0));
    }

    private static AnimalQuizMain openFruits() {
        return open(R.id.imageButton2).get();
    }

    /** Clicks a category button of the main menu and starts the screen it asks for. */
    private static ActivityController<AnimalQuizMain> open(int button) {
        Activity menu = AppRun.launch();
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(AnimalQuizMain.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AnimalQuizMain.class, intent).setup();
    }

    private static android.app.Fragment fragment(Activity screen, int position) {
        // FragmentPagerAdapter adds each page fragment under this tag, so the lookup is null for a
        // page the pager has not made.
        return screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** Taps the tab of a page and returns the page's view. */
    private static View select(Activity screen, int position) {
        ViewGroup tabs = screen.findViewById(R.id.tabs);
        tabs.getChildAt(position).performClick();
        // Fails if the tab does not move the pager to its page.
        assertEquals(position, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        return fragment(screen, position).getView();
    }

    private static GridView page(Activity screen, int position) {
        GridView grid = (GridView) select(screen, position);
        // Without layout a GridView has no child rows, and titles and row would find nothing.
        layOut(grid);
        return grid;
    }

    private static void layOut(View view) {
        // EXACTLY specs fix the view at 1080 by 4000 pixels whatever its parent; only rows that
        // fit that height become children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static View row(GridView grid, int position) {
        // Children are counted from the first visible row, so this gives null for a row that is
        // not laid out.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Reads only the laid-out rows, not every item of the adapter.
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
        return titles;
    }

    private static Intent assertStarted(Activity from, Class<? extends Activity> expected) {
        // Takes the next started intent off the queue, so successive calls check successive
        // starts; if none was started it is null and the line below throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}

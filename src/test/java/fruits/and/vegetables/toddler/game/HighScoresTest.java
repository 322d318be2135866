/*
 * Score rows are written straight into the scores table. The test then reaches the high scores
 * screen as a user would, from the games menu of category 3, and reads each difficulty page back
 * cell by cell. It checks that rows are ordered by score and split by difficulty tab. It also
 * checks that deleting the easy scores through the menu popup removes only difficulty 1 rows of
 * the shown category, using counts taken through getScores.
 */
package fruits.and.vegetables.toddler.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.database.AnimalDatabaseHelper;

import fruits.and.vegetables.toddler.AppRun;
import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.common.view.SlidingTabLayout;
import fruits.and.vegetables.toddler.game.highscores.HighScores_Main;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
    /**
     * A helper on the test's application; each test runs in a new application, so the tables hold
     * only the rows it stores.
     */
    private final AnimalDatabaseHelper db = new AnimalDatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * elapsed_time is kept as mm:ss text, so it is passed as a string. Difficulty 1 is the first
     * tab, which delete_easy empties below.
     */
    private void store(int difficulty, int category, int score, String time, int tries) {
        ContentValues row = new ContentValues();
        row.put("score", score);
        row.put("elapsed_time", time);
        row.put("difficulty_level", difficulty);
        row.put("tries", tries);
        row.put("category_id", category);
        db.getWritableDatabase().insert("scores", null, row);
    }

    private int stored(int difficulty, int category) {
        db.openReadableDatabase();
        Cursor rows = db.getScores(difficulty, category);
        int count = rows.getCount();
        rows.close();
        return count;
    }

    /** One column of a difficulty's page, header row first. */
    private static List<String> column(HighScores_Main screen, int page, int id) {
        // Pager pages are found by the tag FragmentPagerAdapter gives them,
        // android:switcher:<pager id>:<position>, so page 0 is difficulty 1. A page not created
        // yet would give null here.
        ListView list = (ListView) screen.highScoresFragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        ListAdapter adapter = list.getAdapter();
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with a null convertView, and trim makes the comparison
            // ignore surrounding blanks.
            cells.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString().trim());
        }
        return cells;
    }

    @Test
    public void pagesListTheCategoryHighestFirstAndDeleteEmptiesOnlyThatDifficulty() {
        // Three easy rows of category 3 arrive out of order. One easy row of category 2 and one
        // difficulty 2 row of category 3 must stay off the easy page and must survive the delete.
        store(1, 3, 400, "00:40", 9);
        store(1, 3, 900, "00:20", 7);
        store(1, 3, 650, "00:31", 8);
        store(1, 2, 990, "00:15", 6);
        store(2, 3, 1500, "01:00", 14);

        // imageButton3 selects category 3, so the 990 row of category 2 never appears.
        GameThemeSelection menu = MemoryGameTest.gamesMenu(R.id.imageButton3);
        menu.findViewById(R.id.game_button_highscores).performClick();
        HighScores_Main screen = AppRun.follow(menu, HighScores_Main.class);

        // Rows sort by score descending (900, 650, 400), and tries and time stay with their own
        // row rather than being sorted themselves.
        assertEquals(List.of("Score", "900", "650", "400"), column(screen, 0, R.id.txtScore));
        assertEquals(List.of("Tries", "7", "8", "9"), column(screen, 0, R.id.txtTries));
        assertEquals(List.of("Time", "00:20", "00:31", "00:40"), column(screen, 0, R.id.txtTime));
        SlidingTabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        // The tab at index 1 shows difficulty 2, whose only row is 1500.
        tabs.tabStrip.getChildAt(1).performClick();
        assertEquals(List.of("Score", "1500"), column(screen, 1, R.id.txtScore));

        tabs.tabStrip.getChildAt(0).performClick();
        // The delete item opens a popup of difficulties, and its listener is invoked directly with
        // the delete_easy item.
        shadowOf(screen).clickMenuItem(R.id.highscore_delete);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete_easy));

        // Page 0 keeps only its header, while the counts show that the other category and the
        // other difficulty kept their rows.
        assertEquals(List.of("Score"), column(screen, 0, R.id.txtScore));
        assertEquals(0, stored(1, 3));
        assertEquals(1, stored(1, 2));
        assertEquals(1, stored(2, 3));
    }
}

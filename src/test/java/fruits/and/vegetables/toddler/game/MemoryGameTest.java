/*
 * The memory game is played end to end in Robolectric. gamesMenu reaches the games menu through
 * the main menu, the category screen and its games tab, and each test starts a difficulty from
 * there. The tests read the board's buttons and the card values the game activity holds. turn taps
 * a pair and waits in real time for the delayed check by polling secondCard. Separately, the main
 * looper's clock is advanced to move the game timer. setUp shortens the flip delay through the
 * default preferences and gives all media a long duration, and tearDown stops the shared
 * SoundManager.
 */
package fruits.and.vegetables.toddler.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import app.database.AnimalDatabaseHelper;
import app.database.SoundManager;

import fruits.and.vegetables.toddler.AppRun;
import fruits.and.vegetables.toddler.MainMenuAnimalSounds;
import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Long media: a looping shadow player over short media makes idleFor(65 s) run without end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Both cards stay up 20 ms instead of 800 before the check.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("turncard_settings", 20).commit();
    }

    @After
    public void tearDown() {
        // SoundManager holds its player statically, so it is stopped after every test in the
        // process.
        SoundManager.stop();
    }

    /** The games menu, reached as the user reaches it: a category button, then the games tab. */
    static GameThemeSelection gamesMenu(int categoryButton) {
        // The rate singleton is cleared here as well, because this helper launches the main menu
        // for other test classes too.
        hotchemi.android.rate.AppRate.singleton = null;
        MainMenuAnimalSounds menu = AppRun.launch();
        menu.findViewById(categoryButton).performClick();
        AnimalQuizMain screen = AppRun.follow(menu, AnimalQuizMain.class);
        ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(3).performClick();
        screen.findViewById(R.id.btnGames).performClick();
        return AppRun.follow(screen, GameThemeSelection.class);
    }

    /** The board's buttons, row by row. */
    private static List<List<Button>> board(Activity game) {
        // The board's TableLayout is the first child of the view with id TableRow03, and each of
        // its children is one row of card buttons.
        TableLayout table = (TableLayout) ((ViewGroup) game.findViewById(R.id.TableRow03)).getChildAt(0);
        List<List<Button>> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            List<Button> buttons = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                buttons.add((Button) row.getChildAt(c));
            }
            rows.add(buttons);
        }
        return rows;
    }

    /** Taps two cards and waits for the delayed check, which a timer thread hands to the main looper. */
    private static void turn(ZManagerEasy game, Button first, Button second) throws InterruptedException {
        first.performClick();
        second.performClick();
        // The check arrives after the flip delay, 20 ms here, through a timer thread. The loop
        // sleeps in real time and idles the looper until secondCard is cleared, giving up after
        // 500 tries, about five seconds.
        for (int i = 0; i < 500 && game.secondCard != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void easyGameWithOneMissEndsOnTheResultScreenAndStoresItsRow() throws InterruptedException {
        GameThemeSelection menu = gamesMenu(R.id.imageButton2);
        assertEquals(View.GONE, menu.findViewById(R.id.game_button_hard).getVisibility());
        menu.findViewById(R.id.game_button_easy).performClick();
        ZManagerEasy game = AppRun.follow(menu, ZManagerEasy.class);

        Map<Integer, List<Button>> pairs = new TreeMap<>();
        for (List<Button> row : board(game)) {
            for (Button button : row) {
                // A button id gives its card's indexes: the first is id / 100 and the second id %
                // 100, so id 203 reads cardValues[2][3]. Grouping buttons by value yields the
                // pairs.
                int id = button.getId();
                pairs.computeIfAbsent(game.cardValues[id / 100][id % 100], v -> new ArrayList<>()).add(button);
            }
        }
        // Six distinct values mean six pairs. The TreeMap keeps them ordered by value, so
        // pairs.get(0) and pairs.get(1) exist.
        assertEquals(6, pairs.size());

        // One card of value 0 with one of value 1 is a miss: the score drops to -10 and both cards
        // stay visible.
        turn(game, pairs.get(0).get(0), pairs.get(1).get(0));
        assertEquals("Score: -10", text(game, R.id.text_score));
        assertEquals(View.VISIBLE, pairs.get(0).get(0).getVisibility());

        // The clock runs past a minute, so the seconds within the minute (5) alone would still earn
        // a bonus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        for (List<Button> pair : pairs.values()) {
            // Each matched pair is hidden. After the sixth pair the game finishes and starts the
            // result screen.
            turn(game, pair.get(0), pair.get(1));
            assertEquals(View.INVISIBLE, pair.get(1).getVisibility());
        }
        assertTrue(game.isFinishing());

        ActivityController<ZMemoryGameResult> shown = AppRun.followController(game, ZMemoryGameResult.class);
        ZMemoryGameResult result = shown.get();
        // Seven tries are the miss plus six matches. 590 is -10 + 6 * 100, and at 01:05 the bonus
        // is 0, so the total stays 590.
        assertEquals("7", text(result, R.id.score_text_tries));
        assertEquals("590", text(result, R.id.score_text_score));
        assertEquals("01:05", text(result, R.id.score_text_time));
        assertEquals("0", text(result, R.id.score_text_bonus));
        assertEquals("590", text(result, R.id.score_text_total));
        assertEquals("Easy", text(result, R.id.score_text_difficulty));
        // Turning the device makes the result screen again; its score is stored once.
        shown.recreate();
        result = shown.get();
        assertEquals("590", text(result, R.id.score_text_total));

        // The row must be stored once despite the recreate: getScores(1, 2) is difficulty 1,
        // category 2, and the asserts read score at column 1, time at 2 and tries at 4.
        AnimalDatabaseHelper db = new AnimalDatabaseHelper(context);
        db.openReadableDatabase();
        Cursor rows = db.getScores(1, 2);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(590, rows.getInt(1));
        assertEquals("01:05", rows.getString(2));
        assertEquals(7, rows.getInt(4));
        rows.close();
        db.close();

        // Replay finishes the result screen and starts a new easy game that still carries category
        // 2.
        result.findViewById(R.id.score_button_replay).performClick();
        assertTrue(result.isFinishing());
        ZManagerEasy again = AppRun.follow(result, ZManagerEasy.class);
        assertEquals(2, again.categoryId);
    }

    @Test
    public void mediumAndHardBoardsHaveTheirSizes() {
        GameThemeSelection menu = gamesMenu(R.id.imageButton1);
        menu.findViewById(R.id.game_button_medium).performClick();
        ZManagerMedium medium = AppRun.follow(menu, ZManagerMedium.class);
        List<List<Button>> rows = board(medium);
        // Medium is 5 rows of 4, or 20 cards; hard is 8 rows of 6, or 48 cards.
        assertEquals(5, rows.size());
        assertEquals(4, rows.get(0).size());

        // Hard is hidden for category 2, as the easy test shows, but visible for category 1.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.game_button_hard).getVisibility());
        menu.findViewById(R.id.game_button_hard).performClick();
        ZManagerHard hard = AppRun.follow(menu, ZManagerHard.class);
        rows = board(hard);
        assertEquals(8, rows.size());
        assertEquals(6, rows.get(0).size());
        // There is one slot for each value 0..23. Any value outside that range throws
        // ArrayIndexOutOfBoundsException, and every value must appear exactly twice.
        int[] seen = new int[24];
        for (int[] column : hard.cardGrid) {
            for (int value : column) {
                seen[value]++;
            }
        }
        for (int count : seen) {
            assertEquals(2, count);
        }
    }

    @Test
    public void aRecreatedGameKeepsItsCategory() {
        GameThemeSelection menu = gamesMenu(R.id.imageButton3);
        menu.findViewById(R.id.game_button_easy).performClick();
        ActivityController<ZManagerEasy> easy = AppRun.followController(menu, ZManagerEasy.class);
        // recreate destroys the activity and creates it again with its saved state; categoryId
        // must survive that for each difficulty.
        easy.recreate();
        assertEquals(3, easy.get().categoryId);
        // The menu stays alive underneath each game, so its other buttons can still be clicked.
        menu.findViewById(R.id.game_button_medium).performClick();
        ActivityController<ZManagerMedium> medium = AppRun.followController(menu, ZManagerMedium.class);
        medium.recreate();
        assertEquals(3, medium.get().categoryId);
        menu.findViewById(R.id.game_button_hard).performClick();
        ActivityController<ZManagerHard> hard = AppRun.followController(menu, ZManagerHard.class);
        hard.recreate();
        assertEquals(3, hard.get().categoryId);
    }

    /** A pause without a stop, as under a dialog or another window, leaves the clocks running. */
    @Test
    public void clocksRunOnAfterAPauseWithoutAStop() {
        GameThemeSelection menu = gamesMenu(R.id.imageButton3);
        // Map.of gives no iteration order, so the games may run in any order; each one is
        // destroyed before the next starts.
        Map<Integer, Class<? extends Activity>> games = Map.of(R.id.game_button_easy, ZManagerEasy.class,
                R.id.game_button_medium, ZManagerMedium.class, R.id.game_button_hard, ZManagerHard.class);
        for (Map.Entry<Integer, Class<? extends Activity>> game : games.entrySet()) {
            menu.findViewById(game.getKey()).performClick();
            ActivityController<? extends Activity> controller = AppRun.followController(menu, game.getValue());
            // 2.5 s, then a pause and resume, then 3 s more makes 5.5 s, shown as 00:05. This
            // shows that a pause without a stop neither halts nor resets the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("Time: 00:05", text(controller.get(), R.id.text_time));
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void resultMenuButtonClosesTheResult() {
        // The result screen is started directly with only a game_time extra. Its menu button must
        // close it without starting anything.
        Intent intent = new Intent(context, ZMemoryGameResult.class).putExtra("game_time", "00:50");
        ZMemoryGameResult result = (ZMemoryGameResult) AppRun.start(intent);
        result.findViewById(R.id.score_button_menu).performClick();
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}

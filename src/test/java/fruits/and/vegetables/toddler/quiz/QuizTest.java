/*
 * The two quiz activities are driven by their buttons and read through their fields:
 * AnimalQuiz2_TextToImage shows a name and asks for a picture, and AnimalQuiz4_ImageToText the
 * reverse. Helpers find right and wrong buttons by comparing the resource a drawable was created
 * from with the asked item's. Each tap idles the main looper so posted work runs. Answer dialogs
 * close on a java.util.Timer thread, so those waits poll in real time, while other delays advance
 * only looper time. A round is five questions ending in a result dialog. The tests check its text,
 * score and image, and also replay with the interstitial, recreation, leaving early, the speech
 * fallback and the music toggle.
 */
package fruits.and.vegetables.toddler.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.Animal;
import app.database.SoundManager;

import fruits.and.vegetables.toddler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Plays both quizzes through their buttons, as started from the category screen's quiz tab.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default locale is saved before each test and restored after it, so a language change
     * made by one test does not carry into the next.
     */
    private Locale savedLocale;

    @Before
    public void setUp() {
        savedLocale = Locale.getDefault();
        // Long clips: each end of the looping background music doubles the shadow player's pending
        // events, which would swamp the main looper within a round.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    @After
    public void tearDown() {
        // SoundManager keeps its player in a static field, so it is stopped between tests.
        SoundManager.stop();
        Locale.setDefault(savedLocale);
    }

    // ---- driving the name-to-picture quiz

    private AnimalQuiz2_TextToImage startTextToImage(int categoryId) {
        // CategoryID picks the item set; in this quiz, category 2 yields 20 items.
        Intent intent = new Intent(context, AnimalQuiz2_TextToImage.class).putExtra("CategoryID", categoryId);
        // setup takes the quiz to resumed and visible, so the first question is already shown.
        return Robolectric.buildActivity(AnimalQuiz2_TextToImage.class, intent).setup().get();
    }

    /** The asked item, found by the name on screen. */
    private static Animal asked(AnimalQuiz2_TextToImage quiz) {
        // The screen shows the localized name, so each item's nameResId is resolved with getString
        // for the comparison. No match fails the test.
        String name = quiz.questionNumberTextView.getText().toString();
        for (Object o : quiz.quizAnimals) {
            if (quiz.getString(((Animal) o).nameResId).equals(name)) {
                return (Animal) o;
            }
        }
        throw new AssertionError("no item named " + name);
    }

    /** The picture buttons showing (right) or not showing (!right) the asked item; exactly one is right. */
    private static List<View> pictures(AnimalQuiz2_TextToImage quiz, boolean right) {
        int image = asked(quiz).imageResId;
        List<View> found = new ArrayList<>();
        int rightCount = 0;
        for (View b : buttons(quiz.buttonTable)) {
            // The shadow drawable records the resource id it was created from, which identifies
            // the picture without comparing bitmaps.
            boolean isRight = shadowOf(((ImageButton) b).getDrawable()).getCreatedFromResId() == image;
            rightCount += isRight ? 1 : 0;
            if (isRight == right) {
                found.add(b);
            }
        }
        // Exactly one of the four buttons must show the asked item, whichever list right asks for.
        assertEquals(1, rightCount);
        return found;
    }

    // ---- driving the picture-to-name quiz

    private AnimalQuiz4_ImageToText startImageToText() {
        Intent intent = new Intent(context, AnimalQuiz4_ImageToText.class);
        return Robolectric.buildActivity(AnimalQuiz4_ImageToText.class, intent).setup().get();
    }

    /** The name buttons naming (right) or not naming (!right) the shown picture; exactly one is right. */
    private static List<View> names(AnimalQuiz4_ImageToText quiz, boolean right) {
        // This is the resource the shown picture was created from, which each button's name is
        // mapped against.
        int shown = shadowOf(quiz.animalImageView.getDrawable()).getCreatedFromResId();
        List<View> found = new ArrayList<>();
        int rightCount = 0;
        for (View b : buttons(quiz.buttonTableLayout)) {
            // imageByName maps a button's text to a picture resource. The cast is unboxed for ==,
            // so a name missing from the map throws NullPointerException and fails the test.
            boolean isRight = ((Integer) quiz.imageByName.get(((Button) b).getText().toString())) == shown;
            rightCount += isRight ? 1 : 0;
            if (isRight == right) {
                found.add(b);
            }
        }
        assertEquals(1, rightCount);
        return found;
    }

    // ---- shared

    private static List<View> buttons(ViewGroup table) {
        List<View> all = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                all.add(row.getChildAt(c));
            }
        }
        // Both tables are 2 rows of 2, giving four choices: one right and three wrong, which is
        // why misses cycle with m % 3.
        assertEquals(2, table.getChildCount());
        assertEquals(4, all.size());
        return all;
    }

    private static void tap(View v) {
        // checkedPerformClick fails if the view is not shown or not enabled, so tapping a finished
        // button throws instead of passing silently.
        shadowOf(v).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleSeconds(int seconds) {
        // Only looper time moves here, which runs delayed posts; it does nothing for real timer
        // threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The dialog's java.util.Timer runs on a real thread; its dismissal then waits on the main looper. */
    private static void awaitClosedByItsTimer(Dialog dialog) throws InterruptedException {
        // Polls for up to ten seconds of wall time and idles the looper every 100 ms so the posted
        // dismissal runs.
        long deadline = System.currentTimeMillis() + 10_000;
        while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the latest dialog is the yes dialog (true) or the no dialog (false), and showing. */
    private void assertAnswerDialog(boolean yes) {
        // Both answer dialogs use one layout, and the picture's content description tells them
        // apart.
        Dialog d = latestDialog();
        assertTrue(d.isShowing());
        View picture = d.findViewById(R.id.dialog_imagebutton);
        assertEquals(context.getString(yes ? R.string.layout_correct : R.string.layout_wrong),
                picture.getContentDescription());
    }

    private static void assertEffect(MediaPlayer player, int rawId) {
        // getSourceResId is the raw resource the shadow player was created from, and the player
        // must also be playing.
        assertEquals(rawId, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }

    private void assertResult(Dialog result, int right, int guesses, int score, int image) {
        assertTrue(result.isShowing());
        // quiz_result is formatted with right answers, guesses and score, in that order.
        assertEquals(context.getString(R.string.quiz_result, right, guesses, score),
                ((TextView) result.findViewById(R.id.tvQuizResult)).getText().toString());
        ImageView picture = result.findViewById(R.id.imageView_quizResult);
        // The result picture is the view's background, not an image drawable.
        assertEquals(image, shadowOf(picture.getBackground()).getCreatedFromResId());
    }

    /** Plays one name-to-picture round with the given misses on its first question. */
    private void playTextToImage(AnimalQuiz2_TextToImage quiz, int misses) {
        Set<String> askedNames = new HashSet<>();
        for (int q = 0; q < 5; q++) {
            askedNames.add(quiz.questionNumberTextView.getText().toString());
            // Misses happen only on the first question. m % 3 cycles through the three wrong
            // buttons, so a seventh miss taps wrong button 0 again.
            for (int m = 0; m < (q == 0 ? misses : 0); m++) {
                tap(pictures(quiz, false).get(m % 3));
            }
            tap(pictures(quiz, true).get(0));
            // One second of looper time lets the next question show before the loop reads it.
            idleSeconds(1);
        }
        // Five distinct names show that no item was asked twice in the round.
        assertEquals(5, askedNames.size());
    }

    private void playImageToText(AnimalQuiz4_ImageToText quiz, int misses) {
        Set<String> askedNames = new HashSet<>();
        for (int q = 0; q < 5; q++) {
            askedNames.add(quiz.currentAnswer);
            for (int m = 0; m < (q == 0 ? misses : 0); m++) {
                tap(names(quiz, false).get(m % 3));
            }
            tap(names(quiz, true).get(0));
            idleSeconds(1);
        }
        assertEquals(5, askedNames.size());
    }

    private static void clickResult(Dialog result, int buttonId) {
        tap(result.findViewById(buttonId));
        // Each result button must dismiss the dialog it belongs to.
        assertFalse(result.isShowing());
    }

    /** Records whether the held interstitial gets shown. */
    private static boolean[] watchAd(InterstitialAd ad) {
        // A one-element array lets the anonymous callback set a flag the test can read afterwards;
        // dismissal is taken as the sign of showing.
        boolean[] shown = {false};
        assertNotNull(ad);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                shown[0] = true;
            }
        });
        return shown;
    }

    // ---- tests

    @Test
    public void textToImageRoundWithOneMissEndsInResultThenYesRestartsAndNoCloses() throws Exception {
        AnimalQuiz2_TextToImage quiz = startTextToImage(2);
        // Category 2 holds 20 items. The asked item's recording plays on mSuccessPlayer as soon as
        // the question shows.
        assertEquals(20, quiz.quizAnimals.size());
        String first = quiz.questionNumberTextView.getText().toString();
        assertEffect(quiz.mSuccessPlayer, asked(quiz).soundResId);

        // A miss: the table shakes, the fall plays, the no dialog shows, and the question stays.
        assertFalse(shadowOf(quiz.buttonTable).getAnimations().contains(quiz.shakeAnimation));
        // The shake animation must be absent before the miss and attached to the table after it.
        tap(pictures(quiz, false).get(0));
        assertTrue(shadowOf(quiz.buttonTable).getAnimations().contains(quiz.shakeAnimation));
        assertEffect(quiz.mPlayer, R.raw.asong_wronganswerfall);
        assertAnswerDialog(false);
        Dialog no = latestDialog();
        // Tapping the no dialog's picture closes it. After two seconds of looper time, the same
        // question is still asked.
        tap(no.findViewById(R.id.dialog_imagebutton));
        assertFalse(no.isShowing());
        idleSeconds(2);
        assertEquals(first, quiz.questionNumberTextView.getText().toString());

        // The speaker says the name again.
        tap(quiz.findViewById(R.id.imageButtonSpeaker));
        assertEffect(quiz.mSuccessPlayer, asked(quiz).soundResId);

        // A hit: applause and the yes dialog, which closes itself after a second; its pictures are done.
        View right = pictures(quiz, true).get(0);
        tap(right);
        assertEffect(quiz.mPlayer, R.raw.asong_correctanswerapplause);
        assertAnswerDialog(true);
        Dialog yes = latestDialog();
        // The right button is disabled at once, so it cannot be scored twice.
        assertFalse(right.isEnabled());
        awaitClosedByItsTimer(yes);
        idleSeconds(1);

        // The other four questions; all five asked items differ.
        Set<String> askedNames = new HashSet<>();
        askedNames.add(first);
        for (int q = 1; q < 5; q++) {
            String name = quiz.questionNumberTextView.getText().toString();
            askedNames.add(name);
            assertEffect(quiz.mSuccessPlayer, asked(quiz).soundResId);
            tap(pictures(quiz, true).get(0));
            idleSeconds(1);
        }
        assertEquals(5, askedNames.size());
        Dialog result = latestDialog();
        // 5 right out of 6 guesses gives 83, which is 5 * 100 / 6 truncated. 83 lies in the 70+
        // band, so the image is ic_quiz_result1.
        assertResult(result, 5, 6, 83, R.drawable.ic_quiz_result1);

        // Yes: the loaded interstitial shows, then a fresh round counts from zero.
        boolean[] adShown = watchAd(quiz.mInterstitialAd);
        InterstitialAd oldAd = quiz.mInterstitialAd;
        clickResult(result, R.id.btnYes);
        assertTrue(adShown[0]);
        assertNotSame(oldAd, quiz.mInterstitialAd);
        // The replay counts from zero, so 5 right out of 5 gives 100.
        playTextToImage(quiz, 0);
        Dialog second = latestDialog();
        assertNotSame(result, second);
        assertResult(second, 5, 5, 100, R.drawable.ic_quiz_result1);

        // No closes the quiz.
        clickResult(second, R.id.btnNo);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void imageToTextRoundWithOneMissEndsInResultThenYesRestartsAndNoCloses() throws Exception {
        AnimalQuiz4_ImageToText quiz = startImageToText();
        // Started without a CategoryID, this quiz draws from 45 items.
        assertEquals(45, quiz.animalCount);
        String first = quiz.currentAnswer;

        assertFalse(shadowOf(quiz.buttonTableLayout).getAnimations().contains(quiz.shakeAnimation));
        tap(names(quiz, false).get(0));
        assertTrue(shadowOf(quiz.buttonTableLayout).getAnimations().contains(quiz.shakeAnimation));
        assertEffect(quiz.mediaPlayer, R.raw.asong_wronganswerfall);
        assertAnswerDialog(false);
        Dialog no = latestDialog();
        tap(no.findViewById(R.id.dialog_imagebutton));
        assertFalse(no.isShowing());
        idleSeconds(2);
        // currentAnswer still names the first item, so a miss does not move to the next question.
        assertEquals(first, quiz.currentAnswer);

        View right = names(quiz, true).get(0);
        tap(right);
        assertEffect(quiz.mediaPlayer, R.raw.asong_correctanswerapplause);
        assertAnswerDialog(true);
        Dialog yes = latestDialog();
        assertFalse(right.isEnabled());
        awaitClosedByItsTimer(yes);
        idleSeconds(1);

        Set<String> askedNames = new HashSet<>();
        askedNames.add(first);
        for (int q = 1; q < 5; q++) {
            askedNames.add(quiz.currentAnswer);
            tap(names(quiz, true).get(0));
            idleSeconds(1);
        }
        assertEquals(5, askedNames.size());
        Dialog result = latestDialog();
        assertResult(result, 5, 6, 83, R.drawable.ic_quiz_result1);

        boolean[] adShown = watchAd(quiz.interstitialAd);
        InterstitialAd oldAd = quiz.interstitialAd;
        clickResult(result, R.id.btnYes);
        assertTrue(adShown[0]);
        assertNotSame(oldAd, quiz.interstitialAd);
        playImageToText(quiz, 0);
        Dialog second = latestDialog();
        assertNotSame(result, second);
        assertResult(second, 5, 5, 100, R.drawable.ic_quiz_result1);

        clickResult(second, R.id.btnNo);
        assertTrue(quiz.isFinishing());
    }

    /** 2 misses give 71 (band 70+), 6 give 45 (band 45-69), 7 give 41 (band below 45), in both quizzes. */
    @Test
    public void scoreBandsPickTheResultImage() {
        // Each case is misses, expected score and expected image: 5 * 100 / 7 = 71, 5 * 100 / 11 =
        // 45 and 5 * 100 / 12 = 41, all truncated.
        int[][] cases = {{2, 71, R.drawable.ic_quiz_result1}, {6, 45, R.drawable.ic_quiz_result2},
                {7, 41, R.drawable.ic_quiz_result3}};
        // Both quizzes stay open through all cases; Yes starts each new round from zero.
        AnimalQuiz2_TextToImage textToImage = startTextToImage(3);
        AnimalQuiz4_ImageToText imageToText = startImageToText();
        for (int[] c : cases) {
            playTextToImage(textToImage, c[0]);
            // Guesses are the five hits plus the misses.
            assertResult(textToImage.resultDialog, 5, 5 + c[0], c[1], c[2]);
            clickResult(textToImage.resultDialog, R.id.btnYes);

            playImageToText(imageToText, c[0]);
            assertResult(imageToText.resultDialog, 5, 5 + c[0], c[1], c[2]);
            clickResult(imageToText.resultDialog, R.id.btnYes);
        }
    }

    /** Turning the device mid-round keeps the category and the counts, and the round goes on. */
    @Test
    public void aRecreatedQuizGoesOnWithItsCategoryAndCounts() throws Exception {
        Intent intent = new Intent(context, AnimalQuiz2_TextToImage.class).putExtra("CategoryID", 2);
        ActivityController<AnimalQuiz2_TextToImage> textToImage =
                Robolectric.buildActivity(AnimalQuiz2_TextToImage.class, intent).setup();
        // The first question gets a miss and then a hit, and each dialog is left to close by its
        // timer before the recreate. The four remaining hits must still end at 5 of 6 and 83.
        tap(pictures(textToImage.get(), false).get(0));
        awaitClosedByItsTimer(latestDialog());
        tap(pictures(textToImage.get(), true).get(0));
        awaitClosedByItsTimer(latestDialog());
        idleSeconds(1);
        textToImage.recreate();
        AnimalQuiz2_TextToImage quiz = textToImage.get();
        // Category 2 still holds 20 items after recreation.
        assertEquals(20, quiz.quizAnimals.size());
        for (int q = 1; q < 5; q++) {
            tap(pictures(quiz, true).get(0));
            idleSeconds(1);
        }
        assertResult(quiz.resultDialog, 5, 6, 83, R.drawable.ic_quiz_result1);

        intent = new Intent(context, AnimalQuiz4_ImageToText.class).putExtra("CategoryID", 3);
        ActivityController<AnimalQuiz4_ImageToText> imageToText =
                Robolectric.buildActivity(AnimalQuiz4_ImageToText.class, intent).setup();
        tap(names(imageToText.get(), false).get(0));
        awaitClosedByItsTimer(latestDialog());
        tap(names(imageToText.get(), true).get(0));
        awaitClosedByItsTimer(latestDialog());
        idleSeconds(1);
        imageToText.recreate();
        AnimalQuiz4_ImageToText other = imageToText.get();
        // CategoryID 3 gives 25 items in this quiz, against 45 without a category.
        assertEquals(25, other.animalCount);
        for (int q = 1; q < 5; q++) {
            tap(names(other, true).get(0));
            idleSeconds(1);
        }
        assertResult(other.resultDialog, 5, 6, 83, R.drawable.ic_quiz_result1);
    }

    /** Leaving during the yes dialog: the pending next question neither shows nor speaks. */
    @Test
    public void leavingDuringTheYesDialogAsksNothingMore() {
        AnimalQuiz2_TextToImage quiz = startTextToImage(2);
        String name = quiz.questionNumberTextView.getText().toString();
        tap(pictures(quiz, true).get(0));
        // finish comes before the one-second step. The next question must then not replace the
        // name, and mSuccessPlayer is null, so nothing plays.
        quiz.finish();
        idleSeconds(2);
        assertEquals(name, quiz.questionNumberTextView.getText().toString());
        assertNull(quiz.mSuccessPlayer);
    }

    /** Where the app language has no recordings, the speaker has the engine say the asked name. */
    @Test
    public void speakerSpeaksTheNameWhenNoRecordingExists() {
        // French is set as the app language and made available to the shadow engine. onInit is
        // then invoked by hand with SUCCESS to complete the engine's start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language_settings", "fr").commit();
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        AnimalQuiz2_TextToImage quiz = startTextToImage(1);
        shadowOf(quiz.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Nothing is spoken until the speaker is tapped. Then the engine speaks exactly the name
        // on screen, and no recording player exists.
        assertNull(shadowOf(quiz.tts).getLastSpokenText());
        tap(quiz.findViewById(R.id.imageButtonSpeaker));
        assertEquals(quiz.questionNumberTextView.getText().toString(), shadowOf(quiz.tts).getLastSpokenText());
        assertNull(quiz.mSuccessPlayer);
    }

    /** The sound item stops and restarts the music and the choice holds for the next start, in both quizzes. */
    @Test
    public void soundMenuTogglesMusicAndPersists() {
        for (int k = 0; k < 2; k++) {
            // Each pass starts a quiz with music playing, turns it off, starts a second quiz to
            // show the choice is kept in transition_sound, then turns it back on. The second pass
            // relies on the first leaving the music on.
            Activity quiz = k == 0 ? startTextToImage(2) : startImageToText();
            assertTrue(SoundManager.player.isPlaying());
            shadowOf(quiz).clickMenuItem(R.id.menu_toogle_volume);
            // Turning the music off leaves the static player null and stores false.
            assertNull(SoundManager.player);
            assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("transition_sound", true));

            Activity again = k == 0 ? startTextToImage(2) : startImageToText();
            assertNull(SoundManager.player);
            shadowOf(again).clickMenuItem(R.id.menu_toogle_volume);
            assertTrue(SoundManager.player.isPlaying());
            assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("transition_sound", false));
        }
    }
}

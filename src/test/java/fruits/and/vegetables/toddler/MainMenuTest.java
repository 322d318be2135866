/*
 * Robolectric tests drive the launcher entry, the main menu's category buttons, its exit dialog
 * and the rate prompt, checking started intents, dialog state and the rate library's shared
 * preferences. freshRatePrompt clears the library's singleton before every test, so the prompt
 * logic reads the preferences again. The rate tests first write an install date and a launch count
 * into the library's preference file. They then relaunch the menu through promptAfterLaunch and
 * inspect the dialog that launch shows, if any.
 */
package fruits.and.vegetables.toddler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * One day in milliseconds is 24 * 60 * 60 * 1000 = 86,400,000. Its long type keeps products
     * such as 11 * DAY in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void freshRatePrompt() {
        // The rate library keeps one instance per process; each test starts a new app.
        hotchemi.android.rate.AppRate.singleton = null;
    }

    @Test
    public void splashOpensTheMenuAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent must resolve to SplashActivity, which is already finishing once
        // started. The MainMenuAnimalSounds it opens must show the first category button.
        android.app.Activity splash = AppRun.start(launcher);
        assertEquals(SplashActivity.class, splash.getClass());
        assertTrue(splash.isFinishing());
        assertTrue(AppRun.follow(splash, MainMenuAnimalSounds.class).findViewById(R.id.imageButton1).isShown());
    }

    @Test
    public void eachCategoryButtonOpensItsCategory() {
        MainMenuAnimalSounds menu = AppRun.launch();
        // Button k, counting from 1, must open AnimalQuizMain with CategoryID k; for example
        // imageButton3 carries 3. The default 0 in getIntExtra makes a missing extra fail the
        // check.
        int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(AnimalQuizMain.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("CategoryID", 0));
        }
    }

    @Test
    public void exitDialogNoClosesYesLeaves() {
        MainMenuAnimalSounds menu = AppRun.launch();
        // Back does not leave directly; it shows exitDialog. No only dismisses the dialog and
        // keeps the menu alive.
        menu.onBackPressed();
        Dialog dialog = menu.exitDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        // Back again reopens the dialog, this time for the Yes path, which finishes the menu.
        menu.onBackPressed();
        menu.exitDialog.findViewById(R.id.btnYes).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void moreAppsTriesTheMarketThenTheWebThenToasts() {
        MainMenuAnimalSounds menu = AppRun.launch();
        menu.onBackPressed();
        menu.exitDialog.findViewById(R.id.btnMoreApps).performClick();
        // The first link tried has the market scheme, and following it also dismisses the dialog.
        assertEquals("market", shadowOf(menu).getNextStartedActivity().getData().getScheme());
        assertFalse(menu.exitDialog.isShowing());

        // With no app for either link, only the toast is left.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.onBackPressed();
        menu.exitDialog.findViewById(R.id.btnMoreApps).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("market"));
    }

    @Test
    public void exitDialogClosesItselfAfterSevenSeconds() throws InterruptedException {
        MainMenuAnimalSounds menu = AppRun.launch();
        menu.onBackPressed();
        // The dismissal runs on real time, so the test sleeps rather than advancing looper time.
        // Idling the looper after each sleep runs whatever was posted to it: at 6 s the dialog is
        // still up, and at 7.5 s it has closed.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.exitDialog.isShowing());
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.exitDialog.isShowing());
    }

    @Test
    public void ratePromptWaitsForTenLaunchesAndTenDays() {
        SharedPreferences prefs = prefs();
        // The install date is 11 days back with 8 launches stored. This launch stores 9, which is
        // short of ten, so no prompt shows; the next launch reaches 10 and the prompt shows.
        prefs.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 11 * DAY)
                .putInt("android_rate_launch_times", 8).commit();
        assertNull(promptAfterLaunch());
        assertEquals(9, prefs.getInt("android_rate_launch_times", 0));
        AlertDialog prompt = promptAfterLaunch();
        assertTrue(prompt.isShowing());

        // With the install date moved to 9 days back, the launch count alone no longer brings the
        // prompt, because both thresholds must hold.
        prefs.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 9 * DAY).commit();
        assertNull(promptAfterLaunch());
    }

    @Test
    public void ratePromptLaterAsksAgainAfterADayAndNeverStops() {
        // A launch count of 20 and 11 days since install meet both thresholds, so the first
        // relaunch prompts.
        prefs().edit().putLong("android_rate_install_date", System.currentTimeMillis() - 11 * DAY)
                .putInt("android_rate_launch_times", 20).commit();
        // Neutral (later) stores a remind time, and a relaunch within a day of it shows nothing.
        press(promptAfterLaunch(), AlertDialog.BUTTON_NEUTRAL);
        assertNull(promptAfterLaunch());
        // Moving the remind time back by a day and a second makes the prompt due again. Negative
        // then stops it for good, even after the remind time is reset to 0.
        prefs().edit().putLong("android_rate_remind_interval", System.currentTimeMillis() - DAY - 1000).commit();
        press(promptAfterLaunch(), AlertDialog.BUTTON_NEGATIVE);
        prefs().edit().putLong("android_rate_remind_interval", 0).commit();
        assertNull(promptAfterLaunch());
    }

    @Test
    public void ratePromptRateOpensTheStoreAndStops() {
        prefs().edit().putLong("android_rate_install_date", System.currentTimeMillis() - 11 * DAY)
                .putInt("android_rate_launch_times", 20).commit();
        // Positive starts a market-scheme intent, read here from the application's shadow rather
        // than an activity's, and no later launch prompts.
        press(promptAfterLaunch(), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market", store.getData().getScheme());
        assertNull(promptAfterLaunch());
    }

    /**
     * Idling after the click runs the work the button posts before the next launch reads the
     * preferences.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        // This is the rate library's own preference file, opened with mode 0 (private); the keys
        // written above belong to it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
    }

    /** Opens the menu once more and returns the rate prompt it shows, or null. */
    private static AlertDialog promptAfterLaunch() {
        // Resetting first means getLatestAlertDialog can only return a dialog created by this
        // launch, not a prompt left over from an earlier one.
        ShadowAlertDialog.reset();
        // setup takes the new menu through create, start and resume to visible, which is when the
        // prompt would appear.
        Robolectric.buildActivity(MainMenuAnimalSounds.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}

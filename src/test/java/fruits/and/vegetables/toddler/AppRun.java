/*
 * Test helper that drives the app's chain of activities under Robolectric. launch starts the
 * launcher activity and follows it to the main menu. follow and followController then build
 * whatever activity the previous one asked to start, asserting its class. Every activity is built
 * with setup, so it is resumed before it is returned.
 */
package fruits.and.vegetables.toddler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app the way Android starts a launcher entry, and follows the activities it opens. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the manifest's launcher activity and returns the main menu that it opens. */
    public static MainMenuAnimalSounds launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launcher);
        // The launcher activity must start the main menu during its own setup; otherwise there is
        // no started intent to follow.
        return follow(splash, MainMenuAnimalSounds.class);
    }

    /** Starts, as Android would, the activity that from asked for last, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followController(from, expected).get();
    }

    /** As follow, and hands back the controller for the later steps of the activity's life. */
    public static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        // Takes the last intent the shadow recorded. If from started nothing this is null, and the
        // next line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

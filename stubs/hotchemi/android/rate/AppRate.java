// Stand-in for the rate-prompt library's settings singleton. Its state lives in the shared
// preferences file "android_rate_pref_file" (keys android_rate_install_date,
// android_rate_launch_times, android_rate_is_agree_show_dialog, android_rate_remind_interval).
package hotchemi.android.rate;

import android.content.Context;

import java.util.Date;

public class AppRate {
    public static final String PREF_FILE = "android_rate_pref_file";
    public static final String KEY_AGREE_SHOW_DIALOG = "android_rate_is_agree_show_dialog";
    public static final String KEY_REMIND_INTERVAL = "android_rate_remind_interval";

    /**
     * Nothing here ever sets singleton; the library creates it in with(context).
     */
    public static AppRate singleton;

    /** Days after install before the prompt. */
    public int installDate;
    /** Launches before the prompt. */
    public int launchTimes;
    /** Days between reminders. */
    public int remindInterval;
    /** Whether the neutral ("later") button shows. */
    public boolean showNeutralButton;
    /** Debug: always show the prompt. */
    public boolean isDebug;
    /** The application context. */
    public Context context;
    public OnClickButtonListener listener;

    public AppRate(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** True when at least the given number of days have passed since sinceMillis. */
    public static boolean isOverDate(int days, long sinceMillis) {
        return new Date().getTime() - sinceMillis >= days * 24L * 60L * 60L * 1000L;
    }
}

// Stand-in for the rate-prompt library's settings singleton. Its state lives in the shared
// preferences file "android_rate_pref_file" (keys android_rate_install_date,
// android_rate_launch_times, android_rate_is_agree_show_dialog, android_rate_remind_interval).
package i5;

import android.content.Context;

import java.util.Date;

public class d_2 {
    public static final String PREF_FILE = "android_rate_pref_file";
    public static final String KEY_AGREE_SHOW_DIALOG = "android_rate_is_agree_show_dialog";
    public static final String KEY_REMIND_INTERVAL = "android_rate_remind_interval";

    /** The shared instance. */
    public static d_2 h;

    /** Days after install before the prompt. */
    public int a;
    /** Launches before the prompt. */
    public int b;
    /** Days between reminders. */
    public int c;
    /** Whether the neutral ("later") button shows. */
    public boolean d;
    /** Debug: always show the prompt. */
    public boolean e;
    /** The application context. */
    public Context f;
    /** The app's button callback. */
    public app.ui.RateDialogCallback g;

    public d_2(Context context) {
        Context app = context.getApplicationContext();
        this.f = app != null ? app : context;
    }

    /** True when at least the given number of days have passed since sinceMillis. */
    public static boolean a(int days, long sinceMillis) {
        return new Date().getTime() - sinceMillis >= days * 24L * 60L * 60L * 1000L;
    }
}

// Stand-in for the rate-prompt library's "later" button listener: stores now as the remind time and
// tells the app's callback.
package i5;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public class b_2 implements DialogInterface.OnClickListener {
    public final Context a;
    public final e_2 b;

    public b_2(Context context, e_2 callback) {
        this.a = context;
        this.b = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        a.getSharedPreferences(d_2.PREF_FILE, 0).edit()
                .putLong(d_2.KEY_REMIND_INTERVAL, new Date().getTime()).apply();
        if (b != null) {
            b.a(which);
        }
    }
}

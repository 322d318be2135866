// Stand-in for the rate-prompt library's "never" button listener: stops further prompts and tells
// the app's callback.
package i5;

import android.content.Context;
import android.content.DialogInterface;

public class c_2 implements DialogInterface.OnClickListener {
    public final Context a;
    public final e_2 b;

    public c_2(Context context, e_2 callback) {
        this.a = context;
        this.b = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        a.getSharedPreferences(d_2.PREF_FILE, 0).edit()
                .putBoolean(d_2.KEY_AGREE_SHOW_DIALOG, false).apply();
        if (b != null) {
            b.a(which);
        }
    }
}

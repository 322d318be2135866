// Stand-in for the rate-prompt library's "rate now" button listener: opens the app's store page,
// stops further prompts and tells the app's callback.
package i5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class a_2 implements DialogInterface.OnClickListener {
    public final Context a;
    public final e_2 b;

    public a_2(Context context, e_2 callback) {
        this.a = context;
        this.b = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + a.getPackageName()));
        if (!(a instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            a.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No store app: nothing to open.
        }
        a.getSharedPreferences(d_2.PREF_FILE, 0).edit()
                .putBoolean(d_2.KEY_AGREE_SHOW_DIALOG, false).apply();
        if (b != null) {
            b.a(which);
        }
    }
}

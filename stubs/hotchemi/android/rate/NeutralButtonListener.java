// Stand-in for the rate-prompt library's "later" button listener: stores now as the remind time and
// tells the app's callback.
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public class NeutralButtonListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final OnClickButtonListener listener;

    public NeutralButtonListener(Context context, OnClickButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences(AppRate.PREF_FILE, Context.MODE_PRIVATE).edit()
                .putLong(AppRate.KEY_REMIND_INTERVAL, new Date().getTime()).apply();
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}

// Stand-in for the rate-prompt library's "never" button listener: stops further prompts and tells
// the app's callback.
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;

public class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final OnClickButtonListener listener;

    public NegativeButtonListener(Context context, OnClickButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences(AppRate.PREF_FILE, Context.MODE_PRIVATE).edit()
                .putBoolean(AppRate.KEY_AGREE_SHOW_DIALOG, false).apply();
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}

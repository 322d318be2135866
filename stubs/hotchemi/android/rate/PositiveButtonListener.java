// Stand-in for the rate-prompt library's "rate now" button listener: opens the app's store page,
// stops further prompts and tells the app's callback.
package hotchemi.android.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final OnClickButtonListener listener;

    public PositiveButtonListener(Context context, OnClickButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No store app: nothing to open.
        }
        context.getSharedPreferences(AppRate.PREF_FILE, Context.MODE_PRIVATE).edit()
                .putBoolean(AppRate.KEY_AGREE_SHOW_DIALOG, false).apply();
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}

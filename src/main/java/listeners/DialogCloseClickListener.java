/*
 * Holds the one Dialog given at construction and dismisses it on any click of the view it is set
 * on.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the yes/no dialog's picture closes it before its timer does.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

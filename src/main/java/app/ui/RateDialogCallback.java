/*
 * Every button, whatever its which value, reaches this one empty method.
 */
package app.ui;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * The rate prompt's button callback. The buttons store the user's choice themselves, so nothing
 * more is done here.
 */
public class RateDialogCallback implements OnClickButtonListener {
    @Override
    public void onClickButton(int which) {
    }
}

// Stand-in for the rate-prompt library's button callback: told which dialog button was pressed.
package hotchemi.android.rate;

public interface OnClickButtonListener {
    void onClickButton(int which);
}

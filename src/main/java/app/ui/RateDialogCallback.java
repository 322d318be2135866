package app.ui;

/**
 * The rate prompt's button callback. The buttons store the user's choice themselves, so nothing
 * more is done here.
 */
public class RateDialogCallback implements i5.e_2 {
    @Override
    public void a(int which) {
    }
}

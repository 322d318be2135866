// Stand-in for the ads SDK's FullScreenContentCallback: f() dismissed, h() failed to show.
package androidx.fragment.app;

public class t_2 {
    public t_2() {
    }

    /** The full-screen content was dismissed. */
    public void f() {
    }

    /** The full-screen content failed to show. */
    public void h() {
    }
}

// Stand-in for the ads SDK's InterstitialAd: loading succeeds at once with no network, and showing
// reports dismissal at once, so the app's dismiss callbacks run.
package m2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.t_2;

public class a_2 {
    /** The full-screen content callback set by c(). */
    public t_2 a;

    public a_2() {
    }

    /** Load: calls back i(ad) synchronously with a new ad. */
    public static void b(Context context, String adUnitId, c2.e_2 request, b_2 callback) {
        if (callback != null) {
            callback.i(new a_2());
        }
    }

    /** Set the full-screen content callback. */
    public void c(t_2 callback) {
        this.a = callback;
    }

    /** Show: nothing is displayed; the callback is told at once that the ad was dismissed. */
    public void e(Activity activity) {
        t_2 callback = this.a;
        if (callback != null) {
            callback.f();
        }
    }
}

// Stand-in for the ads SDK's MobileAds entry point: initialising does no network work and reports
// completion to the listener at once.
package e;

import android.content.Context;

public class a_2 {
    public static void e(Context context, h2.b_2 listener) {
        if (listener != null) {
            listener.a();
        }
    }
}

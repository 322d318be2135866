// Stand-in for the androidx FragmentActivity: a platform Activity whose fragment manager the app
// reaches as v.a.l.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /** Holds the fragment controller. */
    public static final class Host {
        public final Controller a;

        public Host(Controller a) {
            this.a = a;
        }
    }

    /** Holds the fragment manager. */
    public static final class Controller {
        public final a0_2 l;

        public Controller(a0_2 l) {
            this.l = l;
        }
    }

    public final Host v = new Host(new Controller(new a0_2(getFragmentManager())));
}

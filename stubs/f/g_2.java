// Stand-in for the appcompat AppCompatActivity: a FragmentActivity whose action bar is the
// platform one; A().v(toolbar) makes a toolbar the action bar, B() wraps it.
package f;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.r_2;

public class g_2 extends r_2 {
    /** The activity's action bar setup. */
    public final class Delegate {
        /** Uses the toolbar as the activity's action bar. */
        public void v(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public Delegate A() {
        return new Delegate();
    }

    /** The action bar, or null if the activity has none. */
    public a_2 B() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}

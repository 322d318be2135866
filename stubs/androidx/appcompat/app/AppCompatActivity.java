// Stand-in for the appcompat AppCompatActivity: a FragmentActivity whose action bar is the
// platform one; setSupportActionBar makes a toolbar the action bar, getSupportActionBar wraps it.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /** Uses the toolbar as the activity's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null if the activity has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // A new wrapper on every call, unlike AppCompat, which returns the same action bar.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}

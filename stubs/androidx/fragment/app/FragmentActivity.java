// Stand-in for the androidx FragmentActivity: a platform Activity whose fragment manager is the
// platform one.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}

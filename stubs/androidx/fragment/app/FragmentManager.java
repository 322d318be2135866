// Stand-in for the androidx FragmentManager: wraps a platform fragment manager.
package androidx.fragment.app;

public class FragmentManager {
    /** The platform manager that holds the fragments. */
    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    /** The fragment with this tag, or null if there is none. */
    public o_2 E(String tag) {
        android.app.Fragment fragment = platform.findFragmentByTag(tag);
        return fragment instanceof o_2 ? (o_2) fragment : null;
    }
}

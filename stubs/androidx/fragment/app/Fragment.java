// Stand-in for the androidx Fragment: a platform android.app.Fragment, with requireActivity.
package androidx.fragment.app;

import android.app.Activity;

public class Fragment extends android.app.Fragment {
    /** The hosting activity; throws if the fragment is not attached. */
    public FragmentActivity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (FragmentActivity) activity;
    }
}

// Stand-in for the androidx support Fragment: a platform android.app.Fragment whose lifecycle
// callbacks run the app's hooks w (create), x (create view), H (view created), r (start),
// D (resume), C (pause), y (stop) and E (save state).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
    /** The arguments given to T, or restored with the fragment. */
    public Bundle o;
    /** Set by the start, resume, pause and stop hooks; the app's overrides set it themselves. */
    public boolean L;

    /** Sets the arguments. */
    public void T(Bundle arguments) {
        setArguments(arguments);
        o = arguments;
    }

    /** The hosting activity. */
    public r_2 g() {
        return (r_2) getActivity();
    }

    /** The hosting activity; throws if the fragment is not attached. */
    public FragmentActivity P() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (FragmentActivity) activity;
    }

    /** The hosting activity's resources. */
    public Resources m() {
        return getResources();
    }

    /** Starts an activity from this fragment. */
    public void W(Intent intent) {
        startActivity(intent);
    }

    /** The manager of the fragments inside this one. */
    public z h() {
        return new z(getChildFragmentManager());
    }

    /** Create hook. */
    public void w(Bundle savedInstanceState) {
    }

    /** Create-view hook: the fragment's view, or null for none. */
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** View-created hook. */
    public void H(View view) {
    }

    /** Start hook. */
    public void r() {
        L = true;
    }

    /** Resume hook. */
    public void D() {
        L = true;
    }

    /** Pause hook. */
    public void C() {
        L = true;
    }

    /** Stop hook. */
    public void y() {
        L = true;
    }

    /** Save-state hook. */
    public void E(Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o = getArguments();
        w(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        r();
    }

    @Override
    public void onResume() {
        super.onResume();
        D();
    }

    @Override
    public void onPause() {
        super.onPause();
        C();
    }

    @Override
    public void onStop() {
        super.onStop();
        y();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        E(outState);
    }
}

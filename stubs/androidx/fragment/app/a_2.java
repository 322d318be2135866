// Stand-in for the androidx FragmentTransaction: a platform transaction on a0_2's manager.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class a_2 {
    public final a0_2 manager;
    public final FragmentTransaction transaction;

    public a_2(a0_2 manager) {
        this.manager = manager;
        this.transaction = manager.platform.beginTransaction();
    }

    /** Adds an operation; only 2, replace, is supported. */
    public void e(int containerId, Fragment fragment, String tag, int op) {
        if (op != 2) {
            throw new UnsupportedOperationException("Fragment operation " + op);
        }
        transaction.replace(containerId, fragment, tag);
    }

    /** Commits and runs the transaction at once. */
    public void d(boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        manager.platform.executePendingTransactions();
    }
}

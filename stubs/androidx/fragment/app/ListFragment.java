// Stand-in for the androidx ListFragment: a fragment whose view holds a ListView with the id
// @android:id/list.
package androidx.fragment.app;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {
    /** Puts the adapter on the list of this fragment's view. */
    public void setListAdapter(ListAdapter adapter) {
        View view = getView();
        // Throws before the view exists; androidx keeps the adapter and sets it later.
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view yet.");
        }
        ListView list = (ListView) view.findViewById(android.R.id.list);
        if (list == null) {
            throw new IllegalStateException("Fragment " + this + " has no view with the id android.R.id.list.");
        }
        list.setAdapter(adapter);
    }
}

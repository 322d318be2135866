/*
 * Builds the category-2 games tab: onCreate stores the host activity before onCreateView runs, and
 * onCreateView inflates the tab and gives its button a ClickRouter built with 1 and this fragment.
 */
package animal.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fruits.and.vegetables.toddler.R;
import games.ClickRouter;

import androidx.fragment.app.Fragment;

/**
 * The games tab of AnimalQuizMain for category 2: its button opens GameThemeSelection through
 * ClickRouter, which reads the category from AnimalQuizMain.categoryId.
 */
public class CategoryTwoFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    /** The hosting activity, set on create; ClickRouter starts GameThemeSelection from it. */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws when the fragment is detached; onCreate runs only once it is
        // attached.
        context = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager; attaching here as well
        // would add it twice.
        View view = inflater.inflate(R.layout.fragment_games_tab, container, false);
        view.findViewById(R.id.btnGames).setOnClickListener(new ClickRouter(1, this));
        return view;
    }
}

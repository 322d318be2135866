package animal.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;

import fruits.and.vegetables.toddler.R;
import games.ClickRouter;

/**
 * The games tab of AnimalQuizMain for category 2: its button opens GameThemeSelection through
 * ClickRouter, which reads the category from AnimalQuizMain.categoryId.
 */
public class CategoryTwoFragment extends o_2 {
    public static final int DEFAULT_STATE = 0;
    /** The hosting activity, set on create; ClickRouter starts GameThemeSelection from it. */
    public Context context;

    @Override
    public void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        context = P();
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games_tab, container, false);
        view.findViewById(R.id.btnGames).setOnClickListener(new ClickRouter(1, this));
        return view;
    }
}

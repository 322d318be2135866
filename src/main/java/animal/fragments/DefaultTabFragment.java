/*
 * Builds the quiz tab: onCreate stores the host activity, then onCreateView inflates the tab
 * layout and wires both buttons, the first inline and the second through ImageToTextQuizLauncher,
 * which receives this fragment.
 */
package animal.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

import androidx.fragment.app.Fragment;

/**
 * The quiz tab of AnimalQuizMain: one button starts the name-to-picture quiz on the tab's category,
 * the other, through ImageToTextQuizLauncher, the picture-to-name quiz, which gets no category.
 */
public class DefaultTabFragment extends Fragment {
    public static final int NO_CATEGORY = 0;
    /** The hosting activity, set on create; the quiz intents start from it. */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_tab, container, false);
        // The category is read at tap time from the fragment's arguments under "CategoryID" and
        // passed on under the same key; the arguments Bundle must be set before the tab is shown,
        // and a missing key reads as 0.
        view.findViewById(R.id.btnTextToImage).setOnClickListener(button -> startActivity(new Intent(context, AnimalQuiz2_TextToImage.class).putExtra("CategoryID", getArguments().getInt("CategoryID"))));
        view.findViewById(R.id.btnImageToText).setOnClickListener(new ImageToTextQuizLauncher(this));
        return view;
    }
}

package animal.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o_2;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

/**
 * The quiz tab of AnimalQuizMain: one button starts the name-to-picture quiz on the tab's category,
 * the other, through ImageToTextQuizLauncher, the picture-to-name quiz, which gets no category.
 */
public class DefaultTabFragment extends o_2 {
    public static final int NO_CATEGORY = 0;
    /** The hosting activity, set on create; the quiz intents start from it. */
    public Context context;

    @Override
    public void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        context = P();
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_tab, container, false);
        view.findViewById(R.id.btnTextToImage).setOnClickListener(button -> W(new Intent(context, AnimalQuiz2_TextToImage.class).putExtra("CategoryID", o.getInt("CategoryID"))));
        view.findViewById(R.id.btnImageToText).setOnClickListener(new ImageToTextQuizLauncher(this));
        return view;
    }
}

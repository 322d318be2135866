/*
 * Click listener that opens the image-to-text quiz activity, using the given fragment as the
 * context source and to start it.
 */
package animal.fragments;

import android.content.Intent;
import android.view.View;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;

public final class ImageToTextQuizLauncher implements View.OnClickListener {
    public final DefaultTabFragment fragment;

    public ImageToTextQuizLauncher(DefaultTabFragment defaultTabFragment) {
        this.fragment = defaultTabFragment;
    }

    @Override
    public final void onClick(View view) {
        DefaultTabFragment defaultTabFragment = this.fragment;
        int noCategory = DefaultTabFragment.NO_CATEGORY;
        // Uses the fragment's context field. The intent carries no extras, so no category is
        // passed.
        defaultTabFragment.startActivity(new Intent(defaultTabFragment.context, AnimalQuiz4_ImageToText.class));
    }
}

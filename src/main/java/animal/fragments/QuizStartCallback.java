package animal.fragments;

import callbacks.Callback;
import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

public final class QuizStartCallback implements Callback {
    @Override
    public final void onQuizStart() {
        int categoryId = AnimalQuizMain.categoryId;
    }
}

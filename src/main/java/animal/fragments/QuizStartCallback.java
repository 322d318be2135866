package animal.fragments;

import fruits.and.vegetables.toddler.slidingtabscolors.AnimalQuizMain;

public final class QuizStartCallback implements h2.b_2 {
    @Override
    public final void a() {
        int categoryId = AnimalQuizMain.categoryId;
    }
}

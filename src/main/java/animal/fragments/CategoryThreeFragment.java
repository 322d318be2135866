package animal.fragments;

/**
 * The games tab of AnimalQuizMain for every category but 2. It is the same tab, a class of its
 * own because AnimalQuizMain names one per case; ClickRouter takes it as a CategoryTwoFragment.
 */
public class CategoryThreeFragment extends CategoryTwoFragment {
}

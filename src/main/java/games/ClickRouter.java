/*
 * Routes a click to one of two actions chosen by kind: closing a ZMemoryGameResult screen, or
 * opening GameThemeSelection from a CategoryTwoFragment.
 */
package games;

import android.content.Intent;
import android.view.View;

import animal.fragments.CategoryTwoFragment;

import fruits.and.vegetables.toddler.game.GameThemeSelection;
import fruits.and.vegetables.toddler.game.ZMemoryGameResult;

public final class ClickRouter implements View.OnClickListener {
    // 0: target is a ZMemoryGameResult, otherwise a CategoryTwoFragment
    public final int kind;
    public final Object target;

    /**
     * The target must match kind, since onClick casts it without checking and a mismatch throws
     * ClassCastException at click time.
     */
    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ZMemoryGameResult memoryGameResult = (ZMemoryGameResult) this.target;
                int unused = ZMemoryGameResult.defaultValue;
                memoryGameResult.finish();
                return;
            default:
                CategoryTwoFragment categoryTwoFragment = (CategoryTwoFragment) this.target;
                int unused2 = CategoryTwoFragment.DEFAULT_STATE;
                // The intent is built from the fragment's stored context field rather than from
                // the fragment itself.
                categoryTwoFragment.startActivity(new Intent(categoryTwoFragment.context, GameThemeSelection.class));
                return;
        }
    }
}

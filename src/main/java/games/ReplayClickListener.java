/*
 * Click listener whose action is chosen by kind; for kind 1 it replaces a finished memory-game
 * result screen with a new game of the same difficulty and category, and any other kind returns
 * without effect.
 */
package games;

import android.content.Intent;
import android.view.View;

import fruits.and.vegetables.toddler.game.ZManagerEasy;
import fruits.and.vegetables.toddler.game.ZManagerHard;
import fruits.and.vegetables.toddler.game.ZManagerMedium;
import fruits.and.vegetables.toddler.game.ZMemoryGameResult;

public final class ReplayClickListener implements View.OnClickListener {
    // 1: target is a ZMemoryGameResult
    public final int kind;
    /**
     * Cast to the type that kind names at tap time; a mismatch throws ClassCastException then, not
     * at construction.
     */
    public final Object target;

    public ReplayClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ZMemoryGameResult memoryGameResult = (ZMemoryGameResult) this.target;
                // The same difficulty as the finished game (1 Easy, 2 Medium, any other Hard, as
                // the result screen shows it) for the same category.
                Class<?> game;
                switch (memoryGameResult.difficultyLevel) {
                    case 1:
                        game = ZManagerEasy.class;
                        break;
                    case 2:
                        game = ZManagerMedium.class;
                        break;
                    default:
                        game = ZManagerHard.class;
                }
                Intent intent = new Intent(memoryGameResult, game);
                // Read from the result screen's intent under "category_id" and passed under
                // "CategoryID", the key GameThemeSelection also uses; a missing extra gives
                // category 1.
                intent.putExtra("CategoryID", memoryGameResult.getIntent().getIntExtra("category_id", 1));
                memoryGameResult.startActivity(intent);
                // Finishing the result screen means Back from the new game skips it.
                memoryGameResult.finish();
                return;
            default:
                return;
        }
    }
}

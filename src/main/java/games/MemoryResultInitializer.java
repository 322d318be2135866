package games;

import fruits.and.vegetables.toddler.game.ZMemoryGameResult;

/**
 * a() only reads ZMemoryGameResult.defaultValue and discards the value.
 */
public final class MemoryResultInitializer implements h2.b_2 {
    @Override
    public final void a() {
        int unused = ZMemoryGameResult.defaultValue;
    }
}

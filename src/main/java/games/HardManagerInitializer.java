package games;

import fruits.and.vegetables.toddler.game.ZManagerHard;

/**
 * Reading ZManagerHard.LOCK forces ZManagerHard's static initialization if it has not run yet.
 */
public final class HardManagerInitializer implements h2.b_2 {
    @Override
    public final void a() {
        Object unused = ZManagerHard.LOCK;
    }
}

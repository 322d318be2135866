package app.ui;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;

public final class EmptyCallback implements h2.b_2
{
    @Override
    public final void a()
    {
        // Only reads a static field of MainMenuAnimalSounds; the value is never used.
        final int j = MainMenuAnimalSounds.DEFAULT_STATE;
    }
}

/*
 * Robolectric tests for AnimalDatabaseHelper against its seeded data: category sizes, the sound
 * flag per language, the rebuild on upgrade, the favorites flag and the scores table. Each test
 * builds its own helper on the test application. The score test writes rows straight into the
 * helper's database field, then reads them back through getScores and deleteScores.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnimalDatabaseHelperTest {
    private final AnimalDatabaseHelper helper = new AnimalDatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void seededCategoriesHoldAllFruitsAndVegetables() {
        // Category 1's 45 rows equal category 2's 20 plus category 3's 25.
        assertEquals(45, helper.getAnimalsByCategory(1).size());
        assertEquals(20, helper.getAnimalsByCategory(2).size());
        ArrayList<Animal> vegetables = helper.getAnimalsByCategory(3);
        assertEquals(25, vegetables.size());
        assertEquals(21, vegetables.get(0).animalId);
    }

    @Test
    public void languageJoinFillsSoundAvailability() {
        for (int languageId = 1; languageId <= 10; languageId++) {
            ArrayList<Animal> animals = helper.getAnimalsByLanguage(1, languageId, 0);
            assertEquals(45, animals.size());
            for (Animal animal : animals) {
                // Only language ids 1 to 3 come back with soundType 1; ids 4 to 10 give 0 for all
                // 45 items.
                assertEquals(languageId <= 3 ? 1 : 0, animal.soundType);
            }
        }
    }

    @Test
    public void upgradeRebuildsEveryTable() {
        // Calls onUpgrade directly on the open database. The query after it passes only if the
        // tables, the language data included, were recreated and seeded again.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(45, helper.getAnimalsByLanguage(1, 10, 0).size());
    }

    @Test
    public void favoritesFilterReturnsWhatUpdateFavoritesStatusSet() {
        helper.updateFavoritesStatus(5, 1);
        ArrayList<Animal> favorites = helper.getAnimalsByLanguage(2, 1, 1);
        assertEquals(1, favorites.size());
        assertEquals(5, favorites.get(0).animalId);
        assertEquals(1, favorites.get(0).favoritesStatus);
        // Category 3 stays empty, so the favorites filter also respects the category.
        assertTrue(helper.getAnimalsByLanguage(3, 1, 1).isEmpty());
        helper.updateFavoritesStatus(5, 0);
        assertTrue(helper.getAnimalsByLanguage(2, 1, 1).isEmpty());
    }

    @Test
    public void scoresComeHighestFirstAndDeleteRemovesOneDifficultyOfOneCategory() {
        // insertScore writes through helper.database, so that field must be set before the
        // inserts.
        helper.database = helper.getWritableDatabase();
        insertScore(1, 2, 40);
        insertScore(1, 2, 90);
        insertScore(1, 2, 65);
        insertScore(2, 2, 50);
        insertScore(1, 3, 70);
        Cursor scores = helper.getScores(1, 2);
        assertEquals(3, scores.getCount());
        // Starting from Integer.MAX_VALUE lets the first row pass. After that each score must not
        // exceed the one before it, so 90, 65, 40 is the only order accepted.
        int previous = Integer.MAX_VALUE;
        while (scores.moveToNext()) {
            assertTrue(scores.getInt(1) <= previous);
            previous = scores.getInt(1);
        }
        scores.close();

        helper.deleteScores(1, 2);
        helper.openReadableDatabase();
        assertEquals(0, count(helper.getScores(1, 2)));
        assertEquals(1, count(helper.getScores(2, 2)));
        assertEquals(1, count(helper.getScores(1, 3)));
        helper.close();
    }

    private void insertScore(int difficulty, int category, int score) {
        ContentValues values = new ContentValues();
        values.put("score", score);
        values.put("elapsed_time", "00:10");
        values.put("difficulty_level", difficulty);
        values.put("tries", 8);
        values.put("category_id", category);
        helper.database.insert("scores", null, values);
    }

    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}

/*
 * Keeps a local SQLite database of 45 picture items, three categories, ten language codes,
 * per-language sound flags and game scores, and turns query rows into Animal objects. onCreate
 * builds six tables and seeds every row. It relies on AUTOINCREMENT to number items 1 to 45,
 * categories 1 to 3 and languages 1 to 10 in insertion order, so the hard-coded link rows only
 * line up while that insert order stays the same. The methods share one public `database` field:
 * the insert helpers write through whatever handle it holds, while the query, delete and update
 * methods put a fresh handle into it, use it and close it again. getScores reads through the field
 * without opening it, so a caller must have an open handle in place first. Raising the version
 * passed to the constructor makes onUpgrade drop everything and reseed, which resets scores and
 * favorites.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fruits.and.vegetables.toddler.R;

import java.util.ArrayList;

/**
 * Builds on Android's SQLiteOpenHelper, which creates the database file on first open and calls
 * onCreate or onUpgrade from inside getReadableDatabase or getWritableDatabase.
 */
public final class AnimalDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The handle that every insert, query and update goes through. onCreate, openReadableDatabase,
     * deleteScores and updateFavoritesStatus set it. close() shuts it without clearing the
     * reference, so after a close the field still points at a closed database until one of those
     * methods sets it again.
     */
    public SQLiteDatabase database;

    /**
     * Names the file vegetablesAndFruits, uses schema version 1 and passes null for the default
     * cursor factory. Nothing is created or read until a get...Database call. Changing the 1 to a
     * higher number is what triggers onUpgrade on devices that already have the file.
     */
    public AnimalDatabaseHelper(Context context) {
        super(context, "vegetablesAndFruits", null, 1);
    }

    /**
     * Writes one animals row from the item's resource ids and flags. It leaves animal_id out, so
     * SQLite assigns the next AUTOINCREMENT value. It neither opens nor closes `database`, so it
     * only works while a writable handle is held there, as in onCreate. The row id that insert
     * returns, or -1 on failure, is not used.
     */
    public final void insertAnimal(Animal animal) {
        ContentValues values = new ContentValues();
        // These six keys match animals columns 1 to 6, which the query methods read back by
        // position.
        values.put("animal_name", Integer.valueOf(animal.nameResId));
        values.put("images", Integer.valueOf(animal.imageResId));
        values.put("image_thumbnail", Integer.valueOf(animal.image_thumbnail));
        values.put("sounds", Integer.valueOf(animal.soundResId));
        values.put("favorites_status", Integer.valueOf(animal.favoritesStatus));
        values.put("speaks", Integer.valueOf(animal.speaker));
        this.database.insert("animals", null, values);
    }

    /**
     * Adds one link row between an item id and a category id, so an item can belong to several
     * categories. It needs an open writable handle in `database`. Nothing checks that the ids
     * exist or that the pair is new. A repeated call stores a second link, and the joined queries
     * then return that item twice.
     */
    public final void insertAnimalCategory(int animalId, int categoryId) {
        ContentValues values = new ContentValues();
        values.put("animal_id", Integer.valueOf(animalId));
        values.put("category_id", Integer.valueOf(categoryId));
        this.database.insert("animals_category", null, values);
    }

    /**
     * Stores one item/language row together with its sound flag, using the handle already in
     * `database`. Each pair is expected once: a second row for the same pair makes that item
     * appear twice in getAnimalsByLanguage for that language.
     */
    public final void insertAnimalLanguage(int animalId, int languageId, int soundAvailability) {
        ContentValues values = new ContentValues();
        values.put("animal_id", Integer.valueOf(animalId));
        values.put("language_id", Integer.valueOf(languageId));
        values.put("language_sound_availability", Integer.valueOf(soundAvailability));
        this.database.insert("animals_languages", null, values);
    }

    /**
     * Stores a string resource id, not text, as the category name. category_id is assigned in call
     * order, so the first call on an empty table creates category 1.
     */
    public final void insertCategory(int categoryName) {
        ContentValues values = new ContentValues();
        values.put("category_name", Integer.valueOf(categoryName));
        this.database.insert("category", null, values);
    }

    /**
     * Unlike categories, languages are stored as literal code text. The assigned language_id, not
     * the code, is what animals_languages rows and getAnimalsByLanguage refer to.
     */
    public final void insertLanguage(String languageName) {
        ContentValues values = new ContentValues();
        values.put("language_name", languageName);
        this.database.insert("languages", null, values);
    }

    /**
     * Closes only the handle held in `database`. The null check makes it harmless to call before
     * anything has been opened. The query, delete and update methods call it at the end, so none
     * of them leaves a handle open for the caller.
     */
    @Override
    public final void close() {
        if (this.database != null) {
            this.database.close();
        }
    }

    /**
     * Removes every score row for one difficulty and category pair by opening a writable handle,
     * deleting and closing again. Both ints are concatenated into the WHERE text, for example (2,
     * 3) gives difficulty_level=2 AND category_id=3. Rows for other pairs are untouched, and when
     * no rows match nothing is deleted and no error is raised.
     */
    public final void deleteScores(int difficultyLevel, int categoryId) {
        this.database = getWritableDatabase();
        this.database.delete("scores", "difficulty_level=" + difficultyLevel + " AND category_id=" + categoryId, null);
        close();
    }

    /**
     * Returns Animal objects for one category id in the order the database yields them, or an
     * empty list when nothing matches. The raw ArrayList holds only Animal instances.
     */
    public final ArrayList getAnimalsByCategory(int categoryId) {
        ArrayList list = new ArrayList();
        // Category 1 holds every item, so no join is needed for it
        String strSQL = "SELECT  * FROM animals";
        if (categoryId != 1) {
            // The join puts the seven animals columns first and the three animals_category columns
            // after them, so the positional reads below still find animal_id at 0 and speaks at 6.
            // With the seed data, categoryId 3 yields the items with ids 21 to 45.
            strSQL = "SELECT  * FROM animals A  INNER JOIN animals_category AC ON A.animal_id= AC.animal_id"
                    + " WHERE AC.category_id="
                    +
                    categoryId;
        }
        // Replaces whatever `database` held with a readable handle; on the very first open this is
        // also where onCreate runs and seeds the tables.
        openReadableDatabase();
        Cursor cursor = this.database.rawQuery(strSQL, null);
        // moveToFirst returns false for an empty result, so the loop is skipped and the empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                Animal animal = new Animal();
                // Indices follow the column order of CREATE TABLE animals: animal_id, animal_name,
                // images, image_thumbnail, sounds, favorites_status, speaks. Reordering those
                // columns, or adding one before speaks, would shift every read here and in
                // getAnimalsByLanguage.
                animal.animalId = cursor.getInt(0);
                animal.nameResId = cursor.getInt(1);
                animal.imageResId = cursor.getInt(2);
                animal.image_thumbnail = cursor.getInt(3);
                animal.soundResId = cursor.getInt(4);
                animal.favoritesStatus = cursor.getInt(5);
                animal.speaker = cursor.getInt(6);
                list.add(animal);
            } while (cursor.moveToNext());
        }
        // By this point every row has been copied into the list, so the cursor is not read again
        // after the database handle is closed.
        close();
        cursor.close();
        return list;
    }

    /**
     * Returns the items of one category that have a row for one language, optionally narrowed to a
     * favorites value. Each result also carries that language's sound flag. There is no special
     * case for category 1, and the seed data does not need one because all 45 items have a
     * category 1 link. favoritesStatus 0 means no favorites filter; any other value must match
     * exactly.
     */
    public final ArrayList getAnimalsByLanguage(int categoryId, int languageId, int favoritesStatus) {
        ArrayList list = new ArrayList();
        StringBuilder builder = new StringBuilder();
        // A three-table join. With SELECT * the columns come out as animals at 0 to 6, then
        // animals_languages at 7 to 10 (animals_languages_id, animal_id, language_id,
        // language_sound_availability), then animals_category at 11 to 13.
        builder.append("SELECT  * FROM animals A  INNER JOIN animals_languages AL ON A.animal_id= AL.animal_id    INNER JOIN animals_category AC ON A.animal_id= AC.animal_id WHERE AL.language_id=");
        builder.append(languageId);
        builder.append(" AND AC.category_id=");
        builder.append(categoryId);
        String sql = builder.toString();
        // Worked example: categoryId 2, languageId 1 and favoritesStatus 1 end the SQL with WHERE
        // AL.language_id=1 AND AC.category_id=2 AND A.favorites_status=1. With the seed data, that
        // returns those items 1 to 20 whose favorites_status is 1. With favoritesStatus 0 the last
        // clause is absent and all 20 come back.
        if (favoritesStatus != 0) {
            builder = new StringBuilder();
            builder.append(sql);
            builder.append(" AND A.favorites_status=");
            builder.append(favoritesStatus);
            sql = builder.toString();
        }
        // Swaps a readable handle into `database`, as getAnimalsByCategory does.
        openReadableDatabase();
        Cursor cursor = this.database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                Animal animal = new Animal();
                // Columns 0 to 6 are the animals columns, read exactly as in getAnimalsByCategory.
                animal.animalId = cursor.getInt(0);
                animal.nameResId = cursor.getInt(1);
                animal.imageResId = cursor.getInt(2);
                animal.image_thumbnail = cursor.getInt(3);
                animal.soundResId = cursor.getInt(4);
                animal.favoritesStatus = cursor.getInt(5);
                animal.speaker = cursor.getInt(6);
                // Column 10 is language_sound_availability from the joined animals_languages row
                animal.soundType = cursor.getInt(10);
                list.add(animal);
            } while (cursor.moveToNext());
        }
        // Every row has already been copied out, so closing the handle before the cursor does not
        // lose data.
        close();
        cursor.close();
        return list;
    }

    /**
     * Returns a live cursor over one difficulty and category, highest score first, without opening
     * anything. `database` must already hold an open handle, and the other methods close theirs
     * after use, so a caller first runs openReadableDatabase. The returned cursor belongs to the
     * caller, who reads it before close() shuts the handle and then closes the cursor.
     */
    public final Cursor getScores(int difficultyLevel, int categoryId) {
        return this.database.query("scores", new String[]{"_id", "score", "elapsed_time", "difficulty_level", "tries", "category_id"}, "difficulty_level="
                + difficultyLevel + " AND category_id=" + categoryId, null, null, null, "score DESC");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // This assignment comes first because every insert helper writes through `database`. On a
        // fresh install nothing else has set it yet, so without this line the first insertAnimal
        // would fail on a null field. SQLiteOpenHelper runs onCreate inside a transaction, so an
        // exception part way through leaves no half-seeded tables.
        this.database = db;
        // elapsed_time is stored as TEXT while the other score fields are integers; every data
        // column is not null.
        db.execSQL(
                "CREATE TABLE scores(_id INTEGER PRIMARY KEY AUTOINCREMENT,score INTEGER not null,elapsed_time TEXT    not null,difficulty_level INTEGER not null,tries INTEGER not null,category_id INTEGER not null )");
        // This column order is what the positional cursor reads in both query methods depend on.
        // favorites_status is the only animals column with a default, 0.
        db.execSQL(
                "CREATE TABLE animals(animal_id INTEGER PRIMARY KEY AUTOINCREMENT, animal_name INTEGER not null ,images INTEGER not null ,image_thumbnail INTEGER not null ,sounds INTEGER not null ,favorites_status INTEGER DEFAULT 0,speaks INTEGER not null )");
        db.execSQL(
                "CREATE TABLE category(category_id INTEGER PRIMARY KEY AUTOINCREMENT, category_name INTEGER not null )");
        // A many-to-many link between items and categories. SQLite checks FOREIGN KEY clauses only
        // when foreign key support is switched on for the connection, and the shown code never
        // switches it on.
        db.execSQL(
                "CREATE TABLE animals_category(animals_category_id INTEGER PRIMARY KEY AUTOINCREMENT, animal_id INTEGER, category_id INTEGER,  FOREIGN KEY (animal_id) REFERENCES animals(animal_id), FOREIGN KEY (category_id) REFERENCES category(category_id))");
        db.execSQL(
                "CREATE TABLE languages(language_id INTEGER PRIMARY KEY AUTOINCREMENT, language_name TEXT not null )");
        // One row per item and language; its fourth column, language_sound_availability, is the
        // per-language sound flag.
        db.execSQL(
                "CREATE TABLE animals_languages(animals_languages_id INTEGER PRIMARY KEY AUTOINCREMENT, animal_id INTEGER, language_id INTEGER, language_sound_availability INTEGER,  FOREIGN KEY (animal_id) REFERENCES animals(animal_id), FOREIGN KEY (language_id) REFERENCES languages(language_id))");
        // Items are inserted in a fixed order so AUTOINCREMENT gives them ids 1 to 45. These
        // twenty, built from the fruits_ resources, get ids 1 to 20. Each takes a name string, two
        // drawables and a raw sound resource.
        insertAnimal(new

                Animal(R.string.fruits_01, R.drawable.fruits_01, R.drawable.fruits_001, R.raw.fruits_01));
        insertAnimal(new

                Animal(R.string.fruits_02, R.drawable.fruits_02, R.drawable.fruits_002, R.raw.fruits_02));
        insertAnimal(new

                Animal(R.string.fruits_03, R.drawable.fruits_03, R.drawable.fruits_003, R.raw.fruits_03));
        insertAnimal(new

                Animal(R.string.fruits_04, R.drawable.fruits_04, R.drawable.fruits_004, R.raw.fruits_04));
        insertAnimal(new

                Animal(R.string.fruits_05, R.drawable.fruits_05, R.drawable.fruits_005, R.raw.fruits_05));
        insertAnimal(new

                Animal(R.string.fruits_06, R.drawable.fruits_06, R.drawable.fruits_006, R.raw.fruits_06));
        insertAnimal(new

                Animal(R.string.fruits_07, R.drawable.fruits_07, R.drawable.fruits_007, R.raw.fruits_07));
        insertAnimal(new

                Animal(R.string.fruits_08, R.drawable.fruits_08, R.drawable.fruits_008, R.raw.fruits_08));
        insertAnimal(new

                Animal(R.string.fruits_09, R.drawable.fruits_09, R.drawable.fruits_009, R.raw.fruits_09));
        insertAnimal(new

                Animal(R.string.fruits_10, R.drawable.fruits_10, R.drawable.fruits_010, R.raw.fruits_10));
        insertAnimal(new

                Animal(R.string.fruits_11, R.drawable.fruits_11, R.drawable.fruits_011, R.raw.fruits_11));
        insertAnimal(new

                Animal(R.string.fruits_12, R.drawable.fruits_12, R.drawable.fruits_012, R.raw.fruits_12));
        insertAnimal(new

                Animal(R.string.fruits_13, R.drawable.fruits_13, R.drawable.fruits_013, R.raw.fruits_13));
        insertAnimal(new

                Animal(R.string.fruits_14, R.drawable.fruits_14, R.drawable.fruits_014, R.raw.fruits_14));
        insertAnimal(new

                Animal(R.string.fruits_15, R.drawable.fruits_15, R.drawable.fruits_015, R.raw.fruits_15));
        insertAnimal(new

                Animal(R.string.fruits_16, R.drawable.fruits_16, R.drawable.fruits_016, R.raw.fruits_16));
        insertAnimal(new

                Animal(R.string.fruits_17, R.drawable.fruits_17, R.drawable.fruits_017, R.raw.fruits_17));
        insertAnimal(new

                Animal(R.string.fruits_18, R.drawable.fruits_18, R.drawable.fruits_018, R.raw.fruits_18));
        insertAnimal(new

                Animal(R.string.fruits_19, R.drawable.fruits_19, R.drawable.fruits_019, R.raw.fruits_19));
        insertAnimal(new

                Animal(R.string.fruits_20, R.drawable.fruits_20, R.drawable.fruits_020, R.raw.fruits_20));
        // The vegetables_ items start here and take ids 21 to 45. Inserting anything before or
        // between these calls would shift every id that the link rows below depend on.
        insertAnimal(new

                Animal(R.string.vegetables_01, R.drawable.vegetables_01, R.drawable.vegetables_001, R.raw.vegetables_01));
        insertAnimal(new

                Animal(R.string.vegetables_02, R.drawable.vegetables_02, R.drawable.vegetables_002, R.raw.vegetables_02));
        insertAnimal(new

                Animal(R.string.vegetables_03, R.drawable.vegetables_03, R.drawable.vegetables_003, R.raw.vegetables_03));
        insertAnimal(new

                Animal(R.string.vegetables_04, R.drawable.vegetables_04, R.drawable.vegetables_004, R.raw.vegetables_04));
        insertAnimal(new

                Animal(R.string.vegetables_05, R.drawable.vegetables_05, R.drawable.vegetables_005, R.raw.vegetables_05));
        insertAnimal(new

                Animal(R.string.vegetables_06, R.drawable.vegetables_06, R.drawable.vegetables_006, R.raw.vegetables_06));
        insertAnimal(new

                Animal(R.string.vegetables_07, R.drawable.vegetables_07, R.drawable.vegetables_007, R.raw.vegetables_07));
        insertAnimal(new

                Animal(R.string.vegetables_08, R.drawable.vegetables_08, R.drawable.vegetables_008, R.raw.vegetables_08));
        insertAnimal(new

                Animal(R.string.vegetables_09, R.drawable.vegetables_09, R.drawable.vegetables_009, R.raw.vegetables_09));
        insertAnimal(new

                Animal(R.string.vegetables_10, R.drawable.vegetables_10, R.drawable.vegetables_010, R.raw.vegetables_10));
        insertAnimal(new

                Animal(R.string.vegetables_11, R.drawable.vegetables_11, R.drawable.vegetables_011, R.raw.vegetables_11));
        insertAnimal(new

                Animal(R.string.vegetables_12, R.drawable.vegetables_12, R.drawable.vegetables_012, R.raw.vegetables_12));
        insertAnimal(new

                Animal(R.string.vegetables_13, R.drawable.vegetables_13, R.drawable.vegetables_013, R.raw.vegetables_13));
        insertAnimal(new

                Animal(R.string.vegetables_14, R.drawable.vegetables_14, R.drawable.vegetables_014, R.raw.vegetables_14));
        insertAnimal(new

                Animal(R.string.vegetables_15, R.drawable.vegetables_15, R.drawable.vegetables_015, R.raw.vegetables_15));
        insertAnimal(new

                Animal(R.string.vegetables_16, R.drawable.vegetables_16, R.drawable.vegetables_016, R.raw.vegetables_16));
        insertAnimal(new

                Animal(R.string.vegetables_17, R.drawable.vegetables_17, R.drawable.vegetables_017, R.raw.vegetables_17));
        insertAnimal(new

                Animal(R.string.vegetables_18, R.drawable.vegetables_18, R.drawable.vegetables_018, R.raw.vegetables_18));
        insertAnimal(new

                Animal(R.string.vegetables_19, R.drawable.vegetables_19, R.drawable.vegetables_019, R.raw.vegetables_19));
        insertAnimal(new

                Animal(R.string.vegetables_20, R.drawable.vegetables_20, R.drawable.vegetables_020, R.raw.vegetables_20));
        insertAnimal(new

                Animal(R.string.vegetables_21, R.drawable.vegetables_21, R.drawable.vegetables_021, R.raw.vegetables_21));
        insertAnimal(new

                Animal(R.string.vegetables_22, R.drawable.vegetables_22, R.drawable.vegetables_022, R.raw.vegetables_22));
        insertAnimal(new

                Animal(R.string.vegetables_23, R.drawable.vegetables_23, R.drawable.vegetables_023, R.raw.vegetables_23));
        insertAnimal(new

                Animal(R.string.vegetables_24, R.drawable.vegetables_24, R.drawable.vegetables_024, R.raw.vegetables_24));
        insertAnimal(new

                Animal(R.string.vegetables_25, R.drawable.vegetables_25, R.drawable.vegetables_025, R.raw.vegetables_25));


        // The three categories get ids 1, 2 and 3 in this order, matching the category ids used in
        // the link rows below.
        insertCategory(R.string.category_0);
        insertCategory(R.string.category_1);
        insertCategory(R.string.category_2);
        // Links all 45 items, ids 1 to 45, to category 1. getAnimalsByCategory skips these rows
        // for category 1, but getAnimalsByLanguage reads them because it always joins
        // animals_category.
        insertAnimalCategory(1, 1);
        insertAnimalCategory(2, 1);
        insertAnimalCategory(3, 1);
        insertAnimalCategory(4, 1);
        insertAnimalCategory(5, 1);
        insertAnimalCategory(6, 1);
        insertAnimalCategory(7, 1);
        insertAnimalCategory(8, 1);
        insertAnimalCategory(9, 1);
        insertAnimalCategory(10, 1);
        insertAnimalCategory(11, 1);
        insertAnimalCategory(12, 1);
        insertAnimalCategory(13, 1);
        insertAnimalCategory(14, 1);
        insertAnimalCategory(15, 1);
        insertAnimalCategory(16, 1);
        insertAnimalCategory(17, 1);
        insertAnimalCategory(18, 1);
        insertAnimalCategory(19, 1);
        insertAnimalCategory(20, 1);
        insertAnimalCategory(21, 1);
        insertAnimalCategory(22, 1);
        insertAnimalCategory(23, 1);
        insertAnimalCategory(24, 1);
        insertAnimalCategory(25, 1);
        insertAnimalCategory(26, 1);
        insertAnimalCategory(27, 1);
        insertAnimalCategory(28, 1);
        insertAnimalCategory(29, 1);
        insertAnimalCategory(30, 1);
        insertAnimalCategory(31, 1);
        insertAnimalCategory(32, 1);
        insertAnimalCategory(33, 1);
        insertAnimalCategory(34, 1);
        insertAnimalCategory(35, 1);
        insertAnimalCategory(36, 1);
        insertAnimalCategory(37, 1);
        insertAnimalCategory(38, 1);
        insertAnimalCategory(39, 1);
        insertAnimalCategory(40, 1);
        insertAnimalCategory(41, 1);
        insertAnimalCategory(42, 1);
        insertAnimalCategory(43, 1);
        insertAnimalCategory(44, 1);
        insertAnimalCategory(45, 1);
        // Category 2 links items 1 to 20, the rows built from the fruits_ resources.
        insertAnimalCategory(1, 2);
        insertAnimalCategory(2, 2);
        insertAnimalCategory(3, 2);
        insertAnimalCategory(4, 2);
        insertAnimalCategory(5, 2);
        insertAnimalCategory(6, 2);
        insertAnimalCategory(7, 2);
        insertAnimalCategory(8, 2);
        insertAnimalCategory(9, 2);
        insertAnimalCategory(10, 2);
        insertAnimalCategory(11, 2);
        insertAnimalCategory(12, 2);
        insertAnimalCategory(13, 2);
        insertAnimalCategory(14, 2);
        insertAnimalCategory(15, 2);
        insertAnimalCategory(16, 2);
        insertAnimalCategory(17, 2);
        insertAnimalCategory(18, 2);
        insertAnimalCategory(19, 2);
        insertAnimalCategory(20, 2);
        // Category 3 links items 21 to 45, the vegetables_ rows, so every item is in category 1
        // plus exactly one of 2 or 3.
        insertAnimalCategory(21, 3);
        insertAnimalCategory(22, 3);
        insertAnimalCategory(23, 3);
        insertAnimalCategory(24, 3);
        insertAnimalCategory(25, 3);
        insertAnimalCategory(26, 3);
        insertAnimalCategory(27, 3);
        insertAnimalCategory(28, 3);
        insertAnimalCategory(29, 3);
        insertAnimalCategory(30, 3);
        insertAnimalCategory(31, 3);
        insertAnimalCategory(32, 3);
        insertAnimalCategory(33, 3);
        insertAnimalCategory(34, 3);
        insertAnimalCategory(35, 3);
        insertAnimalCategory(36, 3);
        insertAnimalCategory(37, 3);
        insertAnimalCategory(38, 3);
        insertAnimalCategory(39, 3);
        insertAnimalCategory(40, 3);
        insertAnimalCategory(41, 3);
        insertAnimalCategory(42, 3);
        insertAnimalCategory(43, 3);
        insertAnimalCategory(44, 3);
        insertAnimalCategory(45, 3);


        // Language ids follow call order: en 1, tr 2, es 3, fr 4, pt 5, de 6, ru 7, ja 8, ko 9, ar
        // 10. The languageId passed to getAnimalsByLanguage uses these numbers, not the codes.
        insertLanguage("en");
        insertLanguage("tr");
        insertLanguage("es");
        insertLanguage("fr");
        insertLanguage("pt");
        insertLanguage("de");
        insertLanguage("ru");
        insertLanguage("ja");
        insertLanguage("ko");
        insertLanguage("ar");
        // Every item gets one row per language, 45 x 10 = 450 rows. The third argument is 1 for
        // languages 1 to 3 and 0 for languages 4 to 10. It is read back into
        // Animal.soundType.
        insertAnimalLanguage(1, 1, 1);
        insertAnimalLanguage(2, 1, 1);
        insertAnimalLanguage(3, 1, 1);
        insertAnimalLanguage(4, 1, 1);
        insertAnimalLanguage(5, 1, 1);
        insertAnimalLanguage(6, 1, 1);
        insertAnimalLanguage(7, 1, 1);
        insertAnimalLanguage(8, 1, 1);
        insertAnimalLanguage(9, 1, 1);
        insertAnimalLanguage(10, 1, 1);
        insertAnimalLanguage(11, 1, 1);
        insertAnimalLanguage(12, 1, 1);
        insertAnimalLanguage(13, 1, 1);
        insertAnimalLanguage(14, 1, 1);
        insertAnimalLanguage(15, 1, 1);
        insertAnimalLanguage(16, 1, 1);
        insertAnimalLanguage(17, 1, 1);
        insertAnimalLanguage(18, 1, 1);
        insertAnimalLanguage(19, 1, 1);
        insertAnimalLanguage(20, 1, 1);
        insertAnimalLanguage(21, 1, 1);
        insertAnimalLanguage(22, 1, 1);
        insertAnimalLanguage(23, 1, 1);
        insertAnimalLanguage(24, 1, 1);
        insertAnimalLanguage(25, 1, 1);
        insertAnimalLanguage(26, 1, 1);
        insertAnimalLanguage(27, 1, 1);
        insertAnimalLanguage(28, 1, 1);
        insertAnimalLanguage(29, 1, 1);
        insertAnimalLanguage(30, 1, 1);
        insertAnimalLanguage(31, 1, 1);
        insertAnimalLanguage(32, 1, 1);
        insertAnimalLanguage(33, 1, 1);
        insertAnimalLanguage(34, 1, 1);
        insertAnimalLanguage(35, 1, 1);
        insertAnimalLanguage(36, 1, 1);
        insertAnimalLanguage(37, 1, 1);
        insertAnimalLanguage(38, 1, 1);
        insertAnimalLanguage(39, 1, 1);
        insertAnimalLanguage(40, 1, 1);
        insertAnimalLanguage(41, 1, 1);
        insertAnimalLanguage(42, 1, 1);
        insertAnimalLanguage(43, 1, 1);
        insertAnimalLanguage(44, 1, 1);
        insertAnimalLanguage(45, 1, 1);
        insertAnimalLanguage(1, 2, 1);
        insertAnimalLanguage(2, 2, 1);
        insertAnimalLanguage(3, 2, 1);
        insertAnimalLanguage(4, 2, 1);
        insertAnimalLanguage(5, 2, 1);
        insertAnimalLanguage(6, 2, 1);
        insertAnimalLanguage(7, 2, 1);
        insertAnimalLanguage(8, 2, 1);
        insertAnimalLanguage(9, 2, 1);
        insertAnimalLanguage(10, 2, 1);
        insertAnimalLanguage(11, 2, 1);
        insertAnimalLanguage(12, 2, 1);
        insertAnimalLanguage(13, 2, 1);
        insertAnimalLanguage(14, 2, 1);
        insertAnimalLanguage(15, 2, 1);
        insertAnimalLanguage(16, 2, 1);
        insertAnimalLanguage(17, 2, 1);
        insertAnimalLanguage(18, 2, 1);
        insertAnimalLanguage(19, 2, 1);
        insertAnimalLanguage(20, 2, 1);
        insertAnimalLanguage(21, 2, 1);
        insertAnimalLanguage(22, 2, 1);
        insertAnimalLanguage(23, 2, 1);
        insertAnimalLanguage(24, 2, 1);
        insertAnimalLanguage(25, 2, 1);
        insertAnimalLanguage(26, 2, 1);
        insertAnimalLanguage(27, 2, 1);
        insertAnimalLanguage(28, 2, 1);
        insertAnimalLanguage(29, 2, 1);
        insertAnimalLanguage(30, 2, 1);
        insertAnimalLanguage(31, 2, 1);
        insertAnimalLanguage(32, 2, 1);
        insertAnimalLanguage(33, 2, 1);
        insertAnimalLanguage(34, 2, 1);
        insertAnimalLanguage(35, 2, 1);
        insertAnimalLanguage(36, 2, 1);
        insertAnimalLanguage(37, 2, 1);
        insertAnimalLanguage(38, 2, 1);
        insertAnimalLanguage(39, 2, 1);
        insertAnimalLanguage(40, 2, 1);
        insertAnimalLanguage(41, 2, 1);
        insertAnimalLanguage(42, 2, 1);
        insertAnimalLanguage(43, 2, 1);
        insertAnimalLanguage(44, 2, 1);
        insertAnimalLanguage(45, 2, 1);
        insertAnimalLanguage(1, 3, 1);
        insertAnimalLanguage(2, 3, 1);
        insertAnimalLanguage(3, 3, 1);
        insertAnimalLanguage(4, 3, 1);
        insertAnimalLanguage(5, 3, 1);
        insertAnimalLanguage(6, 3, 1);
        insertAnimalLanguage(7, 3, 1);
        insertAnimalLanguage(8, 3, 1);
        insertAnimalLanguage(9, 3, 1);
        insertAnimalLanguage(10, 3, 1);
        insertAnimalLanguage(11, 3, 1);
        insertAnimalLanguage(12, 3, 1);
        insertAnimalLanguage(13, 3, 1);
        insertAnimalLanguage(14, 3, 1);
        insertAnimalLanguage(15, 3, 1);
        insertAnimalLanguage(16, 3, 1);
        insertAnimalLanguage(17, 3, 1);
        insertAnimalLanguage(18, 3, 1);
        insertAnimalLanguage(19, 3, 1);
        insertAnimalLanguage(20, 3, 1);
        insertAnimalLanguage(21, 3, 1);
        insertAnimalLanguage(22, 3, 1);
        insertAnimalLanguage(23, 3, 1);
        insertAnimalLanguage(24, 3, 1);
        insertAnimalLanguage(25, 3, 1);
        insertAnimalLanguage(26, 3, 1);
        insertAnimalLanguage(27, 3, 1);
        insertAnimalLanguage(28, 3, 1);
        insertAnimalLanguage(29, 3, 1);
        insertAnimalLanguage(30, 3, 1);
        insertAnimalLanguage(31, 3, 1);
        insertAnimalLanguage(32, 3, 1);
        insertAnimalLanguage(33, 3, 1);
        insertAnimalLanguage(34, 3, 1);
        insertAnimalLanguage(35, 3, 1);
        insertAnimalLanguage(36, 3, 1);
        insertAnimalLanguage(37, 3, 1);
        insertAnimalLanguage(38, 3, 1);
        insertAnimalLanguage(39, 3, 1);
        insertAnimalLanguage(40, 3, 1);
        insertAnimalLanguage(41, 3, 1);
        insertAnimalLanguage(42, 3, 1);
        insertAnimalLanguage(43, 3, 1);
        insertAnimalLanguage(44, 3, 1);
        insertAnimalLanguage(45, 3, 1);
        // Language 4, fr, is the first block whose rows all carry 0.
        insertAnimalLanguage(1, 4, 0);
        insertAnimalLanguage(2, 4, 0);
        insertAnimalLanguage(3, 4, 0);
        insertAnimalLanguage(4, 4, 0);
        insertAnimalLanguage(5, 4, 0);
        insertAnimalLanguage(6, 4, 0);
        insertAnimalLanguage(7, 4, 0);
        insertAnimalLanguage(8, 4, 0);
        insertAnimalLanguage(9, 4, 0);
        insertAnimalLanguage(10, 4, 0);
        insertAnimalLanguage(11, 4, 0);
        insertAnimalLanguage(12, 4, 0);
        insertAnimalLanguage(13, 4, 0);
        insertAnimalLanguage(14, 4, 0);
        insertAnimalLanguage(15, 4, 0);
        insertAnimalLanguage(16, 4, 0);
        insertAnimalLanguage(17, 4, 0);
        insertAnimalLanguage(18, 4, 0);
        insertAnimalLanguage(19, 4, 0);
        insertAnimalLanguage(20, 4, 0);
        insertAnimalLanguage(21, 4, 0);
        insertAnimalLanguage(22, 4, 0);
        insertAnimalLanguage(23, 4, 0);
        insertAnimalLanguage(24, 4, 0);
        insertAnimalLanguage(25, 4, 0);
        insertAnimalLanguage(26, 4, 0);
        insertAnimalLanguage(27, 4, 0);
        insertAnimalLanguage(28, 4, 0);
        insertAnimalLanguage(29, 4, 0);
        insertAnimalLanguage(30, 4, 0);
        insertAnimalLanguage(31, 4, 0);
        insertAnimalLanguage(32, 4, 0);
        insertAnimalLanguage(33, 4, 0);
        insertAnimalLanguage(34, 4, 0);
        insertAnimalLanguage(35, 4, 0);
        insertAnimalLanguage(36, 4, 0);
        insertAnimalLanguage(37, 4, 0);
        insertAnimalLanguage(38, 4, 0);
        insertAnimalLanguage(39, 4, 0);
        insertAnimalLanguage(40, 4, 0);
        insertAnimalLanguage(41, 4, 0);
        insertAnimalLanguage(42, 4, 0);
        insertAnimalLanguage(43, 4, 0);
        insertAnimalLanguage(44, 4, 0);
        insertAnimalLanguage(45, 4, 0);
        insertAnimalLanguage(1, 5, 0);
        insertAnimalLanguage(2, 5, 0);
        insertAnimalLanguage(3, 5, 0);
        insertAnimalLanguage(4, 5, 0);
        insertAnimalLanguage(5, 5, 0);
        insertAnimalLanguage(6, 5, 0);
        insertAnimalLanguage(7, 5, 0);
        insertAnimalLanguage(8, 5, 0);
        insertAnimalLanguage(9, 5, 0);
        insertAnimalLanguage(10, 5, 0);
        insertAnimalLanguage(11, 5, 0);
        insertAnimalLanguage(12, 5, 0);
        insertAnimalLanguage(13, 5, 0);
        insertAnimalLanguage(14, 5, 0);
        insertAnimalLanguage(15, 5, 0);
        insertAnimalLanguage(16, 5, 0);
        insertAnimalLanguage(17, 5, 0);
        insertAnimalLanguage(18, 5, 0);
        insertAnimalLanguage(19, 5, 0);
        insertAnimalLanguage(20, 5, 0);
        insertAnimalLanguage(21, 5, 0);
        insertAnimalLanguage(22, 5, 0);
        insertAnimalLanguage(23, 5, 0);
        insertAnimalLanguage(24, 5, 0);
        insertAnimalLanguage(25, 5, 0);
        insertAnimalLanguage(26, 5, 0);
        insertAnimalLanguage(27, 5, 0);
        insertAnimalLanguage(28, 5, 0);
        insertAnimalLanguage(29, 5, 0);
        insertAnimalLanguage(30, 5, 0);
        insertAnimalLanguage(31, 5, 0);
        insertAnimalLanguage(32, 5, 0);
        insertAnimalLanguage(33, 5, 0);
        insertAnimalLanguage(34, 5, 0);
        insertAnimalLanguage(35, 5, 0);
        insertAnimalLanguage(36, 5, 0);
        insertAnimalLanguage(37, 5, 0);
        insertAnimalLanguage(38, 5, 0);
        insertAnimalLanguage(39, 5, 0);
        insertAnimalLanguage(40, 5, 0);
        insertAnimalLanguage(41, 5, 0);
        insertAnimalLanguage(42, 5, 0);
        insertAnimalLanguage(43, 5, 0);
        insertAnimalLanguage(44, 5, 0);
        insertAnimalLanguage(45, 5, 0);
        insertAnimalLanguage(1, 6, 0);
        insertAnimalLanguage(2, 6, 0);
        insertAnimalLanguage(3, 6, 0);
        insertAnimalLanguage(4, 6, 0);
        insertAnimalLanguage(5, 6, 0);
        insertAnimalLanguage(6, 6, 0);
        insertAnimalLanguage(7, 6, 0);
        insertAnimalLanguage(8, 6, 0);
        insertAnimalLanguage(9, 6, 0);
        insertAnimalLanguage(10, 6, 0);
        insertAnimalLanguage(11, 6, 0);
        insertAnimalLanguage(12, 6, 0);
        insertAnimalLanguage(13, 6, 0);
        insertAnimalLanguage(14, 6, 0);
        insertAnimalLanguage(15, 6, 0);
        insertAnimalLanguage(16, 6, 0);
        insertAnimalLanguage(17, 6, 0);
        insertAnimalLanguage(18, 6, 0);
        insertAnimalLanguage(19, 6, 0);
        insertAnimalLanguage(20, 6, 0);
        insertAnimalLanguage(21, 6, 0);
        insertAnimalLanguage(22, 6, 0);
        insertAnimalLanguage(23, 6, 0);
        insertAnimalLanguage(24, 6, 0);
        insertAnimalLanguage(25, 6, 0);
        insertAnimalLanguage(26, 6, 0);
        insertAnimalLanguage(27, 6, 0);
        insertAnimalLanguage(28, 6, 0);
        insertAnimalLanguage(29, 6, 0);
        insertAnimalLanguage(30, 6, 0);
        insertAnimalLanguage(31, 6, 0);
        insertAnimalLanguage(32, 6, 0);
        insertAnimalLanguage(33, 6, 0);
        insertAnimalLanguage(34, 6, 0);
        insertAnimalLanguage(35, 6, 0);
        insertAnimalLanguage(36, 6, 0);
        insertAnimalLanguage(37, 6, 0);
        insertAnimalLanguage(38, 6, 0);
        insertAnimalLanguage(39, 6, 0);
        insertAnimalLanguage(40, 6, 0);
        insertAnimalLanguage(41, 6, 0);
        insertAnimalLanguage(42, 6, 0);
        insertAnimalLanguage(43, 6, 0);
        insertAnimalLanguage(44, 6, 0);
        insertAnimalLanguage(45, 6, 0);
        insertAnimalLanguage(1, 7, 0);
        insertAnimalLanguage(2, 7, 0);
        insertAnimalLanguage(3, 7, 0);
        insertAnimalLanguage(4, 7, 0);
        insertAnimalLanguage(5, 7, 0);
        insertAnimalLanguage(6, 7, 0);
        insertAnimalLanguage(7, 7, 0);
        insertAnimalLanguage(8, 7, 0);
        insertAnimalLanguage(9, 7, 0);
        insertAnimalLanguage(10, 7, 0);
        insertAnimalLanguage(11, 7, 0);
        insertAnimalLanguage(12, 7, 0);
        insertAnimalLanguage(13, 7, 0);
        insertAnimalLanguage(14, 7, 0);
        insertAnimalLanguage(15, 7, 0);
        insertAnimalLanguage(16, 7, 0);
        insertAnimalLanguage(17, 7, 0);
        insertAnimalLanguage(18, 7, 0);
        insertAnimalLanguage(19, 7, 0);
        insertAnimalLanguage(20, 7, 0);
        insertAnimalLanguage(21, 7, 0);
        insertAnimalLanguage(22, 7, 0);
        insertAnimalLanguage(23, 7, 0);
        insertAnimalLanguage(24, 7, 0);
        insertAnimalLanguage(25, 7, 0);
        insertAnimalLanguage(26, 7, 0);
        insertAnimalLanguage(27, 7, 0);
        insertAnimalLanguage(28, 7, 0);
        insertAnimalLanguage(29, 7, 0);
        insertAnimalLanguage(30, 7, 0);
        insertAnimalLanguage(31, 7, 0);
        insertAnimalLanguage(32, 7, 0);
        insertAnimalLanguage(33, 7, 0);
        insertAnimalLanguage(34, 7, 0);
        insertAnimalLanguage(35, 7, 0);
        insertAnimalLanguage(36, 7, 0);
        insertAnimalLanguage(37, 7, 0);
        insertAnimalLanguage(38, 7, 0);
        insertAnimalLanguage(39, 7, 0);
        insertAnimalLanguage(40, 7, 0);
        insertAnimalLanguage(41, 7, 0);
        insertAnimalLanguage(42, 7, 0);
        insertAnimalLanguage(43, 7, 0);
        insertAnimalLanguage(44, 7, 0);
        insertAnimalLanguage(45, 7, 0);
        insertAnimalLanguage(1, 8, 0);
        insertAnimalLanguage(2, 8, 0);
        insertAnimalLanguage(3, 8, 0);
        insertAnimalLanguage(4, 8, 0);
        insertAnimalLanguage(5, 8, 0);
        insertAnimalLanguage(6, 8, 0);
        insertAnimalLanguage(7, 8, 0);
        insertAnimalLanguage(8, 8, 0);
        insertAnimalLanguage(9, 8, 0);
        insertAnimalLanguage(10, 8, 0);
        insertAnimalLanguage(11, 8, 0);
        insertAnimalLanguage(12, 8, 0);
        insertAnimalLanguage(13, 8, 0);
        insertAnimalLanguage(14, 8, 0);
        insertAnimalLanguage(15, 8, 0);
        insertAnimalLanguage(16, 8, 0);
        insertAnimalLanguage(17, 8, 0);
        insertAnimalLanguage(18, 8, 0);
        insertAnimalLanguage(19, 8, 0);
        insertAnimalLanguage(20, 8, 0);
        insertAnimalLanguage(21, 8, 0);
        insertAnimalLanguage(22, 8, 0);
        insertAnimalLanguage(23, 8, 0);
        insertAnimalLanguage(24, 8, 0);
        insertAnimalLanguage(25, 8, 0);
        insertAnimalLanguage(26, 8, 0);
        insertAnimalLanguage(27, 8, 0);
        insertAnimalLanguage(28, 8, 0);
        insertAnimalLanguage(29, 8, 0);
        insertAnimalLanguage(30, 8, 0);
        insertAnimalLanguage(31, 8, 0);
        insertAnimalLanguage(32, 8, 0);
        insertAnimalLanguage(33, 8, 0);
        insertAnimalLanguage(34, 8, 0);
        insertAnimalLanguage(35, 8, 0);
        insertAnimalLanguage(36, 8, 0);
        insertAnimalLanguage(37, 8, 0);
        insertAnimalLanguage(38, 8, 0);
        insertAnimalLanguage(39, 8, 0);
        insertAnimalLanguage(40, 8, 0);
        insertAnimalLanguage(41, 8, 0);
        insertAnimalLanguage(42, 8, 0);
        insertAnimalLanguage(43, 8, 0);
        insertAnimalLanguage(44, 8, 0);
        insertAnimalLanguage(45, 8, 0);
        insertAnimalLanguage(1, 9, 0);
        insertAnimalLanguage(2, 9, 0);
        insertAnimalLanguage(3, 9, 0);
        insertAnimalLanguage(4, 9, 0);
        insertAnimalLanguage(5, 9, 0);
        insertAnimalLanguage(6, 9, 0);
        insertAnimalLanguage(7, 9, 0);
        insertAnimalLanguage(8, 9, 0);
        insertAnimalLanguage(9, 9, 0);
        insertAnimalLanguage(10, 9, 0);
        insertAnimalLanguage(11, 9, 0);
        insertAnimalLanguage(12, 9, 0);
        insertAnimalLanguage(13, 9, 0);
        insertAnimalLanguage(14, 9, 0);
        insertAnimalLanguage(15, 9, 0);
        insertAnimalLanguage(16, 9, 0);
        insertAnimalLanguage(17, 9, 0);
        insertAnimalLanguage(18, 9, 0);
        insertAnimalLanguage(19, 9, 0);
        insertAnimalLanguage(20, 9, 0);
        insertAnimalLanguage(21, 9, 0);
        insertAnimalLanguage(22, 9, 0);
        insertAnimalLanguage(23, 9, 0);
        insertAnimalLanguage(24, 9, 0);
        insertAnimalLanguage(25, 9, 0);
        insertAnimalLanguage(26, 9, 0);
        insertAnimalLanguage(27, 9, 0);
        insertAnimalLanguage(28, 9, 0);
        insertAnimalLanguage(29, 9, 0);
        insertAnimalLanguage(30, 9, 0);
        insertAnimalLanguage(31, 9, 0);
        insertAnimalLanguage(32, 9, 0);
        insertAnimalLanguage(33, 9, 0);
        insertAnimalLanguage(34, 9, 0);
        insertAnimalLanguage(35, 9, 0);
        insertAnimalLanguage(36, 9, 0);
        insertAnimalLanguage(37, 9, 0);
        insertAnimalLanguage(38, 9, 0);
        insertAnimalLanguage(39, 9, 0);
        insertAnimalLanguage(40, 9, 0);
        insertAnimalLanguage(41, 9, 0);
        insertAnimalLanguage(42, 9, 0);
        insertAnimalLanguage(43, 9, 0);
        insertAnimalLanguage(44, 9, 0);
        insertAnimalLanguage(45, 9, 0);
        insertAnimalLanguage(1, 10, 0);
        insertAnimalLanguage(2, 10, 0);
        insertAnimalLanguage(3, 10, 0);
        insertAnimalLanguage(4, 10, 0);
        insertAnimalLanguage(5, 10, 0);
        insertAnimalLanguage(6, 10, 0);
        insertAnimalLanguage(7, 10, 0);
        insertAnimalLanguage(8, 10, 0);
        insertAnimalLanguage(9, 10, 0);
        insertAnimalLanguage(10, 10, 0);
        insertAnimalLanguage(11, 10, 0);
        insertAnimalLanguage(12, 10, 0);
        insertAnimalLanguage(13, 10, 0);
        insertAnimalLanguage(14, 10, 0);
        insertAnimalLanguage(15, 10, 0);
        insertAnimalLanguage(16, 10, 0);
        insertAnimalLanguage(17, 10, 0);
        insertAnimalLanguage(18, 10, 0);
        insertAnimalLanguage(19, 10, 0);
        insertAnimalLanguage(20, 10, 0);
        insertAnimalLanguage(21, 10, 0);
        insertAnimalLanguage(22, 10, 0);
        insertAnimalLanguage(23, 10, 0);
        insertAnimalLanguage(24, 10, 0);
        insertAnimalLanguage(25, 10, 0);
        insertAnimalLanguage(26, 10, 0);
        insertAnimalLanguage(27, 10, 0);
        insertAnimalLanguage(28, 10, 0);
        insertAnimalLanguage(29, 10, 0);
        insertAnimalLanguage(30, 10, 0);
        insertAnimalLanguage(31, 10, 0);
        insertAnimalLanguage(32, 10, 0);
        insertAnimalLanguage(33, 10, 0);
        insertAnimalLanguage(34, 10, 0);
        insertAnimalLanguage(35, 10, 0);
        insertAnimalLanguage(36, 10, 0);
        insertAnimalLanguage(37, 10, 0);
        insertAnimalLanguage(38, 10, 0);
        insertAnimalLanguage(39, 10, 0);
        insertAnimalLanguage(40, 10, 0);
        insertAnimalLanguage(41, 10, 0);
        insertAnimalLanguage(42, 10, 0);
        insertAnimalLanguage(43, 10, 0);
        insertAnimalLanguage(44, 10, 0);
        insertAnimalLanguage(45, 10, 0);
    }

    /**
     * Runs when the stored version is lower than the one given to the constructor. It ignores both
     * version numbers and rebuilds from scratch: every table is dropped and onCreate reseeds, so
     * saved scores and any favorites changes are lost.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS scores");
        db.execSQL("DROP TABLE IF EXISTS animals");
        db.execSQL("DROP TABLE IF EXISTS category");
        db.execSQL("DROP TABLE IF EXISTS animals_category");
        db.execSQL("DROP TABLE IF EXISTS languages");
        db.execSQL("DROP TABLE IF EXISTS animals_languages");
        // onCreate does not create these two tables. IF EXISTS makes each drop a no-op when the
        // table is absent, and removes it when an existing file has it.
        db.execSQL("DROP TABLE IF EXISTS mIspremium");
        db.execSQL("DROP TABLE IF EXISTS my_album");
        // onCreate also points `database` at this upgrade handle, so the field holds it
        // afterwards.
        onCreate(db);
    }

    /**
     * Puts a readable handle into `database` for the next query. getReadableDatabase runs onCreate
     * or onUpgrade when the file is new or at an older version. Call this before getScores, since
     * that method does not open anything itself.
     */
    public final void openReadableDatabase() {
        this.database = getReadableDatabase();
    }

    /**
     * Sets favorites_status for one item id, opening a writable handle and closing it again. An id
     * with no row updates nothing and raises no error. getAnimalsByLanguage filters on this same
     * column when its favoritesStatus argument is not 0.
     */
    public final void updateFavoritesStatus(int animalId, int favoritesStatus) {
        ContentValues values = new ContentValues();
        values.put("favorites_status", Integer.valueOf(favoritesStatus));
        this.database = getWritableDatabase();
        this.database.update("animals", values, "animal_id=" + animalId, null);
        close();
    }
}

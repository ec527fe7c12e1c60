/*
 * Creates and seeds the SQLite database listsnack.db with one table, recipessnack, through the
 * SQLiteOpenHelper lifecycle. The framework calls onCreate the first time the file is opened, and
 * onUpgrade when the stored version is lower than DATABASE_VERSION. onCreate builds the table and
 * writes every row through insertRecipe, resolving each name from string resources with the
 * Context kept at construction. The same 81 numbered entries are written twice, first all under
 * "Category1" and then each under one of "Category2" to "Category8". onUpgrade drops the table and
 * runs onCreate again, so every upgrade ends in the same freshly seeded state.
 */
package com.privatia.beersnack;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Nothing here opens the database; onCreate and onUpgrade run lazily inside the first
 * getReadableDatabase or getWritableDatabase call on an instance. The helper wraps that call in a
 * transaction, so a statement that throws rolls back the whole table creation and seeding, and the
 * version is not recorded, so the next open tries again.
 */
public class RecipeDbHelper extends SQLiteOpenHelper {
    /**
     * File name the helper opens in the app's database directory; a different name gives a new
     * file, which the framework creates and seeds through onCreate rather than touching the old
     * one.
     */
    public static final String DATABASE_NAME = "listsnack.db";
    /**
     * Raising this number makes the next open of an existing file call onUpgrade, which is the
     * only shown way to re-run the seed on devices that already have the database, e.g. going from
     * 4 to 5 drops and reseeds the table. Lowering it leads to onDowngrade, which is not
     * overridden here, and the default SQLiteOpenHelper implementation throws.
     */
    public static final int DATABASE_VERSION = 4;
    /**
     * Kept for onCreate, which may run long after construction, so this Context must still be able
     * to resolve string resources then; the seeded names are whatever getString returns for the
     * configuration current at that moment.
     */
    public Context mContext;

    /**
     * Passes a null CursorFactory, so queries get the default cursor type; constructing the helper
     * does not create or open the file, which waits for the first database access.
     */
    public RecipeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is AUTOINCREMENT, so a deleted row's _id is not handed out again. id_category is
        // declared TEXT although insertRecipe passes an int, and under SQLite's TEXT affinity the
        // number is stored as text, e.g. 12 becomes '12'. image_id and favorites are INTEGER
        // without NOT NULL, while name, id_category and category must be present or that row's
        // insert fails.
        db.execSQL("CREATE TABLE recipessnack ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT NOT NULL,"
                + "image_id INTEGER,"
                + "favorites INTEGER,"
                + "id_category TEXT NOT NULL,"
                + "category TEXT NOT NULL);");
        // First pass: every entry 1 to 81 goes into "Category1" with favorites 0 and id_category
        // equal to the entry number. That number is also the one in its name_N string and msnackN
        // drawable, which is what ties a name, an image and an id together. On a first install
        // these rows take _id 1 to 81 in this order.
        insertRecipe(db, mContext.getString(R.string.name_1), R.drawable.msnack1, 0, 1, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_2), R.drawable.msnack2, 0, 2, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_3), R.drawable.msnack3, 0, 3, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_4), R.drawable.msnack4, 0, 4, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_5), R.drawable.msnack5, 0, 5, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_6), R.drawable.msnack6, 0, 6, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_7), R.drawable.msnack7, 0, 7, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_8), R.drawable.msnack8, 0, 8, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_9), R.drawable.msnack9, 0, 9, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_10), R.drawable.msnack10, 0, 10, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_11), R.drawable.msnack11, 0, 11, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_12), R.drawable.msnack12, 0, 12, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_13), R.drawable.msnack13, 0, 13, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_14), R.drawable.msnack14, 0, 14, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_15), R.drawable.msnack15, 0, 15, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_16), R.drawable.msnack16, 0, 16, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_17), R.drawable.msnack17, 0, 17, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_18), R.drawable.msnack18, 0, 18, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_19), R.drawable.msnack19, 0, 19, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_20), R.drawable.msnack20, 0, 20, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_21), R.drawable.msnack21, 0, 21, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_22), R.drawable.msnack22, 0, 22, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_23), R.drawable.msnack23, 0, 23, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_24), R.drawable.msnack24, 0, 24, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_25), R.drawable.msnack25, 0, 25, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_26), R.drawable.msnack26, 0, 26, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_27), R.drawable.msnack27, 0, 27, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_28), R.drawable.msnack28, 0, 28, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_29), R.drawable.msnack29, 0, 29, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_30), R.drawable.msnack30, 0, 30, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_31), R.drawable.msnack31, 0, 31, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_32), R.drawable.msnack32, 0, 32, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_33), R.drawable.msnack33, 0, 33, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_34), R.drawable.msnack34, 0, 34, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_35), R.drawable.msnack35, 0, 35, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_36), R.drawable.msnack36, 0, 36, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_37), R.drawable.msnack37, 0, 37, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_38), R.drawable.msnack38, 0, 38, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_39), R.drawable.msnack39, 0, 39, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_40), R.drawable.msnack40, 0, 40, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_41), R.drawable.msnack41, 0, 41, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_42), R.drawable.msnack42, 0, 42, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_43), R.drawable.msnack43, 0, 43, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_44), R.drawable.msnack44, 0, 44, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_45), R.drawable.msnack45, 0, 45, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_46), R.drawable.msnack46, 0, 46, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_47), R.drawable.msnack47, 0, 47, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_48), R.drawable.msnack48, 0, 48, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_49), R.drawable.msnack49, 0, 49, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_50), R.drawable.msnack50, 0, 50, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_51), R.drawable.msnack51, 0, 51, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_52), R.drawable.msnack52, 0, 52, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_53), R.drawable.msnack53, 0, 53, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_54), R.drawable.msnack54, 0, 54, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_55), R.drawable.msnack55, 0, 55, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_56), R.drawable.msnack56, 0, 56, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_57), R.drawable.msnack57, 0, 57, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_58), R.drawable.msnack58, 0, 58, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_59), R.drawable.msnack59, 0, 59, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_60), R.drawable.msnack60, 0, 60, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_61), R.drawable.msnack61, 0, 61, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_62), R.drawable.msnack62, 0, 62, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_63), R.drawable.msnack63, 0, 63, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_64), R.drawable.msnack64, 0, 64, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_65), R.drawable.msnack65, 0, 65, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_66), R.drawable.msnack66, 0, 66, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_67), R.drawable.msnack67, 0, 67, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_68), R.drawable.msnack68, 0, 68, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_69), R.drawable.msnack69, 0, 69, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_70), R.drawable.msnack70, 0, 70, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_71), R.drawable.msnack71, 0, 71, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_72), R.drawable.msnack72, 0, 72, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_73), R.drawable.msnack73, 0, 73, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_74), R.drawable.msnack74, 0, 74, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_75), R.drawable.msnack75, 0, 75, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_76), R.drawable.msnack76, 0, 76, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_77), R.drawable.msnack77, 0, 77, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_78), R.drawable.msnack78, 0, 78, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_79), R.drawable.msnack79, 0, 79, "Category1");
        insertRecipe(db, mContext.getString(R.string.name_80), R.drawable.msnack80, 0, 80, "Category1");
        // Entry 81 closes the first pass; each number appears once per pass, and a change to any
        // seeded row reaches devices that already have the database only after DATABASE_VERSION is
        // raised.
        insertRecipe(db, mContext.getString(R.string.name_81), R.drawable.msnack81, 0, 81, "Category1");

        // Second pass: the same 81 entries again, each under exactly one of "Category2" to
        // "Category8" and never "Category1". Every entry number therefore has two rows, e.g. entry
        // 1 has one in "Category1" and one in "Category5", told apart by category and _id (82 for
        // this row on a first install).
        insertRecipe(db, mContext.getString(R.string.name_1), R.drawable.msnack1, 0, 1, "Category5");
        insertRecipe(db, mContext.getString(R.string.name_2), R.drawable.msnack2, 0, 2, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_3), R.drawable.msnack3, 0, 3, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_4), R.drawable.msnack4, 0, 4, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_5), R.drawable.msnack5, 0, 5, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_6), R.drawable.msnack6, 0, 6, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_7), R.drawable.msnack7, 0, 7, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_8), R.drawable.msnack8, 0, 8, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_9), R.drawable.msnack9, 0, 9, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_10), R.drawable.msnack10, 0, 10, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_11), R.drawable.msnack11, 0, 11, "Category2");
        // Entry 12 is one of only five entries placed in "Category8" in this pass; the others are
        // 17, 27, 35 and 67.
        insertRecipe(db, mContext.getString(R.string.name_12), R.drawable.msnack12, 0, 12, "Category8");
        insertRecipe(db, mContext.getString(R.string.name_13), R.drawable.msnack13, 0, 13, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_14), R.drawable.msnack14, 0, 14, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_15), R.drawable.msnack15, 0, 15, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_16), R.drawable.msnack16, 0, 16, "Category5");
        insertRecipe(db, mContext.getString(R.string.name_17), R.drawable.msnack17, 0, 17, "Category8");
        insertRecipe(db, mContext.getString(R.string.name_18), R.drawable.msnack18, 0, 18, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_19), R.drawable.msnack19, 0, 19, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_20), R.drawable.msnack20, 0, 20, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_21), R.drawable.msnack21, 0, 21, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_22), R.drawable.msnack22, 0, 22, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_23), R.drawable.msnack23, 0, 23, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_24), R.drawable.msnack24, 0, 24, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_25), R.drawable.msnack25, 0, 25, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_26), R.drawable.msnack26, 0, 26, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_27), R.drawable.msnack27, 0, 27, "Category8");
        insertRecipe(db, mContext.getString(R.string.name_28), R.drawable.msnack28, 0, 28, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_29), R.drawable.msnack29, 0, 29, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_30), R.drawable.msnack30, 0, 30, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_31), R.drawable.msnack31, 0, 31, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_32), R.drawable.msnack32, 0, 32, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_33), R.drawable.msnack33, 0, 33, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_34), R.drawable.msnack34, 0, 34, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_35), R.drawable.msnack35, 0, 35, "Category8");
        insertRecipe(db, mContext.getString(R.string.name_36), R.drawable.msnack36, 0, 36, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_37), R.drawable.msnack37, 0, 37, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_38), R.drawable.msnack38, 0, 38, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_39), R.drawable.msnack39, 0, 39, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_40), R.drawable.msnack40, 0, 40, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_41), R.drawable.msnack41, 0, 41, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_42), R.drawable.msnack42, 0, 42, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_43), R.drawable.msnack43, 0, 43, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_44), R.drawable.msnack44, 0, 44, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_45), R.drawable.msnack45, 0, 45, "Category5");
        insertRecipe(db, mContext.getString(R.string.name_46), R.drawable.msnack46, 0, 46, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_47), R.drawable.msnack47, 0, 47, "Category5");
        insertRecipe(db, mContext.getString(R.string.name_48), R.drawable.msnack48, 0, 48, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_49), R.drawable.msnack49, 0, 49, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_50), R.drawable.msnack50, 0, 50, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_51), R.drawable.msnack51, 0, 51, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_52), R.drawable.msnack52, 0, 52, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_53), R.drawable.msnack53, 0, 53, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_54), R.drawable.msnack54, 0, 54, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_55), R.drawable.msnack55, 0, 55, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_56), R.drawable.msnack56, 0, 56, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_57), R.drawable.msnack57, 0, 57, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_58), R.drawable.msnack58, 0, 58, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_59), R.drawable.msnack59, 0, 59, "Category5");
        insertRecipe(db, mContext.getString(R.string.name_60), R.drawable.msnack60, 0, 60, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_61), R.drawable.msnack61, 0, 61, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_62), R.drawable.msnack62, 0, 62, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_63), R.drawable.msnack63, 0, 63, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_64), R.drawable.msnack64, 0, 64, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_65), R.drawable.msnack65, 0, 65, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_66), R.drawable.msnack66, 0, 66, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_67), R.drawable.msnack67, 0, 67, "Category8");
        insertRecipe(db, mContext.getString(R.string.name_68), R.drawable.msnack68, 0, 68, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_69), R.drawable.msnack69, 0, 69, "Category5");
        insertRecipe(db, mContext.getString(R.string.name_70), R.drawable.msnack70, 0, 70, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_71), R.drawable.msnack71, 0, 71, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_72), R.drawable.msnack72, 0, 72, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_73), R.drawable.msnack73, 0, 73, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_74), R.drawable.msnack74, 0, 74, "Category3");
        insertRecipe(db, mContext.getString(R.string.name_75), R.drawable.msnack75, 0, 75, "Category7");
        insertRecipe(db, mContext.getString(R.string.name_76), R.drawable.msnack76, 0, 76, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_77), R.drawable.msnack77, 0, 77, "Category4");
        insertRecipe(db, mContext.getString(R.string.name_78), R.drawable.msnack78, 0, 78, "Category6");
        insertRecipe(db, mContext.getString(R.string.name_79), R.drawable.msnack79, 0, 79, "Category5");
        insertRecipe(db, mContext.getString(R.string.name_80), R.drawable.msnack80, 0, 80, "Category2");
        insertRecipe(db, mContext.getString(R.string.name_81), R.drawable.msnack81, 0, 81, "Category3");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted, so an upgrade from any earlier version
        // takes this same path. Dropping the table discards every row, including any favorites
        // value written since seeding, and all recreated rows start again at favorites 0.
        db.execSQL("drop table if exists recipessnack");
        // The drop has to come first, because the CREATE TABLE in onCreate has no IF NOT EXISTS
        // and would fail on the existing table. onCreate then runs on the same open database,
        // inside the helper's upgrade transaction.
        onCreate(db);
    }


    /**
     * Builds one row from its arguments; the keys must match the column names in the CREATE TABLE
     * exactly. It writes only to the db passed in, which during onCreate is the database being
     * created.
     */
    private static void insertRecipe(SQLiteDatabase db, String name, int image_id, int favorites, int id_category, String category) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        // Stores the R.drawable id as generated for the build that ran onCreate; rows keep that
        // number until the table is reseeded.
        contentValues.put("image_id", image_id);
        contentValues.put("favorites", favorites);
        contentValues.put("id_category", id_category);
        contentValues.put("category",category);
        // SQLiteDatabase.insert returns the new row id, or -1 instead of throwing when a row
        // cannot be written, for example a null name breaking NOT NULL. That result is not kept,
        // so such a row is simply absent. The null nullColumnHack only matters for an empty
        // ContentValues, which cannot happen here since all five puts always run.
        db.insert("recipessnack", null, contentValues);
    }

}

package com.privatia.beersnack;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the recipe steps' own SQLite file beside RecipeDbHelper's and, when the file is first
 * created, fills its recipessnack table with STEPS rows for each of the 81 recipes. Every step
 * row of a recipe carries the recipe's number in id_category, its name, its image and a
 * placeholder text, since the recipes' own texts are not in the project.
 */
public class InfoDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "infosnack.db";
    public static final int DATABASE_VERSION = 1;
    public static final int RECIPES = 81;
    public static final int STEPS = 3;
    public Context mContext;

    public InfoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recipessnack ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT NOT NULL,"
                + "image_id INTEGER,"
                + "description TEXT,"
                + "favorites INTEGER,"
                + "id_category TEXT NOT NULL);");
        String pkg = mContext.getPackageName();
        for (int recipe = 1; recipe <= RECIPES; recipe++) {
            String name = mContext.getString(mContext.getResources().getIdentifier("name_" + recipe, "string", pkg));
            int image = mContext.getResources().getIdentifier("msnack" + recipe, "drawable", pkg);
            for (int step = 1; step <= STEPS; step++) {
                insertStep(db, name, image, mContext.getString(R.string.step_placeholder, recipe, step), recipe);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists recipessnack");
        onCreate(db);
    }

    private static void insertStep(SQLiteDatabase db, String name, int image_id, String description, int id_category) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("image_id", image_id);
        contentValues.put("description", description);
        contentValues.put("favorites", 0);
        contentValues.put("id_category", id_category);
        db.insert("recipessnack", null, contentValues);
    }
}

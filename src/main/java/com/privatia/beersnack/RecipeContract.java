/*
 * Names the recipessnack table and its columns in one place, so both activities build their
 * queries and updates from the same strings. RecipeEntry implements BaseColumns, and its _ID is
 * that same constant.
 */
package com.privatia.beersnack;

import android.provider.BaseColumns;

/**
 * Класс для имен таблицы и столбцов в базе данных
 */
public class RecipeContract {


    public static final class RecipeEntry implements BaseColumns {

        public final static String TABLE_NAME = "recipessnack";

        public final static String _ID = BaseColumns._ID;
        public final static String COLUMN_ID_CAT = "id_category";
        public final static String COLUMN_NAME = "name";
        public final static String COLUMN_IMAGE = "image_id";
        public final static String COLUMN_CAT = "category";
        public final static String COLUMN_DESCRIPTION = "description";
        /**
         * Stored as the text "1" or "0"; the favourites queries match against "1".
         */
        public final static String COLUMN_FAVORITES = "favorites";


    }

}

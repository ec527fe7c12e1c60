/*
 * Holds one recipe entry's values, set at construction and read back through getters, with no
 * setters. ViewPagerAdapter turns a list of these into pages, reading each one's description and
 * image.
 */
package com.privatia.beersnack;

public class RecipeModel {
    private String mNameRecipe;
    private int mImageRecipe;
    private String mDescription;
    private String mFavorite;
    private int id_cat;
    private int id;

    /**
     * This short form leaves description and favorite null and id 0, so getDescription on such an
     * object returns null.
     */
    public RecipeModel(String name, int imageRecipe, int idCat){
        this.id_cat = idCat;
        this.mNameRecipe = name;
        this.mImageRecipe = imageRecipe;
    }

    public RecipeModel(String name, int imageRecipe, int idCat, String description, String favorite, int id){
        this.mNameRecipe = name ;
        this.mImageRecipe = imageRecipe;
        this.id_cat = idCat;
        this.mDescription = description;
        this.mFavorite = favorite;
        this.id = id;
    }

    public int getId_cat(){
        return id_cat;
    }

    public String getDescription(){
        return mDescription;
    }

    public String getFavorite(){
        return mFavorite;
    }

    public int getId(){
        return id;
    }

    public String getNameRecipe(){
        return mNameRecipe;
    }

    public int getImageRecipe(){
        return mImageRecipe;
    }

}

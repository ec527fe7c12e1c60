/*
 * Shows one recipe's details in tabbed pages and lets the user turn its favourite flag on or off
 * from the toolbar. onCreate only stores the recipe id from the launching intent. Loading waits
 * until onCreateOptionsMenu has inflated the menu, because readFromDb sets the star icon on the
 * menu's first item before it fills the pager through showFragment. The favourite toggle writes
 * the new flag into two databases: the detail one keyed by COLUMN_ID_CAT and the list one keyed by
 * _ID. clickCount holds the current state, 1 for on and 0 for off.
 */
package com.privatia.beersnack;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;

/**
 * Страница с описанием рецепта
 */
public class InfoRecipeActivity extends AppCompatActivity
        implements PageFragment.OnFragmentInteractionListener {

    ArrayList<RecipeModel> infoList = new ArrayList<>();
    String idFromDb;
    /**
     * Mirrors the stored favourite flag: 1 while the star is on and 0 while it is off. readFromDb
     * overwrites this starting value from the database.
     */
    int clickCount = 1;
    int count = 0;
    private SQLiteDatabase db;
    private RecipeDbHelper mRecipeDbHelper;
    private Menu menu;
    private InfoDbHelper mDbHelper;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_recipe);

        AdView mAdView = findViewById(R.id.adViewInfo);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        mDbHelper = new InfoDbHelper(this);
        mRecipeDbHelper = new RecipeDbHelper(this);

        Intent intent = getIntent();
        // The id arrives as an int extra and is kept as a string because it is used as a selection
        // argument and inside the update clauses. With no extra it falls back to 1.
        idFromDb = "" + intent.getIntExtra("id", 1);


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu reference must be stored before readFromDb runs, since that method sets the
        // favourite icon on menu item 0.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.main, menu);
        readFromDb();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_favorite) {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            SQLiteDatabase db2 = mRecipeDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            String val;

            // clickCount 0 means the recipe is not yet a favourite, so this tap turns it on;
            // otherwise the tap turns it off. Example: a stored flag "1" gives clickCount 1, so
            // the tap writes "0", shows star_off and leaves clickCount at 0.
            if (clickCount == 0) {
                StyleableToast.makeText(getApplicationContext(), getString(R.string.add_favorite), Toast.LENGTH_SHORT, R.style.toastShashlick).show();
                item.setIcon(R.drawable.star_on);
                val = "1";
                clickCount = 1;
            } else {
                StyleableToast.makeText(getApplicationContext(), getString(R.string.addded_favorite), Toast.LENGTH_SHORT, R.style.toastShashlick).show();
                item.setIcon(R.drawable.star_off);
                clickCount = 0;
                val = "0";
            }

            // The same value goes into both databases so this page and the main screen's
            // favourites list agree. That list queries COLUMN_FAVORITES = "1" through
            // RecipeDbHelper.
            values.put(RecipeContract.RecipeEntry.COLUMN_FAVORITES, val);
            // The detail table matches rows by COLUMN_ID_CAT, while the recipe table on the next
            // line matches by _ID; both use the same id value.
            db.update(RecipeContract.RecipeEntry.TABLE_NAME, values, RecipeContract.RecipeEntry.COLUMN_ID_CAT + " = " + idFromDb, null);
            db2.update(RecipeContract.RecipeEntry.TABLE_NAME, values, RecipeContract.RecipeEntry._ID + " = " + idFromDb, null);

            return true;
        }

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void readFromDb() {
        db = mDbHelper.getReadableDatabase();

        String[] projection = {
                RecipeContract.RecipeEntry._ID,
                RecipeContract.RecipeEntry.COLUMN_NAME,
                RecipeContract.RecipeEntry.COLUMN_IMAGE,
                RecipeContract.RecipeEntry.COLUMN_DESCRIPTION,
                RecipeContract.RecipeEntry.COLUMN_FAVORITES,
                RecipeContract.RecipeEntry.COLUMN_ID_CAT
        };

        // Every row whose COLUMN_ID_CAT equals the recipe id is loaded. Each row becomes one
        // RecipeModel in infoList, and the whole list is handed to ViewPagerAdapter.
        String selection = RecipeContract.RecipeEntry.COLUMN_ID_CAT + "= ?";
        String[] selectionArgs = new String[]{idFromDb};

        Cursor cursor = db.query(
                RecipeContract.RecipeEntry.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        int idColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry._ID);
        int nameColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_NAME);
        int imageColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_IMAGE);
        int descriptionColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_DESCRIPTION);
        int favoriteColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_FAVORITES);
        int idCategoryColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_ID_CAT);


        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {

                infoList.add(new RecipeModel(cursor.getString(nameColumnIndex),
                        cursor.getInt(imageColumnIndex),
                        cursor.getInt(idCategoryColumnIndex),
                        cursor.getString(descriptionColumnIndex),
                        cursor.getString(favoriteColumnIndex),
                        cursor.getInt(idColumnIndex)));
            }
        }
        // The favourite state is read from the first row and the title from the second, so the
        // query must return at least two rows. menu.getItem(0) is taken to be the favourite action
        // from R.menu.main.
        if (infoList.get(0).getFavorite().equals("1")) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.star_on));
            clickCount = 1;
        } else {
            clickCount = 0;
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.star_off));
        }
        this.setTitle(infoList.get(1).getNameRecipe());
        // The cursor is closed only after the last read from it; showFragment then works from
        // infoList alone.
        cursor.close();
        showFragment();
    }

    private void showFragment() {
        ViewPager viewPager = findViewById(R.id.pagerView);
        // The adapter receives the filled list, so this must run after the rows are loaded.
        // setupWithViewPager then builds the tabs from the adapter's pages.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), this,
                infoList);

        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}

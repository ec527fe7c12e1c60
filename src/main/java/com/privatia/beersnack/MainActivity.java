/*
 * Lists recipes for one category or for the favourites, mixes native ads into the list and shows
 * an interstitial ad on some taps. The navigation drawer sets number ("1" for a category, "2" for
 * favourites) and category, then calls readFromDb. readFromDb fills the shared list from
 * RecipeDbHelper and starts a chain of native ad requests. When the chain ends, ads are inserted
 * after each run of five recipes and the adapter is refreshed. onResume reloads according to
 * number and scrolls to the position that the last list tap saved in SharedPreferences; number
 * survives rotation through the saved instance state.
 */
package com.privatia.beersnack;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.privatia.beersnack.adapters.RecipeAdapter;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        RecipeAdapter.RecyclerViewClickListener {

    Class fragmentClass;
    /**
     * Selects the query in readFromDb: "1" loads the current category, and any other value loads
     * the favourites.
     */
    String number = "1";
    /**
     * Holds both RecipeModel rows and NativeAd objects, which is why it is typed as Object; the
     * adapter reads this same list.
     */
    ArrayList<Object> mRecipeModelArrayList = new ArrayList<>();
    /**
     * The value matched against COLUMN_CAT when number is "1".
     */
    String category = "Category1";
    public InterstitialAd mInterstitialAd;
    /**
     * Number of list taps since the activity was created; showInterstitial uses it to decide which
     * taps show an ad.
     */
    public int count;
    RecipeAdapter mRecipeAdapter;
    RecyclerView mRecyclerView;
    SharedPreferences mSettings;
    private RecipeDbHelper mDbHelper;
    private SQLiteDatabase db;
    TextView textViewInfoProgram;
    SharedPreferences.Editor editor;

    /**
     * Spacing of ads in the list: an ad takes every sixth slot, after each run of five recipes.
     */
    public int AD_ITEM_POS_REPEAT = 6;
    /**
     * How many native ads the current load requests; set in readFromDb from the recipe count.
     */
    public int needLoadAds = 0;
    private List<NativeAd> mNativeAds = new ArrayList<>();
    /**
     * True while a chain of native ad requests is running, so a second readFromDb does not start a
     * parallel chain.
     */
    private boolean loadAdInProgress = false;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        editor = mSettings.edit();

        mRecyclerView = findViewById(R.id.recyclerview_recipe);
        // The adapter and the activity share mRecipeModelArrayList, so later changes to the list
        // need notifyDataSetChanged before they appear.
        mRecipeAdapter = new RecipeAdapter(this, mRecipeModelArrayList, this);
        mRecyclerView.setAdapter(mRecipeAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        mDbHelper = new RecipeDbHelper(this);

        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(3) // days after install to prompt
                .setLaunchTimes(7) // times the app can be launched before you will be prompted
                .setRemindInterval(2) // days to wait before reminding the user to rate again after they tap "Remind Me Later" button.
                .setShowLaterButton(true) // include a "Remind Me Later" button in the prompt
                .setDebug(false) // set to true for debugging
                .setCancelable(false) // the rate dialog can't be dismissed by tapping outside it
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setTitle(R.string.new_rate_dialog_title)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok)
                .monitor();

        // Shows the rating dialog only when the install-day and launch-count conditions configured
        // above are met.
        AppRate.showRateDialogIfMeetsConditions(this);

        Toolbar toolbar = findViewById(R.id.toolbar);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");


        setSupportActionBar(toolbar);

        // The interstitial is requested once here; showInterstitial shows it later only if loading
        // has finished by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


        textViewInfoProgram = findViewById(R.id.info_program);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Menu m = navigationView.getMenu();
        // Marks the first drawer item as selected, matching the default category.
        m.getItem(0).setChecked(true);


        // A null tint list keeps each drawer icon in its own colours.
        navigationView.setItemIconTintList(null);

        MenuItem tools = navigationView.getMenu().findItem(R.id.tools);
        SpannableString s = new SpannableString(tools.getTitle());
        // Applies the TextAppearance44 style to the whole title of the tools item.
        s.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, s.length(), 0);
        tools.setTitle(s);

        navigationView.setNavigationItemSelectedListener(this);

//восстанавливаем экран после поворота
        if (savedInstanceState != null) {
            // Only number is restored here; onResume rebuilds the list itself.
            number = savedInstanceState.getString("number"); }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, and onResume also runs after onCreate, so the
        // first screen is filled here.
        if(number.equals("1")) {
            readFromDb(1);
        } else readFromDb(2);
        // The scroll target is the position written by recyclerViewListClicked; if the key is
        // absent, no tap has been recorded yet.
        if (mSettings.contains("position")) {
            int position = mSettings.getInt("position", 1);
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

//сохраняем экран

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Записываем значения переменной в Bundle
        outState.putString("number", number);}

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; the activity handles back normally only when the
        // drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            super.onBackPressed();
        }


    }

//Меню

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        int id = item.getItemId();

        // Each category item stores number "1" and its category name, reloads, shows the list
        // instead of the info text and sets the title. category must be set before readFromDb
        // because readFromDb reads it.
        if (id == R.id.act_cat_1) {
            number = "1";
            category = "Category1";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.Menu_main);
        } else if (id == R.id.more) {
            number = "1";
            category = "Category2";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.more);
        } else if (id == R.id.myaso) {
            number = "1";
            category = "Category3";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.myaso);
        } else if (id == R.id.cheeze) {
            number = "1";
            category = "Category4";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.cheeze);
        } else if (id == R.id.onion) {
            number = "1";
            category = "Category5";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.onion);
        } else if (id == R.id.potato) {
            number = "1";
            category = "Category6";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.potato);
        } else if (id == R.id.grenki) {
            number = "1";
            category = "Category7";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.grenki);
        } else if (id == R.id.lavash) {
            number = "1";
            category = "Category8";
            readFromDb(1);
            mRecyclerView.setVisibility(View.VISIBLE);
            textViewInfoProgram.setVisibility(View.GONE);
            setTitle(R.string.lavash);

        } else if (id == R.id.nav_feedback) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.privatia.beersnack"));
            startActivity(intent);
        } else if (id == R.id.nav_vk) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://social.example/page"));
            startActivity(intent);

        } else if (id == R.id.nav_favorite_page) {
            // Favourites set number to "2" so that onResume and rotation keep showing favourites;
            // category is left as it was.
            textViewInfoProgram.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            number = "2";
            readFromDb(2);
            setTitle(R.string.Menu_favorite);
        }

        return true;
    }

    public void readFromDb(int check) {
        // The list is emptied and the adapter notified before the query, so the view never holds
        // positions that no longer exist.
        mRecipeModelArrayList.clear();
        mRecipeAdapter.notifyDataSetChanged();
        mRecipeModelArrayList.clear();

        Cursor cursor;

        // check 1 selects the rows of the current category. Any other value selects the rows whose
        // COLUMN_FAVORITES is "1", which is the value InfoRecipeActivity writes.
        if (check == 1) {
            db = mDbHelper.getReadableDatabase();

            String[] projection = {
                    RecipeContract.RecipeEntry.COLUMN_NAME,
                    RecipeContract.RecipeEntry.COLUMN_IMAGE,
                    RecipeContract.RecipeEntry.COLUMN_ID_CAT,
                    RecipeContract.RecipeEntry.COLUMN_CAT
            };

            String selection = RecipeContract.RecipeEntry.COLUMN_CAT + "= ?";
            String[] selectionArgs = new String[]{category};

            cursor = db.query(
                    RecipeContract.RecipeEntry.TABLE_NAME,
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            );

        } else {
            db = mDbHelper.getReadableDatabase();

            String[] projection = {
                    RecipeContract.RecipeEntry.COLUMN_NAME,
                    RecipeContract.RecipeEntry.COLUMN_IMAGE,
                    RecipeContract.RecipeEntry.COLUMN_FAVORITES,
                    RecipeContract.RecipeEntry.COLUMN_ID_CAT
            };

            String selection = RecipeContract.RecipeEntry.COLUMN_FAVORITES + "= ?";
            String[] selectionArgs = new String[]{"1"};

            cursor = db.query(
                    RecipeContract.RecipeEntry.TABLE_NAME,
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            );
        }


        int ID_CATColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_ID_CAT);
        int nameColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_NAME);
        int imageColumnIndex = cursor.getColumnIndex(RecipeContract.RecipeEntry.COLUMN_IMAGE);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Only the name, the image and the COLUMN_ID_CAT value are kept for each row,
                // using the three-argument RecipeModel constructor.
                mRecipeModelArrayList.add(new RecipeModel(cursor.getString(nameColumnIndex),
                        cursor.getInt(imageColumnIndex),
                        cursor.getInt(ID_CATColumnIndex)));
            }
        }
        // One ad per five recipes, rounded down: 12 recipes give 12 / 5 = 2 ads, and 4 recipes
        // give 0.
        needLoadAds = mRecipeModelArrayList.size() / (AD_ITEM_POS_REPEAT - 1);
        // The recipes are shown at once; ads are added later, when the ad chain finishes.
        mRecipeAdapter.notifyDataSetChanged();
        cursor.close();
        loadNativeAd();
    }

    private void loadNativeAd() {
        // If a chain is already running, this call does not start another. The running chain reads
        // needLoadAds afresh at each step, so it follows the new list.
        if (loadAdInProgress) return;
        loadAdInProgress = true;
        loadNativeAd(0);
    }

    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        // Starting at -1 and adding 6 per ad gives offsets 5, 11, 17, and so on. Example: 12
        // recipes and 2 ads insert at 5 (the size becomes 13) and then at 11 (11 < 13), so each ad
        // follows five recipes.
        int offset = -1;

        for (NativeAd ad : mNativeAds) {
            offset = offset + AD_ITEM_POS_REPEAT;
            // The size check uses the list as grown by earlier inserts, and an ad whose offset is
            // past the end is skipped. mNativeAds keeps ads from earlier loads, and all of them
            // are tried in order.
            if (offset < mRecipeModelArrayList.size()) {
                mRecipeModelArrayList.add(offset, ad);
            }
        }
    }

    private void loadNativeAd(final int adLoadCount) {
        // The chain stops once adLoadCount reaches needLoadAds. With needLoadAds at 0 it stops at
        // once and only inserts ads already held.
        if (adLoadCount >= needLoadAds) {
            loadAdInProgress = false;
            insertAdsInMenuItems();
            mRecipeAdapter.notifyDataSetChanged();
            return;
        }
        // Each step makes one request and advances by one whether it returns an app-install ad or
        // a content ad or fails, so a failure does not stall the chain.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        mNativeAds.add(ad);
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        mNativeAds.add(ad);
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                        loadNativeAd(adLoadCount + 1);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    //сохраняем позицию списка
    @Override
    public void recyclerViewListClicked(int position) {

        // clear removes every key from the default preferences file when applied, leaving position
        // as the only key; apply writes asynchronously.
        editor.clear();
        editor.putInt("position", position);
        editor.apply();
        count++;
        showInterstitial();
        Log.e("Yes ", "No");
    }


    public void showInterstitial() {

        // Shows the ad on the first tap and on every fourth: counts 1, 4, 8 and 12 show it, while
        // 2, 3 and 5 do not. Nothing shows while the ad has not loaded.
        if (mInterstitialAd.isLoaded() && (count == 1 || count % 4 == 0)) {
            mInterstitialAd.show();

        }
    }
}

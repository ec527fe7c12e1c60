/*
 * Checks MainActivity end to end under Robolectric. launch starts it from the package's launcher
 * intent, select taps a navigation-drawer item and lets the drawer settle, and shownNames reads
 * back the list the activity holds. Tests put state in place before launching, such as favorites
 * written straight into RecipeDbHelper's table or rate-dialog counters in shared preferences, so
 * that the activity reads them as it starts. InfoRecipeActivityTest reuses launch, select and
 * frames-driven selection through these helpers.
 */
package com.privatia.beersnack;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import hotchemi.android.rate.AppRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as its launcher icon does. */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the same intent the launcher sends, so the activity starts with the action and
        // categories the manifest declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Ad load failures are posted to the main looper during setup; idling runs them, so the
        // list is complete before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static List<String> shownNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the activity's backing list rather than its views, so rows that are off screen
        // count too; each element is cast to RecipeModel, as the adapter does.
        for (Object row : activity.mRecipeModelArrayList) {
            names.add(((RecipeModel) row).getNameRecipe());
        }
        return names;
    }

    static void select(MainActivity activity, int itemId) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // Runs the item's selection handler as a tap would.
        nav.getMenu().performIdentifierAction(itemId, 0);
        frames((DrawerLayout) activity.findViewById(R.id.drawer_layout));
    }

    /** Robolectric draws no frames: run a second of them, so that the drawer's slide settles. */
    static void frames(DrawerLayout drawer) {
        // Sixty steps of 16 ms give about 960 ms; computeScroll advances the drawer's scroller on
        // each step, since nothing else calls it here.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Writes the favorites flag "1" straight into RecipeDbHelper's table for row _id recipeId;
     * callers do this before launch so that the activity's first query sees it.
     */
    static void setFavorite(Context context, int recipeId) {
        ContentValues values = new ContentValues();
        values.put(RecipeContract.RecipeEntry.COLUMN_FAVORITES, "1");
        new RecipeDbHelper(context).getWritableDatabase().update(RecipeContract.RecipeEntry.TABLE_NAME, values,
                RecipeContract.RecipeEntry._ID + " = ?", new String[]{String.valueOf(recipeId)});
    }

    @Test
    public void startListsAllRecipesOfCategory1WithImageAndName() {
        MainActivity activity = launch().get();
        // RecipeDbHelper holds 162 rows, twice the 81 recipes, while the start list shows 81 of
        // them, with recipe 81 last at index 80.
        assertEquals(162, DatabaseUtils.queryNumEntries(
                new RecipeDbHelper(activity).getReadableDatabase(), RecipeContract.RecipeEntry.TABLE_NAME));
        assertEquals(81, activity.mRecipeModelArrayList.size());
        assertEquals("Рецепт 81", shownNames(activity).get(80));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_recipe);
        // Position 1 is recipe 2, so its row shows that name and the msnack2 drawable.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Рецепт 2", ((TextView) row.itemView.findViewById(R.id.name_recipe)).getText().toString());
        assertEquals(R.drawable.msnack2, shadowOf(((ImageView) row.itemView.findViewById(R.id.image_recipe))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryItemListsOnlyThatCategoryAndClosesTheDrawer() {
        MainActivity activity = launch().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is open at once; its animated close after select
        // is why select runs frames.
        drawer.openDrawer(GravityCompat.START, false);

        select(activity, R.id.lavash);

        // The lavash item must list exactly these five recipes in this order, set the title to the
        // item's string and close the drawer.
        assertEquals(List.of("Рецепт 12", "Рецепт 17", "Рецепт 27", "Рецепт 35", "Рецепт 67"), shownNames(activity));
        assertEquals(activity.getString(R.string.lavash), activity.getTitle().toString());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void favoritesItemListsOnlyFavoriteRecipes() {
        // Recipes 5 and 40 are flagged before launch; the favorites page must list exactly these
        // two, in this order.
        setFavorite(RuntimeEnvironment.getApplication(), 5);
        setFavorite(RuntimeEnvironment.getApplication(), 40);
        MainActivity activity = launch().get();

        select(activity, R.id.nav_favorite_page);

        assertEquals(List.of("Рецепт 5", "Рецепт 40"), shownNames(activity));
        assertEquals(activity.getString(R.string.Menu_favorite), activity.getTitle().toString());
    }

    @Test
    public void rowTapOpensTheRecipeStoresThePositionAndTheListScrollsBackToIt() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_recipe);
        // Row 30 is off screen at first; scrolling and idling lay it out so that the tap finds a
        // view holder.
        list.scrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(30).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoRecipeActivity.class.getName(), started.getComponent().getClassName());
        // Position 30 opens recipe 31, since positions are 0-based and ids 1-based, and the tapped
        // position itself is stored under "position" in the default shared preferences.
        assertEquals(31, started.getIntExtra("id", -1));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(30, prefs.getInt("position", -1));

        // Stopping, moving the list to the top and restarting checks that the list returns to the
        // stored position 30 on the way back to resumed. A range check is used because the exact
        // first visible row depends on layout.
        controller.pause().stop();
        list.scrollToPosition(0);
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() <= 30 && 30 <= layout.findLastVisibleItemPosition());
    }

    @Test
    public void feedbackAndVkOpenTheirPages() {
        MainActivity activity = launch().get();

        // Each item starts a VIEW intent; getNextStartedActivity takes them in order, so
        // feedback's intent is read before vk is selected.
        select(activity, R.id.nav_feedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        select(activity, R.id.nav_vk);
        Intent vk = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // Feedback opens the app's store page, which is built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.privatia.beersnack", feedback.getDataString());
        assertEquals(Intent.ACTION_VIEW, vk.getAction());
        assertEquals("http://social.example/page", vk.getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity activity = launch().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        // With the drawer open, back only closes it, and frames lets the slide finish before the
        // check; a second back, with the drawer closed, finishes the activity.
        activity.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favoritesListSurvivesRotation() {
        setFavorite(RuntimeEnvironment.getApplication(), 7);
        ActivityController<MainActivity> controller = launch();
        select(controller.get(), R.id.nav_favorite_page);

        // recreate runs the destroy-and-create path of a rotation; the favorites page must come
        // back instead of the start list.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Рецепт 7"), shownNames(controller.get()));
    }

    @Test
    public void nativeAdsFailWithNoFillAndLeaveTheListWhole() {
        // Clears earlier logs so that only this launch's ad-failure messages are counted under the
        // MainActivity tag.
        ShadowLog.clear();
        MainActivity activity = launch().get();

        // 81 recipes ask for 81 / 5 = 16 ads; each load fails and the chain goes on to the next.
        assertEquals(16, ShadowLog.getLogsForTag("MainActivity").size());
        assertEquals(81, activity.mRecipeModelArrayList.size());
        select(activity, R.id.myaso);
        // The myaso item lists 24 recipes, which ask for 24 / 5 = 4 more ads, each failing once:
        // 16 + 4 = 20 messages in all.
        assertEquals(24, activity.mRecipeModelArrayList.size());
        assertEquals(16 + 24 / 5, ShadowLog.getLogsForTag("MainActivity").size());
    }

    @Test
    public void rateDialogShowsOnceInstalledThreeDaysAndLaunchedSevenTimes() {
        // AppRate keeps its first context in a static; each test has a new application.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        // Seeds the rate library's counters: installed 2 days ago with 6 earlier launches, so this
        // launch reaches 7 but the install is not yet three days old and no dialog shows.
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
        rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 2L * 24 * 3600 * 1000)
                .putInt("android_rate_launch_times", 6).commit();

        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Moving the install date to 4 days back, with the launch count kept from the previous
        // launch, meets both conditions, so the next launch shows the dialog with its three
        // buttons' strings.
        rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 4L * 24 * 3600 * 1000).commit();
        MainActivity activity = launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getString(R.string.new_rate_dialog_title), shadow.getTitle().toString());
        assertEquals(activity.getString(R.string.new_rate_dialog_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.new_rate_dialog_later), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals(activity.getString(R.string.new_rate_dialog_never), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The neutral tap must leave a log under MainActivity's full class name whose message is
        // BUTTON_NEUTRAL's int value; idling first lets the click's posted work run.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(DialogInterface.BUTTON_NEUTRAL),
                ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }
}

/*
 * Drives InfoRecipeActivity the way a user reaches it: open launches MainActivity, taps a list
 * row, and builds the recipe screen from the intent that tap started. Each test therefore runs the
 * real path from list to recipe. The favorites checks read both databases through favorite, which
 * queries recipessnack by a chosen key column: RecipeDbHelper's rows by _id and InfoDbHelper's
 * step rows by id_category. Positions are 0-based and recipe numbers 1-based, so open(11) shows
 * recipe 12 and open(4) shows recipe 5.
 */
package com.privatia.beersnack;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoRecipeActivityTest {

    /** Launches the app and taps the list row at position, as a user opens a recipe. */
    static InfoRecipeActivity open(int position) {
        MainActivity main = MainActivityTest.launch().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview_recipe);
        // A row has no view holder until it is laid out; scrolling and then idling the main looper
        // lets the RecyclerView lay it out, so the lookup finds it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Under Robolectric the tap only records the started intent, so the recipe screen is built
        // from it here, carrying the "id" extra that the adapter set.
        Intent intent = shadowOf(main).getNextStartedActivity();
        InfoRecipeActivity info = Robolectric.buildActivity(InfoRecipeActivity.class, intent).setup().get();
        // Idles again so that work posted to the main looper during setup has run before the test
        // reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /**
     * Returns the favorites value, as text, of the first matching row; for InfoDbHelper, which has
     * STEPS rows per recipe, that is the first step's row. The column is spliced into the SQL and
     * the id is a bound argument, and the query must match at least one row.
     */
    static String favorite(SQLiteOpenHelper helper, String column, int id) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT favorites FROM recipessnack WHERE " + column + " = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    @Test
    public void openingARecipeShowsItsNameAndOneTabPerStep() {
        InfoRecipeActivity info = open(11);

        // Row 11 is recipe 12: the title is that recipe's name string, with one tab per
        // InfoDbHelper.STEPS step, each titled by its step number.
        assertEquals("Рецепт 12", info.getTitle().toString());
        TabLayout tabs = (TabLayout) info.findViewById(R.id.tabs);
        assertEquals(InfoDbHelper.STEPS, tabs.getTabCount());
        assertEquals("Шаг 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Шаг 3", tabs.getTabAt(2).getText().toString());

        ViewPager pager = (ViewPager) info.findViewById(R.id.pagerView);
        TextView step = (TextView) pager.getChildAt(0).findViewById(R.id.description_step);
        // Page 0 is step 1, so its text is the placeholder formatted with recipe 12 and step 1,
        // and its image is msnack12, the image every step row of that recipe carries.
        assertEquals(info.getString(R.string.step_placeholder, 12, 1), step.getText().toString());
        ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.image_step);
        assertEquals(R.drawable.msnack12, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void starMarksAndUnmarksTheRecipeAsFavoriteInBothDatabases() {
        InfoRecipeActivity info = open(4);
        Menu menu = ((Toolbar) info.findViewById(R.id.toolbar)).getMenu();
        MenuItem star = menu.findItem(R.id.action_favorite);
        // Recipe 5 starts unmarked, so the star is off; one tap must flip the icon, show a short
        // toast and write "1" into both databases.
        assertEquals(R.drawable.star_off, shadowOf(star.getIcon()).getCreatedFromResId());

        menu.performIdentifierAction(R.id.action_favorite, 0);

        assertEquals(R.drawable.star_on, shadowOf(star.getIcon()).getCreatedFromResId());
        assertEquals(info.getString(R.string.add_favorite), toastText());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        InfoDbHelper info_db = new InfoDbHelper(info);
        RecipeDbHelper recipe_db = new RecipeDbHelper(info);
        // Both stores must change: InfoDbHelper's rows are found by id_category 5 and
        // RecipeDbHelper's by _id 5. A fresh MainActivity's favorites page must then list only
        // recipe 5.
        assertEquals("1", favorite(info_db, "id_category", 5));
        assertEquals("1", favorite(recipe_db, "_id", 5));
        MainActivity main = MainActivityTest.launch().get();
        MainActivityTest.select(main, R.id.nav_favorite_page);
        assertEquals(List.of("Рецепт 5"), MainActivityTest.shownNames(main));

        // A second tap reverses each effect and shows the other toast string.
        menu.performIdentifierAction(R.id.action_favorite, 0);

        assertEquals(R.drawable.star_off, shadowOf(star.getIcon()).getCreatedFromResId());
        assertEquals(info.getString(R.string.addded_favorite), toastText());
        assertEquals("0", favorite(info_db, "id_category", 5));
        assertEquals("0", favorite(recipe_db, "_id", 5));
    }

    private static String toastText() {
        // Reads the message from the toast's custom view, which these toasts set as a TextView
        // instead of using Toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void upReturnsToTheList() {
        InfoRecipeActivity info = open(0);

        // The Up item must finish the activity, returning to the list below it.
        shadowOf(info).clickMenuItem(android.R.id.home);

        assertTrue(info.isFinishing());
    }
}

/*
 * Feeds a ViewPager one PageFragment per RecipeModel in the constructor's list, numbering the
 * pages from 1 and titling their tabs from a fixed array. The page count is read once from the
 * list size at construction, so the list must not be null, and later additions or removals are not
 * reflected in getCount.
 */
package com.privatia.beersnack;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<RecipeModel> list = new ArrayList<RecipeModel>();
    int PAGE_COUNT = 1;
    private Context mContext;
    // tab titles
    private String[] tabTitles = {"Шаг 1",
            "Шаг 2",
            "Шаг 3",
            "Шаг 4",
            "Шаг 5",
            "Шаг 6",
            "Шаг 7",
            "Шаг 8",
            "Шаг 9",
            "Шаг 10",
            "Шаг 11",
            "Шаг 12",
            "Шаг 13",
            "Шаг 14",
            "Шаг 15",
            "Шаг 16",
            "Шаг 17",
            "Шаг 18",
            "Шаг 19",
            "Шаг 20",
            "Шаг 21",
            "Шаг 22",
            "Шаг 23",
            "Шаг 24"};

    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<RecipeModel> listPa) {
        super(fm);
        mContext = context;
        list = listPa;
        PAGE_COUNT = list.size();
    }


    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when a page's fragment has to be built, e.g.
        // position 0 gives step number 1 with the first model's description and image.
        return PageFragment.newInstance(position + 1, list.get(position).getDescription(), list.get(position).getImageRecipe());

    }

    /**
     * Titles come from the 24-entry tabTitles array, so only positions 0 to 23 have one; a list of
     * more than 24 models makes this lookup throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position

        return tabTitles[position];
    }

}

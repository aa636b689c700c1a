/*
 * Supplies the pages to the main ViewPager from a list filled by addFragment, so a page's position
 * is the index at which its fragment was added. Titles are stored alongside but never shown,
 * because getPageTitle returns null and the tabs carry icons instead.
 */
package com.torreza.colorlightsflashing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class FragmentTabAdapter extends FragmentPagerAdapter {
    final MainActivity activity;

    /**
     * Raw lists are kept in step by addFragment, so index i in each refers to the same page.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();

    public FragmentTabAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity=activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the count from getCount() throws IndexOutOfBoundsException.
        return (Fragment)fragments.get(position);
    }


    /**
     * MainActivity adds all fourteen pages before setAdapter, so getCount is fixed by the time the
     * pager first reads it.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // tabs show icons only, no titles
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}

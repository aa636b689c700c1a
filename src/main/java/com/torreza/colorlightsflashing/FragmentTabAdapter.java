package com.torreza.colorlightsflashing;

import android.support.v4.app.aj;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists filled by addFragment. Tab order is the order of those
 * calls.
 */
class FragmentTabAdapter extends aj {
    final MainActivity activity;

    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();

    public FragmentTabAdapter(MainActivity activity, android.support.v4.app.y fm) {
        super(fm);
        this.activity=activity;
    }

    @Override
    public android.support.v4.app.o a(int position) {
        // A position at or past the count from b() throws IndexOutOfBoundsException.
        return (android.support.v4.app.o)fragments.get(position);
    }


    public void addFragment(android.support.v4.app.o fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    // tabs show icons only, no titles
    @Override
    public CharSequence c(int position) {
        return null;
    }
}

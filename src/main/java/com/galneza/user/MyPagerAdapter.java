/*
 * Feeds a fragment pager from a list given by the caller, one page per element; the list is kept
 * by reference, not copied.
 */
package com.galneza.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    public List fragments;
    public MyPagerAdapter(FragmentManager fm,List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position falls back to the first fragment: with three fragments,
        // position 5 returns element 0.
        if (position < fragments.size()) {
            return (Fragment) fragments.get(position);
        } else {
            return (Fragment) fragments.get(0);
        }

    }
}

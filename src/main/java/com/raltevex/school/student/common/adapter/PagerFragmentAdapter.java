/*
 * Supplies ViewPager pages by creating fragments reflectively from an array of Fragment classes,
 * pairing each position with the Bundle and title at the same index. Instantiation errors are
 * printed and the page comes back null. Because getItemPosition always answers POSITION_NONE,
 * notifyDataSetChanged makes the pager treat every page as gone and recreate it.
 */
package com.raltevex.school.student.common.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raltevex.school.student.common.util.CommonUtils2;

public class PagerFragmentAdapter extends FragmentPagerAdapter {

    private Bundle[] arguments;

    private Class<? extends Fragment>[] fragmentClasses;

    private String[] titles;

    public PagerFragmentAdapter(FragmentManager fm, Class[] fragmentClasses, String[] titles, Bundle[] arguments) {
        super(fm);
        this.fragmentClasses = fragmentClasses;
        this.titles = titles;
        this.arguments = arguments;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            if (!CommonUtils2.isArrayEmpty(fragmentClasses)) {
                // newInstance needs a public no-argument constructor; when arguments or titles are
                // given, they must be at least as long as fragmentClasses or the same index
                // overruns them.
                Fragment fragment = fragmentClasses[position].newInstance();
                if (!CommonUtils2.isArrayEmpty(arguments)) {
                    fragment.setArguments(arguments[position]);
                }
                return fragment;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        if (!CommonUtils2.isArrayEmpty(fragmentClasses)) {
            return fragmentClasses.length;
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

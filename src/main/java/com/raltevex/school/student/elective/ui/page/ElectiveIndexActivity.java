/*
 * Shows a segmented tab bar over a ViewPager whose two pages are both ElectiveListFragment, told
 * apart only by type 0 or 1 in their arguments, and the class is reachable through its router
 * path. initView first looks up both views, then setupTabs fills titles, adapter and listeners,
 * which needs those views already found. Tab taps move the pager and page swipes move the selected
 * tab, so the two stay in step.
 */
package com.raltevex.school.student.elective.ui.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raltevex.school.student.common.adapter.PagerFragmentAdapter;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.elective.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/elective/ElectiveIndexActivity")
public class ElectiveIndexActivity extends BaseActivity {

    private ViewPager viewPager;
    private SegmentTabLayout tabLayout;
    /**
     * Shared by the tab bar and the pager, so index i names both tab i and page i.
     */
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_elective_index;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViews();
        setupTabs();
    }

    private void initViews() {
        tabLayout = findViewById(R.id.stl_elective_tab);
        viewPager = findViewById(R.id.vp_elective_content);
    }

    private void setupTabs() {
        tabTitles.add("选修课");
        tabTitles.add("我的选修课");
        tabLayout.setTabData(tabTitles.toArray(new String[]{}));

        // The class, title and argument arrays are parallel: page 0 is the type-0 list under the
        // first title, page 1 the type-1 list under the second.
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(
                getSupportFragmentManager(),
                new Class[]{ElectiveListFragment.class, ElectiveListFragment.class},
                tabTitles.toArray(new String[]{}),
                new Bundle[]{ElectiveListFragment.buildArgs(0), ElectiveListFragment.buildArgs(1)}
        );
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabData(tabTitles.toArray(new String[]{}));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Public with a single View parameter, the signature an XML onClick handler needs; it just
     * ends the activity.
     */
    public void clickBack(View view){
        finish();
    }
}

/*
 * Leave-management screen that holds two LeaveListFragment pages, built with arguments 1 and 2, in
 * a ViewPager kept in step with a segmented tab bar. The top-right icon opens LeaveAddActivity and
 * the back icon closes the screen. It also subscribes to the event bus. When an ApproveFinishEvent
 * arrives, which LeaveAddActivity posts after a successful submission, the screen moves to the
 * second page.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.data.entity.ApproveFinishEvent;
import com.raltevex.school.student.common.adapter.PagerFragmentAdapter;
import com.raltevex.school.student.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请假管理
 */
@Route(path = "/attendance/LeaveActivity")
public class LeaveActivity extends BaseActivity {

    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView ivRight;


    private List<String> tabTitles = new ArrayList<>();

    /**
     * Views are looked up by hand in bindViews instead of through annotation binding.
     */
    @Override
    protected boolean needBinderView() {
        return false;
    }

    /**
     * Returning true asks the base activity to register on the event bus, which refreshData
     * depends on.
     */
    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.attendance_activity_leave;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // bindViews must run before setupViewPager, because setupViewPager uses viewPager and
        // tabLayout.
        bindViews();
        tabTitles.add("抄送我的");
        tabTitles.add("我申请的");
        setupViewPager();
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.iv_right).setOnClickListener(this::onAddClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onAddClicked(View view) {
        startActivity(new Intent(this, LeaveAddActivity.class));
    }

    private void bindViews() {
        tabLayout = (SegmentTabLayout) findViewById(R.id.stl_leave_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_leave_content);
        ivRight = (ImageView) findViewById(R.id.iv_right);
    }

    /**
     * The segmented bar displays tabTitles, and the titles passed to the adapter are separate. Tab
     * positions 0 and 1 map to the pages in the order the fragment classes are listed.
     */
    private void setupViewPager() {
        Bundle bundle1 = LeaveListFragment.newArguments(1);
        Bundle bundle2 = LeaveListFragment.newArguments(2);
        Bundle[] bundles = {bundle1, bundle2};
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(),
                new Class[]{LeaveListFragment.class, LeaveListFragment.class},
                new String[]{"我审批的","我添加的"},bundles);
        viewPager.setAdapter(adapter);
        tabLayout.setTabData(tabTitles.toArray(new String[0]));
        // Tab taps move the pager and page swipes move the tab, so each control keeps the other in
        // step.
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
     * Index 1 is the page built with argument 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ApproveFinishEvent event) {
        viewPager.setCurrentItem(1);
    }
}

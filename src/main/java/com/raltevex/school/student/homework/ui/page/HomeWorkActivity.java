/*
 * Shows a tabbed screen whose pages are chosen at runtime from the children of the injected
 * childrenEntity. initView maps each child's identify string to a fragment class and tab title.
 * initViewPager then builds the pager adapter and keeps the segment tabs and the pager in step in
 * both directions. The back icon closes the activity, and the right icon posts a TaskBigEvent on
 * the default EventBus. childrenEntity must be set before initView, which dereferences it without
 * a check.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.raltevex.school.student.common.adapter.PagerFragmentAdapter;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.event.TaskBigEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/hw/HomeWorkActivity")
public class HomeWorkActivity extends BaseActivity {
    private SegmentTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView ivRight;

    /**
     * Parallel lists: entry i of fragmentClasses is the page shown under tab title i, so the two
     * are always appended together.
     */
    private List<Class> fragmentClasses = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Autowired(name = "object")
    UseChildrenEntity childrenEntity;

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_homework;
    }

    @Override
    protected boolean needBinderView() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViews();
        // Example: children with identify "homework", "homeworkAnalyse" and "errorbookanalysis"
        // give two pages, TaskListFragment at 0 and WrongBookSubjectFragment at 1.
        // "homeworkAnalyse" and any unmatched string add nothing, since the switch has no default.
        for(int i = 0;i<childrenEntity.getChildren().size();i++){
            switch (childrenEntity.getChildren().get(i).getIdentify()){
                case "homework":
                    fragmentClasses.add(TaskListFragment.class);
                    tabTitles.add("作业");
                    break;
                case "homeworkAnalyse":
                    break;
                case "errorbookanalysis":
                    fragmentClasses.add(WrongBookSubjectFragment.class);
                    tabTitles.add("错题本");
                    break;
            }
        }

        // Runs after the loop so the adapter and the tab data are built from the complete lists.
        initViewPager();
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        // onRightClick can be static because it only posts an event and reads no activity state.
        findViewById(R.id.iv_right).setOnClickListener(HomeWorkActivity::onRightClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private static void onRightClick(View view) {
        EventBus.getDefault().post(new TaskBigEvent());
    }

    private void initViews() {
        tabLayout = findViewById(R.id.stl_homework_tab);
        viewPager = findViewById(R.id.vp_homework_content);
        ivRight = findViewById(R.id.iv_right);
    }

    private void initViewPager() {
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(),
                fragmentClasses.toArray(new Class[0]), tabTitles.toArray(new String[0]), new Bundle[]{});

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabData(tabTitles.toArray(new String[0]));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                // The right icon is hidden only while position 1 is selected, which in the example
                // above is the second tab.
                ivRight.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab strip, just as a tab tap moves the pager, so both always
                // show the same position.
                tabLayout.setCurrentTab(position);
                ivRight.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}

/*
 * Full-screen pager over an image list taken from the Intent, with a row of dots marking the
 * current page. createIntent stores the list and start page. initView builds one dot per image,
 * highlights the start dot, sets the adapter, and moves the highlight from lastPage to the new
 * page on each page change. Any RxEvent received on the main thread closes the screen.
 */
package com.raltevex.school.student.ui.page.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.adapter.PhotoPagerAdapter;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.entity.event.RxEvent;
import com.raltevex.school.student.common.util.DensityUtils;
import com.raltevex.school.student.common.widget.HackyViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大图预览
 */
@Route(path = "/app/SpaceImgDetailActivity")
public class SpaceImgDetailActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.layout_dot)
    LinearLayout layoutDot;

    /**
     * One dot per image URL, at the same index as its page.
     */
    private List<ImageView> dotViews;
    /**
     * Dot width and height in raw pixels, while the margins in createDot are converted from 5dp.
     */
    private final int dotSize = 50;
    private int currentPage = 0;
    /**
     * Starts at 0 whatever the start page is. With a start page of 2, setCurrentItem(2) fires
     * onPageSelected(2), which deselects the already unselected dot 0 and then sets lastPage to 2.
     */
    private int lastPage = 0;
    private List<String> imageUrls;

    public static Intent createIntent(Context context, List<String> imgs, int pos) {
        Intent intent = new Intent(context, SpaceImgDetailActivity.class);
        // The list is cast to Serializable, so the object passed in must really implement it, as
        // ArrayList does.
        intent.putExtra("list", (Serializable) imgs);
        intent.putExtra("page", pos);
        return intent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            imageUrls = (List<String>) getIntent().getSerializableExtra("list");
            currentPage = getIntent().getIntExtra("page", 0);
        }
        dotViews = new ArrayList<>();
        dotViews.clear();
        addDots(layoutDot, R.drawable.shape_white_dots, imageUrls.size());
        setDotSelected(currentPage, true);
        viewPager.setAdapter(new PhotoPagerAdapter(this, imageUrls));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                currentPage = position;
                // Selecting the new dot before clearing the old one leaves exactly one highlighted
                // dot. lastPage is updated last, so the next change knows which dot to clear.
                setDotSelected(position, true);
                setDotSelected(lastPage, false);
                lastPage = position;
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // This call comes after the listener is added, so a non-zero start page passes through
        // onPageSelected and lastPage is corrected.
        viewPager.setCurrentItem(currentPage);
    }

    private void setDotSelected(int index, boolean selected) {
        (dotViews.get(index)).setImageResource(selected ? R.drawable.shape_white_dots_select : R.drawable.shape_white_dots);
    }

    private ImageView createDot(int drawableId) {
        ImageView dot = new ImageView(this);
        dot.setScaleType(ImageView.ScaleType.MATRIX);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        layoutParams.setMargins(DensityUtils.dpToPx(this, 5.0F), 0, DensityUtils.dpToPx(this, 5.0F), 0);
        dot.setLayoutParams(layoutParams);
        dot.setImageResource(drawableId);
        dot.setId(View.generateViewId());
        return dot;
    }

    public void addDots(LinearLayout parent, int drawableId, int countDot) {
        // Appends each dot to both the layout and dotViews, keeping their indices aligned with the
        // pages.
        for (int i = 0; i < countDot; i++) {
            ImageView dot = createDot(drawableId);
            parent.addView(dot);
            dotViews.add(dot);
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_space_img_detail;
    }


    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RxEvent(RxEvent rxEvent) {
        finish();
    }
}

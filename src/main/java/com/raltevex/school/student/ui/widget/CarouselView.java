/*
 * Image carousel: an auto-scrolling ViewPager with a row of dot indicators. Construction inflates
 * the layout and sets the scroll interval. Each setImage call stores the images, rebuilds the dots
 * and pager adapter in refreshAdapter, marks the current dot and starts auto scrolling. A
 * non-empty resource-id array takes precedence over the url list whenever both have been set, and
 * the page listener keeps currentPosition and lastPosition in step with the selected page so the
 * selected dot follows it.
 */
package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.adapter.ImagePagerAdapter;
import com.raltevex.school.student.common.util.DensityUtils;
import com.raltevex.school.student.common.widget.autoScroll.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件
 *  调用流程 实例化 -> 初始化 -> 设置图片
 */
public class CarouselView extends LinearLayout {

    /**
     * Passed to AutoScrollViewPager.setInterval; it is static and not final, so one value is
     * shared by every carousel.
     */
    private static int DEFAULT_INTERVAL = 10000;
    /**
     * Dot width and height in raw pixels, unlike the margins in createDot, which are converted
     * from dp.
     */
    private final int DOT_SIZE = 50;

    private Context context;
    private LinearLayout dotContainer;
    private AutoScrollViewPager viewPager;
    private List<ImageView> dotViews;
    /**
     * lastPosition is the dot to clear on the next page change. currentPosition survives
     * refreshAdapter, so a new image set opens on the same index, and that index must be below the
     * new image count for updateDot.
     */
    private int lastPosition = 0;
    private int currentPosition = 0;
    private List<String> imageUrls;
    private int[] imageResIds;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public CarouselView(Context context) {
        super(context, null);
        initView(context);
    }

    public CarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        this.context = context;
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.view_carousel, this, true);
        viewPager = findViewById(R.id.viewPager);
        dotContainer = findViewById(R.id.layout_dot);
        viewPager.setInterval(DEFAULT_INTERVAL);
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        dotViews = new ArrayList<>();
        dotViews.clear();
        dotContainer.removeAllViews();
        // The dot count matches the source the adapter will use. setImage stores either the ids or
        // the urls before calling this, so one of them is set.
        addDots(dotContainer, R.drawable.shape_white_dots, hasResImages() ? imageResIds.length : imageUrls.size());

        ImagePagerAdapter myPagerAdapter;
        if (hasResImages()) {
            myPagerAdapter = new ImagePagerAdapter(imageResIds, getContext(), R.layout.item_img);
        } else {
            myPagerAdapter = new ImagePagerAdapter(imageUrls, getContext(), R.layout.item_img);
        }
        viewPager.setAdapter(myPagerAdapter);
        // The old listener is removed before the new one is added, so repeated setImage calls do
        // not stack listeners that each update the dots.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateDot(position, true);
                updateDot(lastPosition, false);
                lastPosition = position;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Restores the page index kept from before the refresh.
        viewPager.setCurrentItem(currentPosition);
    }


    /**
     * Resource ids win only when the array is non-null and non-empty; an empty array falls back to
     * the urls.
     */
    private boolean hasResImages() {
        return imageResIds != null && imageResIds.length > 0;
    }

    /**
     * 更新 Dot view 的状态
     */
    private void updateDot(int position, boolean isSelect) {
        // position must lie within dotViews, which holds one dot per image from the last refresh.
        dotViews.get(position).setImageResource(isSelect ?
                R.drawable.shape_half_white_dots_selected :
                R.drawable.shape_half_white_dots);
    }

    /**
     * 添加 Dot view
     *
     * @param resId 资源id
     * @param size  总数量
     */
    public void addDots(LinearLayout dotContainer, int resId, int size) {
        for (int i = 0; i < size; i++) {
            ImageView imageView = createDot(resId);
            dotContainer.addView(imageView);
            dotViews.add(imageView);
        }
    }

    /***
     * 创建 Dot
     */
    private ImageView createDot(int resId) {
        // 指示器
        ImageView guideIma = new ImageView(getContext());
        // 设置用于生成矩阵的参数
        guideIma.setScaleType(ImageView.ScaleType.MATRIX);
        // 设置属性
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DOT_SIZE, DOT_SIZE);
        // 边距
        linearParams.setMargins(DensityUtils.dpToPx(getContext(), 3),
                0,
                DensityUtils.dpToPx(getContext(), 3),
                0);
        guideIma.setLayoutParams(linearParams);
        // 设置图片
        guideIma.setImageResource(resId);
        guideIma.setId(View.generateViewId());
        return guideIma;
    }

    // ########################## 公有接口 ##########################


    /**
     * 设置图片
     *
     * @param urls 轮播图图片 url
     */
    public void setImage(List<String> urls) {
        imageUrls = urls;
        refreshAdapter();
        // addDots gives every new dot shape_white_dots, so the dot at currentPosition is switched
        // to the selected drawable here before scrolling starts.
        updateDot(currentPosition, true);
        viewPager.startAutoScroll();
    }

    /**
     * 设置图片
     *
     * @param imageId 轮播图图片的 id
     */
    public void setImage(int[] imageId) {
        // Same flow as the url version. Once a non-empty array is stored here, later url lists are
        // not shown, because hasResImages stays true.
        imageResIds = imageId;
        refreshAdapter();
        updateDot(currentPosition, true);
        viewPager.startAutoScroll();
    }

}

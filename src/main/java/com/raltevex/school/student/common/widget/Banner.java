/*
 * Image carousel built from an inflated layout that holds a paging view, a row of indicator dots
 * and a save button. Callers pass either drawable resource ids or image paths and URLs, and each
 * call rebuilds the dots and the adapter. Each rebuild also attaches a single page listener that
 * keeps currentPosition, the selected dot and an optional PageListener in step with paging. The
 * save button copies the current local image into a folder on external storage, or hands a network
 * URL to the system DownloadManager.
 */
package com.raltevex.school.student.common.widget;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaoleilu.hutool.io.FileUtil;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.adapter.ImagePagerAdapter;
import com.raltevex.school.student.common.util.DensityUtils;
import com.raltevex.school.student.common.widget.autoScroll.AutoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播控件
 */
public class Banner extends LinearLayout {

    public Banner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_banner, this, true);
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewPager);
        dotLayout = (LinearLayout) findViewById(R.id.layout_dot);
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener((view) -> saveImage(context, view));
    }

    /**
     * 保存当前图片
     *
     * @param context
     */
    private void saveImage(Context context, View v) {
        // Local files are copied into this folder, while network downloads go to a different
        // public "/Student" directory below.
        String destDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()  + "/SchoolTeacher/";
        File destDir = new File(destDirPath);
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                ToastUtils.showToast(this.context, "无法保存图片");
                return;
            }
        }
        // Saving works only for URL lists; when only resource ids were set, imageUrls stays null
        // and the button reports failure.
        if (imageUrls == null) {
            ToastUtils.showToast(this.context, "无法保存图片");
            return;
        }
        String url = imageUrls.get(currentPosition);
        // Anything that is not an http or https URL is treated as a file path. It is copied under
        // its own file name, and the media scanner is told about it so galleries show it.
        if (!URLUtil.isNetworkUrl(url)) {
            String destPath = destDirPath + new File(url).getName();
            FileUtil.copyFile(url, destPath);
            File file = new File(destPath);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            this.context.sendBroadcast(intent);
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            // The file name is the text after the last slash, so "a/b/cat.jpg" gives "cat.jpg".
            int i = url.lastIndexOf("/");
            String name = url.substring(
                    i + 1);
            request.setDestinationInExternalPublicDir("/Student", name);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            dManager.enqueue(request);
        }
        // The success toast appears once the copy returns or the download is queued, before a
        // network download has completed.
        ToastUtils.showToast(this.context, "保存图片成功");
    }

    private Context context;
    private int[] imageResIds;// 图片资源数组
    private List<ImageView> dotViews;// 存放圆点view的集合
    private AutoScrollViewPager viewPager;// 展示图片的ViewPager
    private LinearLayout dotLayout;// 设置圆点的容器
    private TextView saveView;// 保存按钮

    private List<String> imageUrls;// 图片资源地址数组
    private static int maxDotCount = 5;// 最多显示的小圆点的个数
    /**
     * Dot width and height are in pixels, unlike the side margins, which are converted from dp.
     */
    private final int dotSize = 50;// 小圆点的大小
    /**
     * Index whose dot is currently drawn selected, so the next page change can reset it.
     */
    private int previousPosition = 0;// 上一个图片位置

    private int currentPosition = 0;// 当前图片位置

    // 设置Page选中监听
    public interface PageListener {
        void onPageSelected2(int position);
    }

    private PageListener pageListener;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 加载图片资源
     *
     * @param imageResIds
     */
    public void setImage(int[] imageResIds) {
        this.imageResIds = imageResIds;
        refreshBanner();
        updateDot(currentPosition, true);
    }

    /**
     * 加载图片地址
     *
     * @param imageUrls
     */
    public void setImage(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        refreshBanner();
        updateDot(currentPosition, true);
    }

    /**
     * Sets the start page before loading so refreshBanner shows it and setImage highlights its
     * dot; position must be below the list size or the dot lookup fails.
     */
    public void setImageAt(List<String> imageUrls, int position) {
        currentPosition = position;
        this.setImage(imageUrls);
    }

    private boolean hasImageResIds() {
        return imageResIds != null && imageResIds.length > 0;
    }

    // 刷新轮播控件
    private void refreshBanner() {
        // A fresh list on each refresh drops the dots of earlier lists along with dotLayout's
        // child views.
        dotViews = new ArrayList<>();
        dotViews.clear();
        dotLayout.removeAllViews();
        // Resource ids take priority over URLs whenever both are set, for both the dot count and
        // the adapter.
        addDots(dotLayout, R.drawable.shape_white_dots, (hasImageResIds() ? imageResIds.length : imageUrls.size()));

        ImagePagerAdapter adapter;
        if (hasImageResIds()) {
            adapter = new ImagePagerAdapter(imageResIds, getContext(), R.layout.item_img);
        } else {
            adapter = new ImagePagerAdapter(imageUrls, getContext(), R.layout.item_img);
        }
        viewPager.setAdapter(adapter);
        // The old listener is removed so repeated setImage calls leave only one listener updating
        // the current dot list.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {

                currentPosition = index;
                // Moving from page 1 to page 2, for example, selects dot 2, resets dot 1 and
                // stores 2 for the next change.
                updateDot(index, true);// 更新当前position对应的小圆点状态为选中
                updateDot(previousPosition, false);// 更新上一个(即将要离开的那个position)position的小圆点的状态为默认
                previousPosition = index;// 更新上一个position

                if (null != pageListener)
                    pageListener.onPageSelected2(index);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentPosition);
    }

    // 修改position对应的小圆点的图片资源
    private void updateDot(int position, boolean isSelected) {

        // position must be a valid index into dotViews, which is built by the latest
        // refreshBanner.
        ImageView dotView = dotViews.get(position);
        dotView.setImageResource(isSelected ? R.drawable.shape_white_dots_select : R.drawable.shape_white_dots);
    }

    /**
     * Adds location dots and records each one in dotViews so updateDot can find it by page index;
     * dotViews must already exist.
     */
    public void addDots(LinearLayout dotLayout, int resId, int location) {
        ImageView dot;
        for (int pos = 0; pos < location; pos++) {
            dot = createDot(resId);
            dotLayout.addView(dot);
            dotViews.add(dot);
        }
    }

    private ImageView createDot(int resId) {
        ImageView dot = new ImageView(getContext());
        dot.setScaleType(ImageView.ScaleType.MATRIX);
        LayoutParams vp = new LayoutParams(dotSize, dotSize);
        vp.setMargins(DensityUtils.dpToPx(getContext(), 12.0F), 0, DensityUtils.dpToPx(getContext(), 12.0F), 0);
        dot.setLayoutParams(vp);
        dot.setImageResource(resId);
        dot.setId(View.generateViewId());
        return dot;
    }
}

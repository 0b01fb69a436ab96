/*
 * Pull-to-refresh header for SmartRefreshLayout, shown as a centered row with an animated loading
 * image, a 20dp spacer and a small caption. The layout drives it through callbacks. onStateChanged
 * swaps the caption and shows the spinner while pulling and refreshing, and onStartAnimator
 * restarts the animation when refreshing begins. onFinish hides the spinner, shows the outcome
 * text and asks for a pause before the header retracts.
 */
package com.raltevex.school.student.common.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.raltevex.school.student.common.R;

/**
 * SmartRefreshLayout 经典刷新头
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private TextView titleView;
    private ImageView loadingView;
    private Animatable loadingAnimation;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(10);
        titleView.setTextColor(getResources().getColor(R.color.primaryColor));
        loadingView = new ImageView(context);
        loadingView.setImageResource(R.drawable.loading);
        // The loading drawable must be Animatable, or this cast throws while the header is being
        // built.
        loadingAnimation = (Animatable)loadingView.getDrawable();
        addView(loadingView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(new Space(context), DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        setMinimumHeight(DensityUtil.dp2px(50));
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    /**
     * Drag progress is ignored; the header reacts only to state changes and the start and finish
     * of a refresh.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headHeight, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Stopping first makes each refresh start the animation from the beginning rather than
        // continue a running one.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingAnimation.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The spinner stays hidden until a later None or pull-down state makes it visible again.
        loadingView.setVisibility(GONE);
        loadingAnimation.stop();
        if (success) {
            titleView.setText("刷新完成");
        } else {
            titleView.setText("刷新失败");
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState,
            @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        switch (newState) {
            // None shares the pull-down branch, so after a finished refresh the caption and
            // spinner are reset for the next pull.
            case None:
            case PullDownToRefresh:
                titleView.setText("下拉刷新...");
                loadingView.setVisibility(VISIBLE);
                break;
            case Refreshing:
                titleView.setText("正在刷新...");
                loadingView.setVisibility(VISIBLE);
                break;
            // Only the caption changes here; spinner visibility is left as the previous state set
            // it.
            case ReleaseToRefresh:
                titleView.setText("释放刷新...");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... primaryColors) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide along with the content as it is dragged.
        return SpinnerStyle.Translate;//不能返回null
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false tells the layout this header ignores horizontal drags, so the empty
        // onHorizontalDrag is enough.
        return false;
    }
}

package com.raltevex.school.student.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.raltevex.school.student.common.R;

/**
 * Wraps a screen's content and shows either the content or an error view in its place; a tap on
 * the error view asks the listener to load again.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnRetryLoadListener {
        void onRetry();
    }

    private int errorLayoutId = R.layout.view_load_error;
    private View errorView;
    private OnRetryLoadListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryLoadListener(OnRetryLoadListener listener) {
        retryListener = listener;
    }

    /**
     * The layout shown by the next showError; replaces the error view shown so far.
     */
    public void setErrorView(int layoutId) {
        if (errorView != null) {
            removeView(errorView);
            errorView = null;
        }
        errorLayoutId = layoutId;
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == errorView ? View.GONE : View.VISIBLE);
        }
    }

    public void showError() {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(errorLayoutId, this, false);
            errorView.setOnClickListener(this::onErrorClick);
            addView(errorView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == errorView ? View.VISIBLE : View.GONE);
        }
    }

    private void onErrorClick(View view) {
        showContent();
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}

package com.raltevex.school.student.common.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.raltevex.school.student.common.R;

/**
 * The footer that lists show while the next page loads, when it fails (tap to retry) and at the
 * end of the data.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

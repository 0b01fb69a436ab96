package jiguang.chat.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A list that asks for older items when the user scrolls it to the top: it shows a progress
 * header and calls the drop-down listener once, until onDropDownComplete.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnDropDownListener {
        void onDropDown();
    }

    private final View header;
    private OnDropDownListener onDropDownListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean loading;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        this.onDropDownListener = listener;
    }

    public void onDropDownComplete() {
        loading = false;
        header.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user asks, not the list's own moves to the newest item.
        if (firstVisibleItem == 0 && scrollState != SCROLL_STATE_IDLE && !loading && onDropDownListener != null) {
            loading = true;
            header.setVisibility(VISIBLE);
            onDropDownListener.onDropDown();
        }
    }
}

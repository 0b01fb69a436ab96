/*
 * A LinearLayout that fills itself with the view_empty layout. When it is given an icon and a
 * text, it puts them into that layout's image view and text view.
 */
package com.raltevex.school.student.common.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevex.school.student.common.R;

/**
 * 自定义空页面视图
 */
public class EmptyView extends LinearLayout {
    private TextView textView;
    private ImageView iconView;

    public EmptyView(Context context) {
        super(context);
        inflateLayout(context, R.layout.view_empty);
    }

    /**
     * Here text is a string resource id, passed to TextView.setText(int).
     */
    public EmptyView(Context context, @DrawableRes int emptyIcon, int text) {
        super(context);
        inflateLayout(context, R.layout.view_empty);
        // The lookups return null if the layout lacks these ids, so each one is checked before
        // use.
        if (textView != null) {
            textView.setText(text);
        }
        if (iconView != null) {
            iconView.setImageResource(emptyIcon);
        }
    }

    public EmptyView(Context context, @DrawableRes int emptyIcon, String text) {
        super(context);
        inflateLayout(context, R.layout.view_empty);
        if (textView != null) {
            textView.setText(text);
        }
        if (iconView != null) {
            iconView.setImageResource(emptyIcon);
        }
    }

    /**
     * Used when the view is declared in XML; the layout's own text and icon stay as they are.
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, R.layout.view_empty);
    }


    private void inflateLayout(Context context, int layoutId) {

        // A zero id falls back to view_empty.
        if (layoutId == 0) {
            layoutId = R.layout.view_empty;
        }

        // Attaches the inflated layout as children of this view, so the lookups below search those
        // new children.
        View view = LayoutInflater.from(context).inflate(layoutId, this);
        textView = view.findViewById(R.id.tv_text);
        iconView = view.findViewById(R.id.iv_icon);
    }
}

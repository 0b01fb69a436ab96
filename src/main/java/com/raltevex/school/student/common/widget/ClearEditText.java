/*
 * Text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus and text-change callbacks, both registered on the
 * field itself, toggle the icon, and touch handling hit-tests the icon area when the finger lifts.
 */
package com.raltevex.school.student.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltevex.school.student.common.R;

/**
 * 带删除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // 取得图片资源（这里用自己定义的图片资源）
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.ic_edit_del);
        }
        //设置Drawable作用范围
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // 初始化显示删除图片
        setClearIconVisible(false);

        // 设置焦点改变的监听
        setOnFocusChangeListener(this);

        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    // clearDrawable截取作用范围 且删除
    // clearDrawable事件监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable drawable = getCompoundDrawables()[2];
                if (drawable != null) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // A tap counts when it lands in the right padding area and within a band of
                    // icon height centred vertically. For example, width 600, total right padding
                    // 80 and right padding 20 give x from 520 to 580, and height 100 with a 40px
                    // icon gives y from 30 to 70.
                    int bottom = getCompoundDrawables()[2].getBounds().height();
                    int top = (getHeight() - bottom) / 2;

                    boolean isInnerWidth = x > (getWidth() - getTotalPaddingRight()) && x < (getWidth() - getPaddingRight());
                    boolean isInnerHeight = y > top && y < (top + bottom);
                    if (isInnerWidth && isInnerHeight) {
                        this.setText("");
                    }
                }
                break;
        }
        // The superclass still handles every event, including taps that cleared the text.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The other three drawables are passed back unchanged, so only the right slot is swapped.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    private boolean hasFocus;
    private Drawable clearDrawable;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes made while unfocused, such as setText from code, leave the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

package com.raltevex.school.student.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevex.school.student.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * One input row of the login and registration screens: an icon, the text field, an optional right
 * icon and, for a code field, a "send code" button with a 60-second countdown. The row's
 * background follows the field's focus.
 */
public class LoginEditView extends LinearLayout {

    /**
     * Told when the field gains or loses focus and when the send-code button is tapped.
     */
    public interface CallBack {
        void onFocusChanged(boolean hasFocus);

        void onSendCodeClick();
    }

    private final LinearLayout llContent;
    private final ImageView ivLeft;
    private final EditText etContent;
    private final ImageView ivRight;
    private final TextView tvSendCode;
    private CallBack callBack;
    private Disposable countdown;

    public LoginEditView(Context context) {
        this(context, null);
    }

    public LoginEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_login_edit, this, true);
        llContent = findViewById(R.id.ll_content);
        ivLeft = findViewById(R.id.iv_left);
        etContent = findViewById(R.id.et_content);
        ivRight = findViewById(R.id.iv_right);
        tvSendCode = findViewById(R.id.tv_send_code);
        etContent.setOnFocusChangeListener(this::onContentFocusChanged);
        tvSendCode.setOnClickListener(this::onSendCodeClicked);
    }

    private void onContentFocusChanged(View view, boolean hasFocus) {
        setContentBg(hasFocus ? R.drawable.shape_white_rectangle_red_stroke : R.drawable.shape_white_rectangle);
        if (callBack != null) {
            callBack.onFocusChanged(hasFocus);
        }
    }

    private void onSendCodeClicked(View view) {
        if (callBack != null) {
            callBack.onSendCodeClick();
        }
        tvSendCode.setEnabled(false);
        countdown = Flowable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(second -> tvSendCode.setText((60 - second) + "s后重发"))
                .doOnComplete(this::onCountdownFinished)
                .subscribe();
    }

    private void onCountdownFinished() {
        countdown = null;
        tvSendCode.setText(R.string.send_code);
        tvSendCode.setEnabled(true);
    }

    public EditText getEtContent() {
        return etContent;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public void setIvLeft(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setIvRight(int resId, View.OnClickListener listener) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(listener);
    }

    public void setContentHint(String hint) {
        etContent.setHint(hint);
    }

    public void setInputType(int inputType) {
        etContent.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setContentBg(int resId) {
        llContent.setBackgroundResource(resId);
    }

    /**
     * true: the usual background for the field's focus; false: the error outline.
     */
    public void setEditBackground(boolean normal) {
        setContentBg(normal && !etContent.isFocused() ? R.drawable.shape_white_rectangle : R.drawable.shape_white_rectangle_red_stroke);
    }

    /**
     * Makes this a code field: 1 shows the send-code button disabled (no valid phone yet), 2
     * enabled. A running countdown keeps it disabled.
     */
    public void setCodeType(int type) {
        tvSendCode.setVisibility(View.VISIBLE);
        if (countdown == null) {
            tvSendCode.setEnabled(type == 2);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Stops a running countdown; the owning screen calls it when it is destroyed.
     */
    public void release() {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }
}

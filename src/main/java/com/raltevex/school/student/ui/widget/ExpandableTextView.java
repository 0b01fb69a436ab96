/*
 * Layout with exactly two TextView children that cuts long text to a set number of lines and lets
 * the second child switch between the cut and the full text with a height animation. setText marks
 * the content for rebuilding, and the next onMeasure records the full text height, the cut height
 * and the space outside the text. onClick then animates between these heights with
 * ExpandAnimation. When mIsExpanded is true the text is shown cut and the toggle carries the
 * expand label; when it is false the full text shows. A SparseBooleanArray passed to
 * setTextWithState keeps each list position's state when the view is reused.
 */
package com.raltevex.school.student.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevex.school.student.R;

/**
 * 可展开TextView自定义实现
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Called when state has changed.
     */
    public interface OnExpandStateChangeListener {

        /**
         * @param textView the textview witch state has change.
         * @param isExpand whether textview is expand.
         */
        void onExpandStateChanged(TextView textView, boolean isExpand);
    }

    private static final String TAG = "ExpandableTextView";
    /**
     * mInteractionView is the second child and acts as the toggle; mTextView is the first child
     * and holds the content.
     */
    protected TextView mInteractionView;
    protected TextView mTextView;

    private int mMaxLines;
    private int mAnimDuration;
    private float mAlphaFactor;

    private String mExpandText;
    private String mCollapseText;
    private Drawable mExpandDrawable;
    private Drawable mCollapseDrawable;

    /**
     * Height of this layout that the text view does not take; it is subtracted from each animated
     * height to get the text view's max height.
     */
    private int mHeightOffset;
    private boolean mShowNotice;
    /**
     * True means the cut state, which is also the default for positions missing from the status
     * cache.
     */
    private boolean mIsExpanded = true;
    /**
     * True while an animation runs; onInterceptTouchEvent uses it to keep touches from reaching
     * the children.
     */
    private boolean mIsAnimate;
    /**
     * Set by setText so the next onMeasure rebuilds the heights, and cleared at the start of that
     * rebuild.
     */
    private boolean mNeedConstruct;
    /**
     * Whole-layout height in the cut state, used as the end height when animating back to it.
     */
    private int mFutureHeight;
    /**
     * Full height of the text, all lines plus compound padding, from measureTextHeight.
     */
    private int mContentHeight;

    private OnExpandStateChangeListener mOnExpandStateChangeListener;
    /**
     * Optional per-position state store shared with a list; mSourcePosition is this view's key in
     * it.
     */
    private SparseBooleanArray mExpandStatusCache;
    private int mSourcePosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @Override
    public void onClick(View view) {
        // Clicks count only while the toggle is visible, and text that fits within mMaxLines never
        // shows it.
        if (mInteractionView.getVisibility() != VISIBLE) {
            return;
        }
        //反向状态
        mIsExpanded = !mIsExpanded;
        // Label and icon follow the new state; an empty label or a null drawable leaves the
        // previous one in place.
        if (mShowNotice) {
            String text = null;
            Drawable drawable = null;
            mInteractionView.setVisibility(VISIBLE);
            if (mIsExpanded) {
                text = mExpandText;
                drawable = mExpandDrawable;
            } else {
                text = mCollapseText;
                drawable = mCollapseDrawable;
            }
            if (!TextUtils.isEmpty(text)) {
                mInteractionView.setText(text);
            }
            if (drawable != null) {
                mInteractionView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            // Without the notice the toggle is hidden here, and the early return above then
            // ignores clicks until a new setText brings a measure pass that shows it again.
            mInteractionView.setVisibility(GONE);
        }
        if (mExpandStatusCache != null) {
            mExpandStatusCache.put(mSourcePosition, mIsExpanded);
        }
        mIsAnimate = true;
        Animation animation;
        // Going to the cut state ends at mFutureHeight, recorded in onMeasure.
        if (mIsExpanded) {
            animation = new ExpandAnimation(this, getHeight(), mFutureHeight, 0);
        } else {
            // Going to the full state grows the layout by the hidden text. For example, a 300
            // layout with a 260 text view and 600 of full text gives 300 + 600 - 260 = 640.
            int height = getHeight() + mContentHeight - mTextView.getHeight();
            // Equal heights mean the toggle takes no space right now, so its height is added to
            // the target.
            if (getHeight() == mTextView.getHeight()) {
                //增加interaction的高度
                height = height + mInteractionView.getHeight();
            }
            // When the notice is off the toggle is gone afterwards, so its height is taken off the
            // final layout height.
            int endOffset = mShowNotice ? 0 : mInteractionView.getHeight();
            animation = new ExpandAnimation(this, getHeight(), height, endOffset);
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The text dims to mAlphaFactor at the start, and ExpandAnimation raises it back
                // to full opacity.
                applyAlphaAnimation(mTextView, mAlphaFactor);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                mIsAnimate = false;
                if (mOnExpandStateChangeListener != null) {
                    // The listener gets !mIsExpanded, which is true when the full text is now
                    // shown.
                    mOnExpandStateChangeListener.onExpandStateChanged(mTextView, !mIsExpanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Any running animation is cleared first, so only one resize runs at a time.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true during the animation sends touches to this layout instead of to its
        // children.
        return mIsAnimate;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The checks need the inflated children, so they run here and not in the constructor;
        // until then mTextView and mInteractionView are null.
        checkChildCount();
        bindChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally unless new text is waiting; a GONE view keeps mNeedConstruct set for a
        // later pass.
        if (!mNeedConstruct || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mNeedConstruct = false;
        mInteractionView.setVisibility(GONE);
        // Unlimited lines give the real line count and the full height.
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits returns here with the toggle gone, so it cannot be clicked.
        if (mTextView.getLineCount() <= mMaxLines) {
            return;
        }
        // The measure above sets the text layout, which measureTextHeight needs.
        mContentHeight = measureTextHeight(mTextView);
        if (mIsExpanded) {
            mTextView.setMaxLines(mMaxLines);
        } else {
            // Measures the cut state once so cutting later has a target height for this content.
            mTextView.setMaxLines(mMaxLines);
            mInteractionView.setVisibility(VISIBLE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            mFutureHeight = getMeasuredHeight();
            mHeightOffset = mFutureHeight - mTextView.getMeasuredHeight();
            mTextView.setMaxLines(Integer.MAX_VALUE);
            mInteractionView.setVisibility(GONE);
        }
        // The toggle always shows in the cut state, and in the full state only when the notice is
        // on.
        if (mIsExpanded) {
            mInteractionView.setVisibility(VISIBLE);
        } else {
            if (mShowNotice) {
                mInteractionView.setVisibility(VISIBLE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mIsExpanded) {
            // getHeight is only valid after layout, so the offset is taken in a post, while
            // mFutureHeight uses the measured height right away.
            mTextView.post(new Runnable() {
                @Override
                public void run() {
                    mHeightOffset = getHeight() - mTextView.getHeight();
                }
            });
            mFutureHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.mOnExpandStateChangeListener = listener;
    }

    /**
     * Set ExpandableTextView not visible
     * if not setText or set null.
     *
     * @param text the text
     */
    public void setText(@Nullable CharSequence text) {
        // Makes onMeasure rebuild the heights for the new text.
        mNeedConstruct = true;
        mTextView.setText(text);
        // Null or empty text hides the whole view.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTextWithState(@Nullable CharSequence text, @NonNull SparseBooleanArray statusCache, int position) {
        this.mExpandStatusCache = statusCache;
        this.mSourcePosition = position;
        // Positions not in the cache start in the cut state.
        boolean isExpanded = statusCache.get(position, true);
        clearAnimation();
        mIsExpanded = isExpanded;
        String feedbackText = null;
        Drawable feedbackDrawable = null;
        if (mIsExpanded) {
            feedbackText = mExpandText;
            feedbackDrawable = mExpandDrawable;
        } else {
            feedbackText = mCollapseText;
            feedbackDrawable = mCollapseDrawable;
        }
        if (!TextUtils.isEmpty(feedbackText)) {
            mInteractionView.setText(feedbackText);
        }
        if (feedbackDrawable != null) {
            mInteractionView.setCompoundDrawablesWithIntrinsicBounds(null, null, feedbackDrawable, null);
        }
        setText(text);
        // ExpandAnimation leaves a fixed height in the layout params, so it is reset to
        // WRAP_CONTENT before the new text is measured; the view must already have layout params.
        this.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Nullable
    public CharSequence getText() {
        // Before inflation finishes there is no text view, so an empty string is returned.
        if (mTextView == null) {
            return "";
        }
        return mTextView.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Defaults are notice shown, 8 lines, a 300 ms animation and alpha 0.7.
        mShowNotice = typedArray.getBoolean(R.styleable.ExpandableTextView_Expandable_show_notice, true);
        mMaxLines = typedArray.getInt(R.styleable.ExpandableTextView_Expandable_max_lines, 8);
        mAnimDuration = typedArray.getInt(R.styleable.ExpandableTextView_Expandable_animation_duration, 300);
        mAlphaFactor = typedArray.getFloat(R.styleable.ExpandableTextView_Expandable_animation_alpha, 0.7f);

        mExpandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_Expandable_expand_drawable);
        mCollapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_Expandable_collapse_drawable);
        mExpandText = typedArray.getString(R.styleable.ExpandableTextView_Expandable_expand_text);
        mCollapseText = typedArray.getString(R.styleable.ExpandableTextView_Expandable_collapse_text);

        typedArray.recycle();
        // default visibility is gone
        setVisibility(GONE);
    }

    private void checkChildCount() {
        // Throws IllegalArgumentException unless there are exactly two children and both are
        // TextViews.
        if (getChildCount() != 2 || !(getChildAt(0) instanceof TextView) || !(getChildAt(1) instanceof TextView)) {
            throw new IllegalArgumentException("ExpandableTextView only two TextView.");
        }
    }

    private void bindChildren() {
        mTextView = (TextView) getChildAt(0);
        mInteractionView = (TextView) getChildAt(1);
        mInteractionView.setOnClickListener(this);

        String text = null;
        Drawable drawable = null;

        // The first label comes from the initial state, which is the cut state, so the expand text
        // and drawable show.
        if (mIsExpanded) {
            text = mExpandText;
            drawable = mExpandDrawable;
        } else {
            text = mCollapseText;
            drawable = mCollapseDrawable;
        }
        if (!TextUtils.isEmpty(text)) {
            mInteractionView.setText(text);
        }
        if (drawable != null) {
            mInteractionView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    private boolean isPostHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void applyAlphaAnimation(View view, float alpha) {
        // From API 11 the alpha is set directly; on older versions a zero-length fill-after
        // AlphaAnimation holds the value.
        if (isPostHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    private int measureTextHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        // getLineTop(lineCount) is the bottom of the last line, and compound top and bottom
        // padding are added to it; getLayout must be non-null, so the text must already be
        // measured.
        int height = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return height + padding;
    }

    /**
     * Animates this layout's height and the text view's max height together, over mAnimDuration.
     */
    class ExpandAnimation extends Animation {
        private final int mStartHeight;
        private final int mEndHeight;
        private final View mTargetView;
        private final int mEndOffset;

        public ExpandAnimation(View targetView, int startHeight, int endHeight, int endOffset) {
            mTargetView = targetView;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            mEndOffset = endOffset;
            setDuration(mAnimDuration);
        }

        @Override
        protected void applyTransformation(float rate, Transformation transformation) {
            // Linear step between the two heights. For example, 300 to 640 at rate 0.5 gives 470,
            // and with an offset of 40 the text may be 430 tall.
            int newHeight = (int) (rate * (mEndHeight - mStartHeight) + mStartHeight);
            mTextView.setMaxHeight(newHeight - mHeightOffset);
            // Alpha climbs from mAlphaFactor to 1: with 0.7 at rate 0.5 it is 0.85, and a factor
            // of 1 leaves it unchanged.
            if (Float.compare(mAlphaFactor, 1f) != 0) {
                applyAlphaAnimation(mTextView, mAlphaFactor + rate * (1.0f - mAlphaFactor));
            }
            //recalculate bounds and set height.
            mTargetView.getLayoutParams().height = newHeight - mEndOffset;
            // mEndOffset is taken off the layout height on every frame, not only the last one.
            mTargetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Returns true because the animation changes the view's size.
            return true;
        }
    }
}

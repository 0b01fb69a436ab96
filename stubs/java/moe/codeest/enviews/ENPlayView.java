/* Stand-in for ENViews (moe.codeest.enviews, not served): only the members this app calls. A
 * round play/pause button: a triangle while paused, two bars while playing, turning from one
 * to the other over the set duration. */
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    private static final int STATE_PLAY = 0;
    private static final int STATE_PAUSE = 1;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int currentState = STATE_PAUSE;
    private int duration = 1200;
    /** 0: triangle (paused), 1: bars (playing). */
    private float fraction;
    private ValueAnimator animator;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colours and widths are fixed here and attrs is never read; ENPlayView takes its line
        // colours and width from XML attributes.
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4);
        circlePaint.setColor(Color.WHITE);
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.FILL);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Shows the playing state (the pause bars). */
    public void play() {
        if (currentState == STATE_PLAY) {
            return;
        }
        currentState = STATE_PLAY;
        animateTo(1f);
    }

    /** Shows the paused state (the play triangle). */
    public void pause() {
        if (currentState == STATE_PAUSE) {
            return;
        }
        currentState = STATE_PAUSE;
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            fraction = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float size = radius / 2;
        if (fraction < 1f) {
            iconPaint.setAlpha((int) (255 * (1 - fraction)));
            path.reset();
            path.moveTo(cx - size * 0.6f, cy - size);
            path.lineTo(cx + size, cy);
            path.lineTo(cx - size * 0.6f, cy + size);
            path.close();
            canvas.drawPath(path, iconPaint);
        }
        if (fraction > 0f) {
            iconPaint.setAlpha((int) (255 * fraction));
            float bar = size / 2.5f;
            canvas.drawRect(cx - size * 0.7f, cy - size, cx - size * 0.7f + bar, cy + size, iconPaint);
            canvas.drawRect(cx + size * 0.7f - bar, cy - size, cx + size * 0.7f, cy + size, iconPaint);
        }
    }
}

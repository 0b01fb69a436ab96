package jiguang.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws one emoji in a square of the given size in place of the characters it covers.
 */
public class EmojiSpan extends ReplacementSpan {

    private final String emoji;
    private final int size;

    public EmojiSpan(String emoji, int size) {
        this.emoji = emoji;
        this.size = size;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textSize = paint.getTextSize();
        // A glyph's line is about 1.2 times its text size.
        paint.setTextSize(size / 1.2f);
        canvas.drawText(emoji, x, y, paint);
        paint.setTextSize(textSize);
    }
}

/*
 * Turns emoji characters typed into an EditText into image spans. On each change it first removes
 * the EmojiSpan objects from the changed offset to the end of the text. It then scans that same
 * tail for emoji and inserts one span per match, sized to the field's font height. The font height
 * is measured on the first call and cached in emojiSize.
 */
package jiguang.chat.filter;

import android.text.Spannable;
import android.widget.EditText;

import java.util.regex.Matcher;

import jiguang.emoji.EmojiSpan;
import jiguang.emoji.EmojiUtils;
import jiguang.chat.utils.keyboard.interfaces.EmoticonFilter;
import jiguang.chat.utils.keyboard.utils.EmoticonsKeyboardUtils;

public class EmojiFilter extends EmoticonFilter {

    /**
     * -1 means the size has not been measured yet; the first filter call replaces it.
     */
    private int emojiSize = -1;
    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : emojiSize;
        int editEnd = text.toString().length();
        //根据替换规则匹配text中符合规则的子字符串，然后把子字符串替换成需要显示的图片
        clearSpan(editText.getText(),start , editEnd);
        Matcher m = EmojiUtils.findEmoji(text.toString().substring(start, text.toString().length()));
        if (m != null) {
            while (m.find()) {
                // Match offsets are relative to the substring, so start is added back to reach the
                // full text. The code point becomes lowercase hex, so U+1F600 gives 1f600.
                String emojiCode = Integer.toHexString(Character.codePointAt(m.group(),0));//获取表情编码
                EmojiUtils.insertEmoji(editText.getContext(), editText.getText(), emojiCode, emojiSize, start+m.start(), start+m.end());
            }
        }
    }

    private void clearSpan(Spannable body, int editStart,int editEnd) {
        //移除该区间内已有的表情图片
        if (editStart == editEnd) {
            return;
        }
        EmojiSpan[] spans = body.getSpans(editStart, editEnd, EmojiSpan.class);
        for (int k = 0; k < spans.length; k++) {
            body.removeSpan(spans[k]);
        }
    }
}

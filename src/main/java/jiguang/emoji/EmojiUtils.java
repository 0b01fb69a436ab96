package jiguang.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji the chat keyboard offers, and their display in a text field at the text's size.
 */
public class EmojiUtils {

    private static final int[] EMOJI_CODES = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F622, 0x1F62D,
            0x1F621, 0x1F631, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F339, 0x2764
    };
    private static final Pattern EMOJI_PATTERN;

    static {
        StringBuilder alternatives = new StringBuilder();
        for (String emoji : getEmojis()) {
            alternatives.append(alternatives.length() == 0 ? "" : "|").append(Pattern.quote(emoji));
        }
        EMOJI_PATTERN = Pattern.compile(alternatives.toString());
    }

    private EmojiUtils() {
    }

    public static List<String> getEmojis() {
        List<String> emojis = new ArrayList<>();
        for (int code : EMOJI_CODES) {
            emojis.add(new String(Character.toChars(code)));
        }
        return emojis;
    }

    /**
     * A matcher over the emoji of the text.
     */
    public static Matcher findEmoji(String text) {
        return EMOJI_PATTERN.matcher(text);
    }

    /**
     * Shows the characters start..end of the text as the emoji with this code (hexadecimal code
     * point), size pixels high.
     */
    public static void insertEmoji(Context context, Editable editable, String emojiCode, int size, int start, int end) {
        String emoji = new String(Character.toChars(Integer.parseInt(emojiCode, 16)));
        editable.setSpan(new EmojiSpan(emoji, size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

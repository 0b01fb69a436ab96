/*
 * Inflates its own layout into itself in the constructor, so it is used by placing the view in
 * XML. It exposes the text field and the send button for the chat screen to wire up. The emoticon
 * grid and the soft keyboard are kept apart: opening the grid closes the keyboard, and tapping the
 * text field hides the grid.
 */
package jiguang.chat.utils.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import jiguang.chat.R;
import jiguang.chat.utils.keyboard.utils.EmoticonsKeyboardUtils;
import jiguang.chat.utils.keyboard.widget.EmoticonsEditText;
import jiguang.emoji.EmojiUtils;

/**
 * The chat screen's input bar: the text field, the emoticon button that opens the emoticon panel
 * below it, and the send button. A tapped emoticon goes into the text at the cursor.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    private final EmoticonsEditText etChat;
    private final Button btnSend;
    private final GridView gvEmoticons;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.jg_view_keyboard_xhs, this);
        etChat = findViewById(R.id.et_chat);
        btnSend = findViewById(R.id.btn_send);
        gvEmoticons = findViewById(R.id.gv_emoticons);
        // Each grid cell is one string from EmojiUtils.getEmojis(), shown as plain text.
        gvEmoticons.setAdapter(new ArrayAdapter<>(context, R.layout.jg_item_emoticon, EmojiUtils.getEmojis()));
        gvEmoticons.setOnItemClickListener((parent, view, position, id) -> {
            // Clamped at 0 because the selection is -1 when the field has none.
            int start = Math.max(etChat.getSelectionStart(), 0);
            int end = Math.max(etChat.getSelectionEnd(), 0);
            // Replaces the selection, or inserts at the cursor when start equals end. min and max
            // put a backward selection in order, so start 5 and end 2 replace characters 2 to 5.
            etChat.getText().replace(Math.min(start, end), Math.max(start, end), (String) parent.getItemAtPosition(position));
        });
        findViewById(R.id.btn_face).setOnClickListener(v -> {
            // Toggles the grid: a visible grid is hidden and a hidden one is shown.
            boolean show = gvEmoticons.getVisibility() != VISIBLE;
            if (show) {
                // The keyboard is closed only when the grid opens, so it and the grid never show
                // together.
                EmoticonsKeyboardUtils.closeSoftKeyboard(etChat);
            }
            gvEmoticons.setVisibility(show ? VISIBLE : GONE);
        });
        etChat.setOnClickListener(v -> gvEmoticons.setVisibility(GONE));
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /**
     * Closes the emoticon panel and the soft keyboard.
     */
    public void reset() {
        gvEmoticons.setVisibility(GONE);
        EmoticonsKeyboardUtils.closeSoftKeyboard(etChat);
    }
}

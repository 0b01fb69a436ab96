/*
 * Shows a bottom-anchored popup with one non-cyclic wheel of item names and reports the chosen
 * item's id and name to a callback. The Builder fills items, button texts and callbacks, then
 * build() calls initView, which inflates the layout, creates the PopupWindow and wires both
 * buttons. show and setCurrentById use that inflated view, so they only work after build. show
 * dims the host activity window and keeps it in window, and dismiss restores full opacity and
 * closes the popup; both buttons and the popup's own dismiss listener end in dismiss.
 */
package com.raltevex.school.student.common.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.data.entity.ItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WheelSelectorPopup implements PopupWindow.OnDismissListener {

    /**
     * Layout inflated by initView; it must contain tv_cancel, tv_confirm and wheel_content, which
     * are looked up by id.
     */
    public int layoutId = R.layout.pop_wheel_selector;
    public String confirmText;
    public SelectCallback confirmCallback;
    public String cancelText;
    public SelectCallback cancelCallback;
    public View contentView;
    /**
     * Backing list shared by reference with the wheel's ItemAdapter and read by the confirm
     * handler, so a wheel position indexes straight into it.
     */
    public List<ItemEntity> items;
    private Activity activity;
    private PopupWindow popupWindow;
    /**
     * Host activity window, set only by show; it stays null until then, so dismiss skips the alpha
     * restore if show never ran.
     */
    private Window window;

    public WheelSelectorPopup(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    public void initView() {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Colour 0 gives a fully transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);
        TextView confirmTv = contentView.findViewById(R.id.tv_confirm);

        WheelView wheelView = contentView.findViewById(R.id.wheel_content);
        wheelView.setTextColorCenter(activity.getResources().getColor(R.color.title_color));
        wheelView.setTextColorOut(activity.getResources().getColor(R.color.text_gray));
        wheelView.setCyclic(false);
        wheelView.setDividerColor(0);
        wheelView.setTextSize(18);
        wheelView.setLineSpacingMultiplier(2f);
        ItemAdapter itemAdapter = new ItemAdapter(items);
        wheelView.setAdapter(itemAdapter);

        // Without a custom text the buttons keep whatever text the layout defines.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }
        cancelTv.setOnClickListener(v -> onCancelClick(v));

        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }
        confirmTv.setOnClickListener(v -> onConfirmClick(wheelView,v));
    }

    private void onCancelClick(View view) {
        if (cancelCallback != null) {
            // No item is chosen on cancel, so the callback gets empty strings for id and name.
            cancelCallback.callback(WheelSelectorPopup.this, "", "");
        }
        dismiss();
    }

    private void onConfirmClick(WheelView wheelView, View view) {
        if (confirmCallback != null) {
            int position = wheelView.getCurrentItem();
            // Only positions from 0 to size minus 1 are reported; with three items a position of
            // 3, or any position on an empty list, skips the callback but the popup still closes.
            if (position < items.size() && position > -1) {
                String id = items.get(position).getId();
                String name= items.get(position).getName();
                confirmCallback.callback(WheelSelectorPopup.this, id, name);
            }
        }
        dismiss();
    }

    public void show(View anchor) {
        if (contentView.getContext() != null) {
            // The inflater was built from the constructor's activity, so the cast holds; alpha 0.7
            // with FLAG_DIM_BEHIND darkens the screen behind the popup.
            window = ((Activity) contentView.getContext()).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            window.setAttributes(lp);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Selects the first item whose id equals the given one, falling back to index 0 when none
     * matches; with ids a, b, c, passing c selects index 2 and passing x selects index 0.
     */
    public void setCurrentById(String id) {
        WheelView wheelView = contentView.findViewById(R.id.wheel_content);
        int currentIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())){
                currentIndex = i;
                break;
            }
        }
        wheelView.setCurrentItem(currentIndex);
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * Shows each item's name as the wheel text and counts a null list as empty.
     */
    public static class ItemAdapter implements com.contrarywind.adapter.WheelAdapter {
        private List<ItemEntity> items;

        public ItemAdapter(List<ItemEntity> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index).getName();
        }
    }

    public static class Builder {
        private WheelSelectorPopup popup;

        public Builder(Activity activity) {
            popup = new WheelSelectorPopup(activity);
        }

        public Builder setItems(List<ItemEntity> items) {
            // Copies the given entries into the popup's own list, replacing any earlier ones.
            popup.items.clear();
            popup.items.addAll(items);
            return this;
        }

        public Builder setConfirm(String text, SelectCallback callback) {
            popup.confirmText = text;
            popup.confirmCallback = callback;
            return this;
        }

        public Builder setCancel(String text, SelectCallback callback) {
            popup.cancelText = text;
            popup.cancelCallback = callback;
            return this;
        }

        public WheelSelectorPopup build() {
            popup.initView();
            return popup;
        }
    }

    public interface SelectCallback {
        void callback(WheelSelectorPopup dialog, String id,String name);
    }
}

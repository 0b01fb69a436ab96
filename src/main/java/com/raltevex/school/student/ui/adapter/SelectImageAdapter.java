/*
 * Shows a grid of image URLs for picking or display, where an empty string stands for the
 * add-photo slot. Removal is reported through the base adapter's child click on the remove icon,
 * and only when the adapter was built as removable.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

public class SelectImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * False unless set by the two-argument constructor; while false, no remove icon is shown and
     * no remove click is registered.
     */
    private boolean removable;

    public SelectImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_img, data);
    }

    public SelectImageAdapter(@Nullable List<String> data, boolean removable) {
        super(R.layout.item_select_img, data);
        this.removable = removable;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindImage(holder, item);
    }

    protected void bindImage(BaseViewHolder holder, String item) {
        // An empty or null entry shows the add-photo icon instead of loading a picture through
        // Glide.
        if (TextUtils.isEmpty(item)) {
            holder.setVisible(R.id.iv_remove, false);
            holder.setImageResource(R.id.iv_img, R.mipmap.icon_add_photo);
        } else {
            holder.setVisible(R.id.iv_remove, true);
            ImageView imageView = holder.getView(R.id.iv_img);
            GlideUtils.loadImage(imageView, item);
        }

        // This runs after the empty check and overrides it. When removable, every picked image
        // shows the remove icon; the add slot never does.
        if (removable && !TextUtils.isEmpty(item)) {
            holder.addOnClickListener(R.id.iv_remove);
            holder.setVisible(R.id.iv_remove, true);
        } else {
            holder.setVisible(R.id.iv_remove, false);
        }
    }
}

/*
 * Image picker grid where an empty string item stands for the add-photo slot and every other item
 * is an image that can be removed. Clicks on the remove icon go to the adapter's child-click
 * listener.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.homework.R;

import java.util.List;

public class SelectImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectImageAdapter(@Nullable List<String> data) {
        super(R.layout.hw_item_select_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindSelectImage(helper, item);
    }

    protected void bindSelectImage(BaseViewHolder helper, String item) {
        // Both null and "" count as empty here.
        if (TextUtils.isEmpty(item)) {
            helper.setVisible(R.id.iv_remove, false);
            // The add slot shows the local placeholder icon and hides the remove button.
            helper.setImageResource(R.id.iv_img, R.mipmap.icon_add_photo);
        } else {
            helper.setVisible(R.id.iv_remove, true);
            // The item is handed to Glide unchanged, without the toResUrl conversion that
            // GridImageAdapter applies.
            GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_img), item);
            // The remove click is registered only on real images, so the add slot never reports a
            // remove.
            helper.addOnClickListener(R.id.iv_remove);
        }
    }

}

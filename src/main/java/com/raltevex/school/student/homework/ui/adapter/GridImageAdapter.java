/*
 * Grid of remote images: each string item is turned into a resource URL and loaded into the cell's
 * ImageView with Glide.
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.homework.R;

import java.util.List;

public class GridImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Takes a raw List, so the String item type is not checked at construction.
     */
    public GridImageAdapter(@Nullable List data) {
        super(R.layout.hw_item_grid_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        // Items are stored as given and resolved with toResUrl only at bind time.
        GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_img), CommonUtils2.toResUrl(item));
    }

}

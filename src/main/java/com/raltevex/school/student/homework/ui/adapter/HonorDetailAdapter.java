/*
 * Lists the students for one honour with avatar and name, and marks the row whose id matches the
 * selected id with a crown and a selected name. Each item is a string map read by the keys
 * "imgUrl", "name" and "id".
 */
package com.raltevex.school.student.homework.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.homework.R;

import java.util.List;
import java.util.Map;

public class HonorDetailAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Compared against each row's "id"; it must not be null, since equals is called on it.
     */
    private String selectedId;

    public HonorDetailAdapter(List<Map<String, String>> data, String selectedId) {
        super(R.layout.hw_item_honor_detail, data);
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        bindHonorDetail(helper, item);
    }

    protected void bindHonorDetail(BaseViewHolder helper, Map<String, String> item) {
        // The avatar path is resolved with toResUrl before Glide loads it.
        GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_honor_detail_avatar), CommonUtils2.toResUrl(item.get("imgUrl")));
        helper.setText(R.id.tv_honor_detail_name, item.get("name"));
        // The same comparison drives both the crown's visibility and the name's selected state, so
        // they always agree; a row without an "id" key counts as not selected.
        helper.setVisible(R.id.iv_honor_first_crown, selectedId.equals(item.get("id")));
        helper.getView(R.id.tv_honor_detail_name).setSelected(selectedId.equals(item.get("id")));
    }

}

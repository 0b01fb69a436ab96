/*
 * Shows groups of app entries: each row has a group name and a nested four-column grid, whose
 * UseChildrenAdapter is built from the group's children on every bind. Taps on a grid cell come
 * back through onChildClick, which looks up the tapped child and passes it, with its identify
 * value, to the listener set by setClickListener.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.widget.MyGridLayoutManager;

import java.util.List;

public class UseAdapter extends BaseQuickAdapter<UseEntity, BaseViewHolder> {
    public interface OnChildClickListener {
        void onClick(View view, UseChildrenEntity item, String id);
    }

    private OnChildClickListener clickListener;

    public UseAdapter(@Nullable List<UseEntity> data) {
        super(R.layout.item_use, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseEntity item) {
        bindUse(helper, item);
    }

    public void setClickListener(OnChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 绑定分组名称及其子项网格
     */
    protected void bindUse(BaseViewHolder holder, UseEntity item) {
        holder.setText(R.id.tv_key, item.getAppName());
        RecyclerView recyclerView = holder.getView(R.id.rv_data);
        // A new layout manager and adapter are set each time the row is bound, so a recycled row
        // shows only the current group's children.
        recyclerView.setLayoutManager(new MyGridLayoutManager(mContext, 4));

        UseChildrenAdapter adapter = new UseChildrenAdapter(R.layout.item_use_children, item.getChildren());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onChildClick);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        UseChildrenEntity item = (UseChildrenEntity) adapter.getItem(position);
        // With no listener set the tap is ignored. The field is read at tap time, so a listener
        // set after binding still receives clicks.
        if (clickListener != null) {
            clickListener.onClick(view, item, item.getIdentify());
        }
    }
}

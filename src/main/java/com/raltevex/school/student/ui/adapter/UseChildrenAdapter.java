/*
 * Fills one cell of an app grid: bindUseChild writes the entry's name and loads its icon through
 * GlideUtils from the URL that CommonUtils2.toResUrl builds from the stored icon path. The creator
 * passes in the cell layout, and UseAdapter passes item_use_children.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

public class UseChildrenAdapter extends BaseQuickAdapter<UseChildrenEntity, BaseViewHolder> {
    /**
     * The layout must contain tv_type_name and iv_icon, which bindUseChild looks up.
     */
    public UseChildrenAdapter(int layoutResId, @Nullable List<UseChildrenEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseChildrenEntity item) {
        bindUseChild(helper, item);
    }

    /**
     * 绑定子项名称与图标
     */
    protected void bindUseChild(BaseViewHolder holder, UseChildrenEntity item) {
        holder.setText(R.id.tv_type_name, item.getAppName());
        ImageView imageView = holder.getView(R.id.iv_icon);
        GlideUtils.loadImage(imageView, CommonUtils2.toResUrl(item.getAppIcon()));
    }

}

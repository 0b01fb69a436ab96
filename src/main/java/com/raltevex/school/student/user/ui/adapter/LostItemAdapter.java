/*
 * Binds entries of a child-application list to a title, an icon and a caption. The entry whose
 * identify value is xwSearchOwner gets the people icon and its own caption. Every other entry gets
 * the goods icon and the generic caption.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.user.R;

import java.util.List;

public class LostItemAdapter extends BaseQuickAdapter<UseChildrenEntity.ChildrenBean, BaseViewHolder> {

    public LostItemAdapter(@Nullable List<UseChildrenEntity.ChildrenBean> data) {
        super(R.layout.item_lost_and_found, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UseChildrenEntity.ChildrenBean item) {
        bindChild(helper, item);
    }

    protected void bindChild(BaseViewHolder helper, final UseChildrenEntity.ChildrenBean item) {
        helper.setText(R.id.tv_title_name,item.getAppName());
        // The default branch covers any identify value other than xwSearchOwner. A null identify
        // throws, since a switch on a String calls hashCode on it.
        switch (item.getIdentify()) {
            case "xwSearchOwner":
                helper.setImageResource(R.id.iv_icon,R.mipmap.lost_people_icon);
                helper.setText(R.id.tv_title_msg,"热心的同学捡到物品请交到这里");
                break;
            default:
                helper.setImageResource(R.id.iv_icon,R.mipmap.lost_wupin_icon);
                helper.setText(R.id.tv_title_msg,"物品的相关信息物品的相关信息");
                break;
        }
    }
}

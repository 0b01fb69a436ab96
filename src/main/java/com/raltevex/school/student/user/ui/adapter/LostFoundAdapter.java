/*
 * Binds lost-and-found rows: the title, description and creation time as text, the look button as
 * a click target, and thumbnails parsed from a comma-separated image string. A single path goes
 * into the large iv_img view. Two or more paths fill up to three small views inside layout_img,
 * and unused slots are hidden. A null string hides both image areas. Each path is passed through
 * CommonUtils2.toResUrl and then loaded with a default placeholder.
 */
package com.raltevex.school.student.user.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.LostFoundEntity;

import java.util.List;

public class LostFoundAdapter extends BaseQuickAdapter<LostFoundEntity, BaseViewHolder> {

    public LostFoundAdapter(@Nullable List<LostFoundEntity> data) {
        super(R.layout.user_item_lost_found, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LostFoundEntity item) {
        bindLostFound(helper, item);
    }

    protected void bindLostFound(BaseViewHolder helper, final LostFoundEntity item) {
        // addOnClickListener registers tv_look as a child view, so its taps reach the hosting list
        // through the item-child click callback.
        helper.setText(R.id.tv_title, item.getTitle()).
                addOnClickListener(R.id.tv_look);
        helper.setText(R.id.tv_content,item.getGoodsDescribe());
        helper.setText(R.id.tv_time,item.getCreateTime());
        //判断是否有图片，和图片数量
        if (item.getImg()!=null) {
            // For example, "a.jpg,b.jpg,c.jpg,d.jpg" splits into four paths, and the grid shows
            // only the first three.
            String[] split = item.getImg().split(",");
            if (split.length==1){
                // setVisible(false) keeps a view's space (INVISIBLE), while setGone(false) removes
                // it from layout, so the unused container collapses.
                helper.setVisible(R.id.iv_img,true);
                helper.setGone(R.id.layout_img,false);
                GlideUtils.loadCircleImage(helper.getView(R.id.iv_img), CommonUtils2.toResUrl(split[0]),R.mipmap.ic_default);
            } else {
                helper.setVisible(R.id.layout_img,true);
                helper.setGone(R.id.iv_img,false);
                // Capping the count at three keeps the split indexes within the three grid slots.
                switch (Math.min(split.length, 3)){
                    case 1:
                        GlideUtils.loadCircleImage(helper.getView(R.id.iv_img1), CommonUtils2.toResUrl(split[0]),R.mipmap.ic_default);
                        helper.setVisible(R.id.iv_img2,false);
                        helper.setVisible(R.id.iv_img3,false);
                        break;
                    case 2:
                        GlideUtils.loadCircleImage(helper.getView(R.id.iv_img1), CommonUtils2.toResUrl(split[0]),R.mipmap.ic_default);
                        GlideUtils.loadCircleImage(helper.getView(R.id.iv_img2), CommonUtils2.toResUrl(split[1]),R.mipmap.ic_default);
                        helper.setVisible(R.id.iv_img2,true);
                        helper.setVisible(R.id.iv_img3,false);
                        break;
                    case 3:
                        GlideUtils.loadCircleImage(helper.getView(R.id.iv_img1), CommonUtils2.toResUrl(split[0]),R.mipmap.ic_default);
                        GlideUtils.loadCircleImage(helper.getView(R.id.iv_img2), CommonUtils2.toResUrl(split[1]),R.mipmap.ic_default);
                        GlideUtils.loadCircleImage(helper.getView(R.id.iv_img3), CommonUtils2.toResUrl(split[2]),R.mipmap.ic_default);
                        helper.setVisible(R.id.iv_img2,true);
                        helper.setVisible(R.id.iv_img3,true);
                        break;
                }

            }
        }else{
            // Rows are reused, so a row without images has to hide both containers itself rather
            // than keep the previous item's pictures.
            helper.setGone(R.id.layout_img,false);
            helper.setGone(R.id.iv_img,false);
        }



    }
}

/*
 * Binds PhotoItems to a grid of square thumbnails, each with an optional tap area whose icon shows
 * a selected or a normal state. Every size comes from one value taken from the screen width. Taps
 * on the tap area reach whatever item child click listener is set on this adapter.
 */
package com.raltevex.school.student.common.album.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.album.PathCache;
import com.raltevex.school.student.common.album.bean.PhotoItem;
import com.raltevex.school.student.common.util.ScreenUtil;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

public class PhotoGridAdapter extends BaseQuickAdapter<PhotoItem,BaseViewHolder> {
    /**
     * The thumbnail edge is a quarter of ScreenUtil.screenWidth, read once when the adapter is
     * built; for a width of 1080 it is 270, and the tap area below gets half of that, 135.
     */
    private int thumbSize = ScreenUtil.screenWidth / 4;
    private boolean selectable;

    public PhotoGridAdapter(@Nullable List<PhotoItem> data, boolean selectable) {
        super(R.layout.item_picker_photo_grid, data);
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoItem item) {
        bindPhoto(helper,item);
    }

    protected void bindPhoto(BaseViewHolder holder, PhotoItem item) {
        // setGone shows the tap area only when the adapter was built with selectable true, and
        // removes it from the layout otherwise.
        holder.setGone(R.id.rl_picker_photo_grid_select_hotpot,selectable);
        // 重设选择热区大小
        ViewGroup.LayoutParams hotpotParams = holder.getView(R.id.rl_picker_photo_grid_select_hotpot).getLayoutParams();
        hotpotParams.width = thumbSize/2;
        hotpotParams.height = thumbSize/2;
        holder.getView(R.id.rl_picker_photo_grid_select_hotpot).setLayoutParams(hotpotParams);
        holder.addOnClickListener(R.id.rl_picker_photo_grid_select_hotpot);
        // Both branches set the icon because a recycled holder keeps whatever icon its previous
        // item had.
        if (item.isSelected()) {
            holder.setImageResource(R.id.iv_picker_photo_grid_select,R.mipmap.picker_image_selected);
        } else {
            holder.setImageResource(R.id.iv_picker_photo_grid_select,R.mipmap.picker_image_normal);
        }
        // 重设缩略图大小
        ViewGroup.LayoutParams imgParams = holder.getView(R.id.iv_picker_photo_img).getLayoutParams();
        imgParams.width = thumbSize;
        imgParams.height = thumbSize;
        holder.getView(R.id.iv_picker_photo_img).setLayoutParams(imgParams);
        // 加载缩略图
        String path = PathCache.resolvePath(item.getId(),item.getThumbnail());
        // The image is loaded from the path PathCache resolves for the item's id and thumbnail,
        // the same lookup the folder adapter makes with the bucket id and cover path.
        GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_picker_photo_img),path);
    }
}

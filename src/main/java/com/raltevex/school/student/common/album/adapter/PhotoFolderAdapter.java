/*
 * Fills each folder row of a picker list from a PhotoFolder: the cover image is loaded through
 * GlideUtils from a path PathCache resolves from the bucket id and cover path, and two text views
 * get the folder name and its image count. BaseQuickAdapter calls convert for each row, which
 * hands off to bindFolder.
 */
package com.raltevex.school.student.common.album.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.album.PathCache;
import com.raltevex.school.student.common.album.bean.PhotoFolder;
import com.raltevex.school.student.common.widget.GlideUtils;

import java.util.List;

public class PhotoFolderAdapter extends BaseQuickAdapter<PhotoFolder,BaseViewHolder>{

    public PhotoFolderAdapter(@Nullable List<PhotoFolder> data) {
        super(R.layout.item_picker_photofolder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoFolder folder) {
        bindFolder(helper,folder);
    }

    protected void bindFolder(BaseViewHolder vh, PhotoFolder folder) {
        // 加载封面图
        String path = PathCache.resolvePath(folder.getBucketId(),folder.getCoverPath());
        GlideUtils.loadImage((ImageView) vh.getView(R.id.picker_cover),path);

        vh.setText(R.id.picker_info,folder.getName());
        // The count is the size of the folder's image list, formatted into the
        // picker_image_folder_info string, so images must be set before the row is bound.
        vh.setText(R.id.picker_num,String.format(mContext.getResources().getString(R.string.picker_image_folder_info),folder.getImages().size()));
    }
}

/*
 * Shows chat groups from the JPush IM SDK as rows that together form one card. bindGroup sets
 * margins and background by position, starts an asynchronous avatar load and fills in the group
 * name. The avatar callback may arrive after the view has been reused, so a tag on the ImageView
 * ties each load to the group it was started for.
 */
package com.raltevex.school.student.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;

import java.util.List;

public class AppGroupAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {
    public AppGroupAdapter(@Nullable List<GroupInfo> data) {
        super(R.layout.item_app_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfo item) {
        bindGroup(helper, item);
    }

    /**
     * 群组
     */
    protected void bindGroup(BaseViewHolder holder, GroupInfo item) {
        // The existing layout params are changed in place. The first row gets a top margin and the
        // upper rounded background, and the last row gets the lower rounded one. With a single
        // item the first branch wins, so that row gets only the upper corners.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (holder.getLayoutPosition() == 0) {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.view_margin), (int) mContext.getResources().getDimension(R.dimen.view_margin), (int) mContext.getResources().getDimension(R.dimen.view_margin), 0);
            holder.itemView.setBackgroundResource(R.drawable.shape_white_corners_fill_up);
        } else if (getData().size() - 1 == holder.getLayoutPosition()) {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.view_margin), 0, (int) mContext.getResources().getDimension(R.dimen.view_margin), 0);
            holder.itemView.setBackgroundResource(R.drawable.shape_white_corners_fill_down);
        } else {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.view_margin), 0, (int) mContext.getResources().getDimension(R.dimen.view_margin), 0);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        ImageView imageView = holder.getView(R.id.iv_avatar);
        imageView.setTag(R.id.iv_avatar, item);
        item.getAvatarBitmap(new GetAvatarBitmapCallback() {
            @Override
            public void gotResult(int status, String desc, Bitmap bitmaps) {
                // The tag is compared by reference: if the view was rebound to another group
                // before this result arrived, the result is dropped. A status of 0 shows the
                // returned bitmap, and any other status shows the default group icon.
                if (imageView.getTag(R.id.iv_avatar) != item) {
                    return;
                }
                if (status == 0) {
                    imageView.setImageBitmap(bitmaps);
                } else {
                    imageView.setImageResource(R.mipmap.ic_default_group);
                }
            }
        });
        // A null group name is shown as empty text.
        holder.setText(R.id.tv_name, item.getGroupName() == null ? "" : item.getGroupName());
    }
}

/*
 * Binds each comment row: avatar, role tag, expandable text, time, like state and count, and a
 * nested three-column grid of the comment's images. Avatar, delete, like and the three fixed image
 * views report taps through the base adapter's child click listener to the hosting screen, while a
 * tap on a grid image opens the image detail screen here. refreshItem rebinds one row after its
 * data changes.
 */
package com.raltevex.school.student.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.data.entity.Album;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.ui.page.space.SpaceImgDetailActivity;
import com.raltevex.school.student.ui.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it holds the like-count view of whichever row was bound last.
     */
    private TextView likeCountView;

    public CommentAdapter(@Nullable List<CommentEntity> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentEntity item) {
        bindComment(holder, item);
    }

    protected void bindComment(BaseViewHolder holder, CommentEntity item) {
        // Delete shows only when the signed-in child's id equals the comment's user id; otherwise
        // it is made invisible and keeps its space in the row.
        holder.setVisible(R.id.tv_delete, UserManager.getInstance().getChildEntity(mContext).getId().equals(item.getUserId()));
        holder.addOnClickListener(R.id.iv_avatar)
                .addOnClickListener(R.id.tv_delete);

        ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_img);

        if (item.isFromTeacher()) {
            GlideUtils.loadTeacherHead(avatar, item.getUserId(), R.mipmap.portrait_teacher_man);
        } else {
            GlideUtils.loadStudentHead(avatar, item.getUserId(), R.mipmap.group_portrait_png);
        }

        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_is_teacher, mContext.getString(item.isFromTeacher() ? R.string.teacher : R.string.student));
        holder.setBackgroundRes(R.id.tv_is_teacher, item.isFromTeacher() ? R.drawable.shape_yellow_corner_fill : R.drawable.shape_green_corners_fill);
        ((ExpandableTextView) holder.getView(R.id.layout_content)).setTextWithState(item.getText(), new SparseBooleanArray(), holder.getLayoutPosition());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setImageResource(R.id.iv_like, item.isThumbed() ? R.mipmap.ic_give_like : R.mipmap.ic_no_like);
        likeCountView = holder.getView(R.id.tv_like_num);
        // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
        holder.setText(R.id.tv_like_num, item.getThumbCount() > 99 ? "99+" : String.valueOf(item.getThumbCount()));
        holder.addOnClickListener(R.id.iv_img1);
        holder.addOnClickListener(R.id.iv_img2);
        holder.addOnClickListener(R.id.iv_img3);
        holder.addOnClickListener(R.id.iv_like);

        // Rows are recycled, so a comment with no image list must clear the nested adapter, or the
        // previous row's pictures would remain; an empty but non-null list still builds an empty
        // grid.
        if (item.getImages() == null) {
            recyclerView.setAdapter(null);
            return;
        }

        List<Album> albums = item.getImages();
        List<String> imgList = new ArrayList<>();

        for (Album album : albums) {
            imgList.add(CommonUtils2.toResUrl(album.path));
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        SelectImageAdapter imageAdapter = new SelectImageAdapter(imgList, false);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // The listener captures this row's URL list, so the detail screen opens at the tapped
        // position among this comment's images only.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> openImageDetail(imgList, adapter, view, position));
    }

    private void openImageDetail(List imgList, BaseQuickAdapter adapter, View view, int position) {
        mContext.startActivity(SpaceImgDetailActivity.createIntent(mContext, imgList, position));
    }

    /**
     * Rebinds one row through convert, for example after the caller updates that comment's like
     * state in the data list.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}

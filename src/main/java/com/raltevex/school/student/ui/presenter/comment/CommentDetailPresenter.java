/*
 * Shows one comment handed over through the launching Intent and deletes it on request. Both
 * methods read the CommentEntity stored as the serializable extra "object", so that extra must be
 * present. loadCommentDetail turns each image path into a resource URL and hands the comment and
 * URL list to the view. loadCommentReplies sends a delete for the comment's id and asks the view
 * to refresh on success.
 */
package com.raltevex.school.student.ui.presenter.comment;

import android.content.Intent;

import com.raltevex.school.student.api.CommentService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.Album;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.ui.comment.CommentDetailContract;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailPresenter extends CommentDetailContract.CommentDetailPresenter {


    @Override
    public void loadCommentDetail(Intent intent) {
        CommentEntity entity = (CommentEntity) intent.getSerializableExtra("object");
        List<String> urls = new ArrayList<>();
        // With no images the view gets an empty list rather than null.
        if (entity.getImages() != null) {
            for (int i = 0; i < entity.getImages().size(); i++) {
                urls.add(CommonUtils2.toResUrl(entity.getImages().get(i).path));
            }
        }
        mvpView.showComment(entity);
        mvpView.showImages(urls);
    }

    @Override
    public void loadCommentReplies(Intent intent) {
        CommentEntity entity = (CommentEntity) intent.getSerializableExtra("object");
        // The request deletes the comment by its id; the view only refreshes afterwards, with no
        // loading state.
        startTask(
                CommentService.getInstance().deleteComment(entity.getId()),
                result -> onActionDone(result),
                error -> onRequestFailed(error)
        );
    }

    private void onActionDone(DataResponseExt result) throws Exception {
        mvpView.refreshComments();
    }

    private void onRequestFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }
}

/*
 * Defines the view and abstract presenter for showing one comment. Both presenter methods read
 * their inputs from an Intent, and the view can show the comment, its list of image strings or an
 * error, or refresh its replies.
 */
package com.raltevex.school.student.ui.comment;

import android.content.Intent;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.CommentEntity;

import java.util.List;

public interface CommentDetailContract {

    interface CommentDetailView extends LoadingView {

        void showError(Throwable e);

        void showComment(CommentEntity commentEntity);

        void showImages(List<String> imgList);

        void refreshComments();

    }

    abstract class CommentDetailPresenter extends BasePresenter<CommentDetailView> {

        public abstract void loadCommentDetail(Intent intent);

        public abstract void loadCommentReplies(Intent intent);

    }
}

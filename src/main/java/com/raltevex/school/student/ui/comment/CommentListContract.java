/*
 * Defines the view and abstract presenter for a paged comment list. The presenter loads comments
 * from an Intent, by filter, or page by page with a Pager, and it can like or delete a comment,
 * reporting each result through the view. showComments receives the whole DataResponseExt wrapper
 * rather than a bare list.
 */
package com.raltevex.school.student.ui.comment;

import android.content.Context;
import android.content.Intent;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.CommentEntity;

import java.util.List;

public interface CommentListContract {

    interface CommentListView extends LoadingView {

        void showUser(UserEntity userEntity);

        void showError(Throwable e);

        void bindViews();

        /**
         * Carries the list position with the entity, which is the same pair that likeComment
         * receives.
         */
        void updateComment(CommentEntity commentEntity, int position);

        void showComments(DataResponseExt<List<CommentEntity>, Object> ext);

    }

    abstract class CommentListPresenter extends BasePresenter<CommentListView> {

        public abstract void loadComments(Intent intent, Context mContext);

        public abstract void loadCommentsByFilter(Pager pager, Intent intent);

        public abstract void loadNextComments(Pager pager);

        public abstract void likeComment(CommentEntity commentEntity, int position);

        public abstract void deleteComment(String schoolId);

    }
}

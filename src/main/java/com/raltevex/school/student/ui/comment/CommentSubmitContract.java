/*
 * Defines the view and abstract presenter for submitting a comment. submitComment takes a
 * ready-built CommentRequest, and the view reports the outcome as either a plain message string or
 * a failure message string.
 */
package com.raltevex.school.student.ui.comment;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.request.CommentRequest;

public interface CommentSubmitContract {

    interface CommentSubmitView extends LoadingView {

        void showMessage(String message);

        void showSubmitFailure(String message);

    }

    abstract class CommentSubmitPresenter extends BasePresenter<CommentSubmitView> {

        public abstract void submitComment(CommentRequest request);

    }
}

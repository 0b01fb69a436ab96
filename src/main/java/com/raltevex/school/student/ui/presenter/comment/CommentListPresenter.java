/*
 * Loads pages of comments, likes and deletes single comments, and resolves whose profile to show.
 * loadNextComments fetches everyone's comments sorted newest first. loadCommentsByFilter uses the
 * "id" Intent extra to choose between the signed-in user's own comments and one user's comments.
 * loadComments shows the stored child directly when that extra is absent or matches it, and
 * otherwise fetches that user's info. Each list request shows a loading state that both its
 * success and failure handlers close.
 */
package com.raltevex.school.student.ui.presenter.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.api.CommentService;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.entity.request.CommentRequest;
import com.raltevex.school.student.ui.comment.CommentListContract;

public class CommentListPresenter extends CommentListContract.CommentListPresenter {
    @Override
    public void loadNextComments(Pager nextPage) {
        mvpView.showLoading();
        // The passed Pager is changed in place, so the caller's pager keeps the sort on createTime
        // descending.
        nextPage.sortField = "createTime";
        nextPage.sortOrder = "desc";
        CommentRequest request = new CommentRequest();
        request.pager = nextPage;
        // mySelf false asks for comments from everyone, not only from the signed-in user.
        request.mySelf = false;
        startTask(
                CommentService.getInstance().fetchComments(request),
                result -> onCommentsLoaded(result),
                error -> onCommentsFailed(error)
        );
    }

    private void onCommentsLoaded(DataResponseExt result) throws Exception {
        mvpView.showComments(result);
        mvpView.hideLoading();
    }

    private void onCommentsFailed(Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }

    @Override
    public void loadCommentsByFilter(Pager nextPage, Intent intent) {
        mvpView.showLoading();
        // A missing "id" extra yields null, which loadCommentsForUser treats as empty.
        String childId = intent.getStringExtra("id");
        loadCommentsForUser(nextPage, childId);
    }

    // without a user id the own comments are loaded
    private void loadCommentsForUser(Pager pager, String childId) {
        // Unlike loadNextComments, no sort field or order is set here, so the pager's existing
        // values are sent as they are.
        CommentRequest request = new CommentRequest();
        request.pager = pager;
        // An empty or null id sets mySelf and uses fetchComments; any other id goes to
        // fetchUserComments with userId set, e.g. "" loads the own comments while "42" loads the
        // comments of user 42.
        if (TextUtils.isEmpty(childId)) {
            request.mySelf = true;
            startTask(
                    CommentService.getInstance().fetchComments(request),
                    result -> onMyCommentsLoaded(result),
                    error -> onMyCommentsFailed(error)
            );
        } else {
            request.userId = childId;
            startTask(
                    CommentService.getInstance().fetchUserComments(request),
                    result -> onUserCommentsLoaded(result),
                    error -> onUserCommentsFailed(error)
            );
        }
    }

    private void onMyCommentsLoaded(DataResponseExt result) throws Exception {
        mvpView.showComments(result);
        mvpView.hideLoading();
    }

    private void onMyCommentsFailed(Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }

    private void onUserCommentsLoaded(DataResponseExt result) throws Exception {
        mvpView.showComments(result);
        mvpView.hideLoading();
    }

    private void onUserCommentsFailed(Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }

    @Override
    public void likeComment(CommentEntity entity, int position) {
        startTask(
                CommentService.getInstance().thumbComment(entity.getSqId()),
                result -> onThumbed(entity, position, result),
                error -> onThumbFailed(error)
        );
    }

    private void onThumbed(CommentEntity entity, int position, DataResponseExt result) throws Exception {
        // The like is applied locally only after the server confirms it, adding one to the count,
        // e.g. 5 becomes 6, and only that list position is redrawn; a failure leaves the entity
        // untouched.
        entity.setThumbed(true);
        entity.setThumbCount(entity.getThumbCount() + 1);
        mvpView.updateComment(entity, position);
    }

    private void onThumbFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }

    @Override
    public void loadComments(Intent intent, Context context) {
        String id = intent.getStringExtra("id");
        UserEntity child = UserManager.getInstance().getChildEntity(context);
        // A null id or the stored child's own id shows the stored child with no request; the id
        // comparison needs a stored child.
        if (id == null || id.equals(child.getId())) {
            mvpView.showUser(child);
        } else {
            startTask(
                    AccountService.getInstance().fetchUserInfo(id),
                    result -> onChildInfoLoaded(result),
                    error -> onChildInfoFailed(error)
            );
        }
    }

    private void onChildInfoLoaded(DataResponseExt result) throws Exception {
        // result.data is taken as the UserEntity for the requested id.
        mvpView.showUser((UserEntity) result.data);
    }

    private void onChildInfoFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }

    @Override
    public void deleteComment(String id) {
        mvpView.showLoading();
        startTask(
                CommentService.getInstance().deleteComment(id),
                result -> onSearchDone(result),
                error -> onSearchFailed(error)
        );
    }

    private void onSearchDone(DataResponseExt result) throws Exception {
        // After a delete the view rebuilds through bindViews before loading is closed.
        mvpView.bindViews();
        mvpView.hideLoading();
    }

    private void onSearchFailed(Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }
}

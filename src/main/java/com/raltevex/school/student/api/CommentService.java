package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.entity.request.CommentRequest;
import com.raltevex.school.student.data.remote.HttpApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton over the class space endpoints of HttpApi: reading, posting, liking and deleting
 * posts.
 */
public class CommentService extends BaseBiz {

    private static final CommentService instance = new CommentService();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private CommentService() {
    }

    public static CommentService getInstance() {
        return instance;
    }

    @Override
    public void init() {
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    /**
     * A page of the space's posts, or of the child's own when request.mySelf is set.
     */
    public Observable<DataResponseExt<List<CommentEntity>, Object>> fetchComments(CommentRequest request) {
        return api.findHomeCommentListForIndex(request);
    }

    /**
     * A page of the posts of the user named by request.userId.
     */
    public Observable<DataResponseExt<List<CommentEntity>, Object>> fetchUserComments(CommentRequest request) {
        return api.findOtherIndexJournals(request);
    }

    public Observable<DataResponseExt<Object, Object>> submitComment(CommentRequest request) {
        return api.saveComment(request);
    }

    public Observable<DataResponseExt<Object, Object>> thumbComment(String sqId) {
        return api.likeComment(sqId);
    }

    public Observable<DataResponseExt<Object, Object>> deleteComment(String id) {
        return api.deleteComment(id);
    }
}

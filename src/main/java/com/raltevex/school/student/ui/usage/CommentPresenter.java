/*
 * Submits a comment with images as one RxJava chain. Each path in imageUrls is uploaded, and the
 * URL string from each upload response is collected into a list. Those strings are wrapped in
 * Album objects and stored on the request, and the request is then sent. Any upload or submit
 * error ends the whole chain in onSubmitError, so the comment is not sent if one image fails.
 */
package com.raltevex.school.student.ui.usage;

import com.raltevex.school.student.api.CommentService;
import com.raltevex.school.student.common.api.FileUploadService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.Album;
import com.raltevex.school.student.data.entity.request.CommentRequest;
import com.raltevex.school.student.ui.comment.CommentSubmitContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends CommentSubmitContract.CommentSubmitPresenter {

    @Override
    public void submitComment(CommentRequest commentRequest) {
        mvpView.showLoading();
        // With no image paths, fromIterable completes at once, toList emits an empty list and the
        // comment is sent with no albums.
        startTask(Observable.fromIterable(commentRequest.imageUrls)
                .flatMap(CommentPresenter::uploadImage)
                .map(CommentPresenter::extractUrl)
                .toList()
                .map(this::toAlbums)
                .map(localImages -> this.attachImages(commentRequest, localImages))
                .flatMapObservable(CommentPresenter::sendComment), this::onSubmitted, this::onSubmitError);
    }

    private static ObservableSource<DataResponseExt<String, Object>> uploadImage(String url) throws Exception {
        return FileUploadService.getInstance().uploadFile(new File(url));
    }

    private static String extractUrl(DataResponseExt dataResponseExt) throws Exception {
        return (String) dataResponseExt.data;
    }

    private CommentRequest attachImages(CommentRequest commentRequest, List<Album> localImages) throws Exception {
        return attachAlbums(localImages, commentRequest);
    }

    private static ObservableSource<DataResponseExt<Object, Object>> sendComment(CommentRequest albumRequest) throws Exception {
        return CommentService.getInstance().submitComment(albumRequest);
    }

    private void onSubmitted(DataResponseExt dataResponseExt) throws Exception {
        mvpView.showMessage("发布成功！");
        mvpView.hideLoading();
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        mvpView.showSubmitFailure(throwable.getMessage());
        mvpView.hideLoading();
    }

    private List<Album> toAlbums(List<String> localFiles) {
        List<Album> localImages = new ArrayList<>();
        for (String localFile : localFiles) {
            Album localImage = new Album();
            // path takes the URL string returned by the upload, not the local file.
            localImage.path = localFile;
            localImages.add(localImage);
        }
        return localImages;
    }

    private CommentRequest attachAlbums(List<Album> localFiles, CommentRequest commentRequest) {
        // Overwrites images on the caller's own request object and returns that same object.
        commentRequest.images = localFiles;
        return commentRequest;
    }
}

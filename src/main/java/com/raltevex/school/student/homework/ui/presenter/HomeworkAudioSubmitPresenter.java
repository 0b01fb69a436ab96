/*
 * Submits an audio homework answer as two chained RxJava stages. First each image path is uploaded
 * and the returned values are put on a HomeworkReq. Then each audio entry is uploaded, paired with
 * its duration as a HomeworkAnnexEntity, attached to the same request, and the request is
 * submitted. The HomeworkReq built in upload is shared and mutated by both stages, so the submit
 * only happens once both lists have finished. Success shows a fixed message and failure shows the
 * error, and the loading indicator is hidden after either.
 */
package com.raltevex.school.student.homework.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.raltevex.school.student.common.api.FileUploadService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.HomeworkAnnexEntity;
import com.raltevex.school.student.homework.data.entity.AudioResourceEntity;
import com.raltevex.school.student.homework.data.entity.req.HomeworkReq;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.UploadContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeworkAudioSubmitPresenter extends UploadContract.UploadPresenter {

    @Override
    public void upload(Context context, String homeworkId, String content, List<String> lyrics, List<String> durations, List<String> imgs) {
        mvpView.showLoading();
        // An empty first path is dropped before uploading; the removal is made on the caller's own
        // list, so the caller sees it too, and an empty list skips the check.
        if (imgs.size() > 0 && TextUtils.isEmpty(imgs.get(0))) {
            imgs.remove(0);
        }

        HomeworkReq req = new HomeworkReq();
        req.setHomeworkId(homeworkId);
        req.setContent(content);
        // Homework type 2 is used here, while HomeworkSubmitPresenter sends type 1 for its
        // topic-answer submissions.
        req.setHomeworkType(2);

        // concatMap uploads one image at a time and keeps input order, and toList waits for all of
        // them; a failed upload ends the chain in the error handler without submitting. With no
        // images toList emits an empty list and the chain goes straight on to the audio stage.
        startTask(Observable.fromIterable(imgs)
                .concatMap(HomeworkAudioSubmitPresenter::uploadImageFile)
                .map(HomeworkAudioSubmitPresenter::extractFileUrl)
                .toList()
                .map(imgList -> copyStrings(imgList))
                .map(imgList -> attachImages(req, imgList))
                .flatMapObservable((item) -> uploadAudioThenSubmit(lyrics, req, durations, item)), result -> onSubmitSucceeded(result), error -> onSubmitFailed(error));
    }

    private static ObservableSource<DataResponseExt<String, Object>> uploadImageFile(final String path) throws Exception {
        return FileUploadService.getInstance().uploadFile(new File(path));
    }

    /**
     * The upload response's data is cast to String, and that value is what ends up in the
     * request's image list.
     */
    private static String extractFileUrl(final DataResponseExt responseExt) throws Exception {
        return (String) responseExt.data;
    }

    private HomeworkReq attachImages(final HomeworkReq req, List<String> imgList) throws Exception {
        return setImages(imgList, req);
    }

    private ObservableSource<DataResponseExt.ResultBean> uploadAudioThenSubmit(List<String> lyrics, HomeworkReq req, List<String> durations, final HomeworkReq req2) throws Exception {
        return buildSubmitChain(lyrics, req, durations);
    }

    private void onSubmitSucceeded(final DataResponseExt.ResultBean result) throws Exception {
        mvpView.showUploadResult("发布成功！");
        mvpView.hideLoading();
    }

    private void onSubmitFailed(final Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }

    /**
     * As in the image stage, concatMap keeps the uploaded audio resources in the same order as
     * lyrics, which buildAnnexEntities relies on to match each one to durations by index. An empty
     * lyrics list yields no annexes and still submits.
     */
    private Observable<DataResponseExt.ResultBean> buildSubmitChain(final List<String> lyrics, final HomeworkReq req, final List<String> durations) {
        return Observable.fromIterable(lyrics)
                .concatMap(HomeworkAudioSubmitPresenter::uploadFileFromPath)
                .map(HomeworkAudioSubmitPresenter::extractAudioResource)
                .toList()
                .map(item -> buildAudioAnnexes(durations, item))
                .map(item -> attachAudioAnnexes(req, item))
                .flatMapObservable((item) -> submitHomeworkReq(req, item));
    }

    private static ObservableSource<DataResponseExt<AudioResourceEntity, Object>> uploadFileFromPath(final String entry) throws Exception {
        // only the part before '|' is the file path
        String[] parts = entry.split("\\|");
        // An entry without '|' is used whole as the path, since split then returns the entry as
        // its only element; for "rec.aac|x" the file is rec.aac.
        File file = new File(parts[0]);
        return HomeworkRepository.getInstance().uploadHomework(file);
    }

    private static AudioResourceEntity extractAudioResource(final DataResponseExt response) throws Exception {
        return (AudioResourceEntity) response.data;
    }

    private List<HomeworkAnnexEntity> buildAudioAnnexes(final List<String> durations, final List<AudioResourceEntity> audios) throws Exception {
        return buildAnnexEntities(audios, durations);
    }

    private HomeworkReq attachAudioAnnexes(final HomeworkReq req, final List<HomeworkAnnexEntity> annexes) throws Exception {
        return setAudioAnnexes(annexes, req);
    }

    private static ObservableSource<DataResponseExt.ResultBean> submitHomeworkReq(final HomeworkReq req, final HomeworkReq req2) throws Exception {
        // Submits the shared request, which by this point carries both the image list and the
        // audio annexes.
        return HomeworkRepository.getInstance().submitHomework(req);
    }

    /**
     * 生成音频注解
     */
    private List<HomeworkAnnexEntity> buildAnnexEntities(List<AudioResourceEntity> audios, List<String> durations) {
        List<HomeworkAnnexEntity> list = new ArrayList<>();
        // Audios and durations are paired by position, the i-th audio with the i-th duration, so
        // durations needs at least as many entries as audios or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < audios.size(); i++) {
            HomeworkAnnexEntity annex = new HomeworkAnnexEntity();
            annex.setFileUrl(audios.get(i).getPath().toString());
            annex.setTime(durations.get(i).toString());
            list.add(annex);
        }
        return list;
    }

    /**
     * 赋值给结果集添加注解
     */
    private HomeworkReq setAudioAnnexes(List<HomeworkAnnexEntity> list, HomeworkReq req) {
        req.setHomeworkStudentAudioVoList(list);
        return req;
    }

    /**
     * 赋值给结果集添加图片
     */
    private HomeworkReq setImages(List<String> list, HomeworkReq req) {
        req.setImgs(list);
        return req;
    }

    private List<String> copyStrings(final List<String> imgs) {
        // Returns a new ArrayList with the same elements, so the request holds a list separate
        // from the one toList produced.
        List<String> copy = new ArrayList<>();
        for (String item : imgs) {
            copy.add(item);
        }
        return copy;
    }
}

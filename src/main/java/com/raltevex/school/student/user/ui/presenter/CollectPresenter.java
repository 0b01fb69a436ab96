/*
 * Drives a file's favourite state by checking it, adding it and removing it, with each result
 * reported as one integer code to showCollectResult. Adding and removing show a loading indicator,
 * but the status check runs without one.
 */
package com.raltevex.school.student.user.ui.presenter;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.CollectReq;
import com.raltevex.school.student.user.ui.contract.CollectContract;

public class CollectPresenter extends CollectContract.Presenter {
    /**
     * The id goes into boundId. No loading is shown here, so the check handlers never hide it.
     */
    @Override
    public void checkCollected(String fileId) {

        CollectReq req = new CollectReq();
        req.setBoundId(fileId);
        startTask(UserRepository.getInstance().getCollectorStatus(req),
                response->onCheckResult(response),
                e->onCheckError(e));
    }

    private void onCheckResult(DataResponseExt response) throws Exception {
        // Unboxes response.data as a Boolean.
        boolean collect = (boolean) response.data;
        // 1 = collected, 0 = not collected
        int collected = collect?1:0;
        mvpView.showCollectResult(collected);
    }

    /**
     * A failed check shows a fixed status-update-failed message and leaves the shown code
     * unchanged.
     */
    private void onCheckError(Throwable e) throws Exception {
        mvpView.showMessage("状态更新失败");
    }

    /**
     * Builds the same request shape as cancelCollect: the id goes in boundId and the type string
     * is set through setFileId.
     */
    @Override
    public void collect(String fileId, String type) {
        mvpView.showLoading();
        CollectReq req = new CollectReq();
        req.setBoundId(fileId);
        req.setFileId(type);
        startTask(UserRepository.getInstance().collectorFile(req),
                response->onCollected(response),
                e->onCollectError(e));
    }

    private void onCollected(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        // Code 2 marks a completed add, distinct from the 1 a check returns for a file that is
        // already collected.
        mvpView.showCollectResult(2);
    }

    private void onCollectError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showMessage("收藏失败");
    }

    @Override
    public void cancelCollect(String fileId, String type) {
        mvpView.showLoading();
        CollectReq req = new CollectReq();
        req.setBoundId(fileId);
        req.setFileId(type);
        startTask(UserRepository.getInstance().unfavoriteFile(req),
                response->onCancelled(response),
                e->onCancelError(e));
    }

    private void onCancelled(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        // Code 3 marks a completed removal.
        mvpView.showCollectResult(3);
    }

    /**
     * Failures show fixed messages and never call showCollectResult.
     */
    private void onCancelError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showMessage("取消收藏失败");
    }
}

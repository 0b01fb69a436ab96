/*
 * Serves the lost-and-found screens with four independent requests: two paged listings and two
 * detail lookups. Each one shows loading, calls a different UserRepository method, then clears
 * loading and passes the list, the single item or the error to the view. Both listings share
 * showItems and both lookups share showDetail, so the view can't tell which source answered.
 */
package com.raltevex.school.student.user.ui.presenter;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.LostFoundEntity;
import com.raltevex.school.student.user.data.entity.request.LostFoundReq;
import com.raltevex.school.student.user.ui.contract.LostFoundContract;

import java.util.List;

public class LostFoundPresenter extends LostFoundContract.Presenter {
    /**
     * seekType is sent as the request title, together with the page and a fixed status "1".
     */
    @Override
    public void loadItems(Pager pager, String seekType) {
        mvpView.showLoading();
        LostFoundReq req = new LostFoundReq();
        req.pager = pager;
        req.title = seekType;
        req.status = "1";
        // getSeekGoods is the only difference from reloadItems, which calls getSeekOwner.
        startTask(UserRepository.getInstance().getSeekGoods(req),
                response -> onItemsLoaded(response),
                e -> onItemsError(e));
    }

    /**
     * Hides loading first, then hands the raw-cast list to showItems.
     */
    private void onItemsLoaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        mvpView.showItems((List) response.data);
    }

    private void onItemsError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

    /**
     * Builds the same request as loadItems with seekOwner as the title; the listing comes from
     * getSeekOwner instead.
     */
    @Override
    public void reloadItems(Pager pager, String seekOwner) {
        mvpView.showLoading();
        LostFoundReq req = new LostFoundReq();
        req.pager = pager;
        req.title = seekOwner;
        req.status = "1";
        startTask(UserRepository.getInstance().getSeekOwner(req),
                response -> onReloaded(response),
                e -> onReloadError(e));
    }

    private void onReloaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        mvpView.showItems((List) response.data);
    }


    private void onReloadError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

    /**
     * id is passed directly, and no request object is built.
     */
    @Override
    public void loadDetail(String id) {
        mvpView.showLoading();
        startTask(UserRepository.getInstance().getSeekGoodsDetails(id),
                response -> onDetailLoaded(response),
                e -> onDetailError(e));
    }

    private void onDetailLoaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        mvpView.showDetail((LostFoundEntity) response.data);
    }

    private void onDetailError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

    /**
     * Same as loadDetail, but it looks the item up through getSeekOwnerDetails.
     */
    @Override
    public void loadDetailByCode(String id) {
        mvpView.showLoading();
        startTask(UserRepository.getInstance().getSeekOwnerDetails(id),
                response -> onDetailByCodeLoaded(response),
                e -> onDetailByCodeError(e));
    }

    /**
     * The result is cast to LostFoundEntity, the same type that loadDetail shows.
     */
    private void onDetailByCodeLoaded(DataResponseExt response) throws Exception {
        mvpView.hideLoading();
        mvpView.showDetail((LostFoundEntity) response.data);
    }

    private void onDetailByCodeError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }
}

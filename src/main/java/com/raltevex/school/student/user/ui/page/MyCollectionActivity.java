/*
 * Shows the user's collected resources as a paged list with a filename filter. BaseListActivity
 * drives the list: it takes the adapter from createAdapter and calls loadData. loadData sends the
 * current filter and pager to UserRepository and hands the response to onDataReceived or
 * onLoadError on the main thread. Tapping the search bar opens SearchActivity for a result, and a
 * returned name becomes the filter before reload fetches again. Tapping an item opens
 * PlayerActivity through ARouter, with the item's fields as extras.
 */
package com.raltevex.school.student.user.ui.page;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.util.RxSchedulers;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.data.entity.ResourceEntity;
import com.raltevex.school.student.user.data.entity.request.MyCollectionReq;
import com.raltevex.school.student.user.ui.adapter.ResourceAdapter;
import com.raltevex.school.student.user.ui.contract.EmptyContract;
import com.raltevex.school.student.user.ui.presenter.EmptyPresenter;

@Route(path = "/user/MyCollectionActivity")
public class MyCollectionActivity extends BaseListActivity implements EmptyContract.View2 {


    /**
     * Held so that onDestroy can drop the reference. The base class receives the same instance
     * from createAdapter.
     */
    private ResourceAdapter adapter;
    /**
     * Filename filter sent with every request. It is null until a search returns, and each later
     * search replaces it.
     */
    private String name;

    @Override
    protected BasePresenter createPresenter() {
        // EmptyPresenter only satisfies the MVP base; loadData calls UserRepository directly
        // instead of going through a presenter.
        return bindViews();
    }

    @Override
    protected LoadingView getMvpView() {
        return buildView();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.mine_collect);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.layout_list;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = new ResourceAdapter(null);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResourceEntity entity = (ResourceEntity) adapter.getItem(position);

        // The keys title, img, url, bound_id and id are the ones PlayerActivity.initView reads
        // back. Renaming a key on one side only leaves that field null in the player.
        ARouter.getInstance().build("/user/PlayerActivity")
                .withString("title", entity.getFilename())
                .withString("img", entity.getCover())
                .withString("url", entity.getFileUrl())
                .withString("bound_id", entity.getBoundId())
                .withString("id", entity.getId())
                .navigation();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode is checked, and the search started with code 1006 is the only activity
        // launched for a result here. data is read without a null check, so an OK result must
        // carry an Intent.
        if (resultCode == RESULT_OK) {

            name = data.getStringExtra("name");
            reload();
        }
    }

    @Override
    public void loadData() {
        MyCollectionReq req = new MyCollectionReq();
        req.filename = name;
        req.pager = getPager();
        // ioToMain runs the request off the main thread and delivers the result on it, so
        // onDataReceived can update the adapter.
        UserRepository.getInstance().getCollectionList(req).compose(RxSchedulers.ioToMain())
                .subscribe(response -> onDataReceived(response.data), this::onLoadError);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected EmptyContract.Presenter bindViews() {
        return new EmptyPresenter();
    }

    protected EmptyContract.View2 buildView() {
        return this;
    }

    @OnClick({R.id.layout_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_search) {
            startActivityForResult(SearchActivity.newIntent(this, "my_collection"), 1006);
        }
    }

    @Override
    protected View createEmptyView() {
        return new EmptyView(this, R.mipmap.collection_empty, R.string.you_collection_is_empty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
    }
}

/*
 * Lists lost-and-found posts, and the routed int extra type decides the title, the empty-state
 * text, the search category, the request code and which presenter method fetches items. The
 * presenter returns items through showItems, which hands them to the base list activity. Tapping
 * the search icon opens SearchActivity. Its result comes back in onActivityResult, where the
 * chosen name becomes the keyword and the list reloads from the start. Tapping a child view in a
 * row opens the details page with the same type and the post's id.
 */
package com.raltevex.school.student.user.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.NewBaseListActivity;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.data.entity.LostFoundEntity;
import com.raltevex.school.student.user.ui.adapter.LostFoundAdapter;
import com.raltevex.school.student.user.ui.contract.LostFoundContract;
import com.raltevex.school.student.user.ui.presenter.LostFoundPresenter;

import java.util.List;

/**
 * 描述：失物招领列表
 */
@Route(path = "/user/LostFoundListActivity")
public class LostFoundListActivity extends NewBaseListActivity implements LostFoundContract.View2 {
    @BindView(R2.id.iv_right)
    ImageView ivRight;

    /**
     * Search filter sent with every request. It stays null until a search result arrives, so the
     * first load sends null.
     */
    private String keyword;

    /**
     * Filled from the intent by ARouter injection. The value 1 picks seek_loser,
     * no_one_lost_something and lost_owner; any other value picks the other option in each case.
     */
    @Autowired(name = "type")
    int type;

    @Override
    protected BasePresenter createPresenter() {
        // The casts of mvpPresenter in requestData assume a LostFoundContract.Presenter, which is
        // the type bindViews returns.
        return bindViews();
    }

    protected LostFoundContract.Presenter bindViews() {
        return new LostFoundPresenter();
    }

    protected LostFoundContract.View2 asMvpView() {
        return this;
    }

    @Override
    protected LoadingView getMvpView() {
        return asMvpView();
    }

    @Override
    public String getTitleText() {
        return getString(type == 1 ? R.string.seek_loser : R.string.seek_goods);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ivRight.setImageResource(R.mipmap.icon_green_search);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new LostFoundAdapter(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view click in a row opens the details page, because the clicked view's id is
        // not tested.
        LostFoundEntity entity = (LostFoundEntity) adapter.getItem(position);
        ARouter.getInstance().build("/user/LostFoundDetailsActivity").withInt("type", type).withString("id", entity.getId()).navigation();
    }

    @Override
    public void requestData() {
        // Both branches pass a fresh pager and the current keyword; only the type decides whether
        // reloadItems or loadItems is called.
        if (type == Constant.TYPE_ONE) {
            ((LostFoundContract.Presenter)mvpPresenter).reloadItems(createPager(), keyword);
        } else {
            ((LostFoundContract.Presenter)mvpPresenter).loadItems(createPager(), keyword);
        }
    }

    @Override
    public void showItems(List<LostFoundEntity> list) {
        onDataReceived(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // requestCode is not tested, so an OK result from either request code, 1004 or 1005,
            // replaces the keyword.
            keyword = data.getStringExtra("name");
            resetAndLoad();
        }
    }

    @OnClick({R2.id.iv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_right) {
            // With type 1 the search uses category lost_owner and request code 1004; with any
            // other type it uses lost_article and 1005.
            startActivityForResult(SearchActivity.newIntent(this, type == 1? "lost_owner" : "lost_article"), type == 1? 1004:1005);
        }
    }

    @Override
    public void showDetail(LostFoundEntity article) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showError(Throwable throwable) {
        defOnError(throwable);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    /**
     * 创建空界面
     * @return View
     */
    @Override
    protected View createEmptyView() {
        // Uses the same type test as the title: 1 shows no_one_lost_something, and any other value
        // shows no_one_get_something.
        return new EmptyView(this, R.mipmap.lost_found_empty, type == 1 ? R.string.no_one_lost_something : R.string.no_one_get_something);
    }
}

/*
 * Lists visitor applications page by page and lets the user start a new one. The base list
 * activity calls loadData, which sets up the title bar's add button and asks the presenter for the
 * current page. Results come back through showVisitorList or showVisitorListError and are
 * forwarded to the base class. Tapping a row opens VisitorDetailActivity for that entry, and the
 * add button opens VisitorEditActivity.
 */
package com.raltevex.school.student.attendance.ui.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.attendance.R;
import com.raltevex.school.student.attendance.R2;
import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.attendance.ui.adapter.VisitorApplyAdapter;
import com.raltevex.school.student.attendance.ui.contract.VisitorListContract;
import com.raltevex.school.student.attendance.ui.presenter.VisitorListPresenterImpl;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

/**
 * Registered under this route path so the screen can be opened by path.
 */
@Route(path = "/attendance/VisitorListActivity")
public class VisitorListActivity extends BaseListActivity<VisitorItemEntity, VisitorListContract.VisitorListPresenter, VisitorListContract.VisitorListView> implements VisitorListContract.VisitorListView {
    @BindView(R2.id.iv_right)
    ImageView ivRight;

    @Override
    protected VisitorListContract.VisitorListPresenter createPresenter() {
        return createVisitorListPresenter();
    }

    @Override
    protected VisitorListContract.VisitorListView getMvpView() {
        return getListView();
    }

    /**
     * Left empty, so loading calls from the presenter show nothing here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showVisitorList(List<VisitorItemEntity> visitorList) {
        onDataReceived(visitorList);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new VisitorApplyAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is passed as a Serializable under "visitorEntity", the same key
        // VisitorEditActivity uses after a submit, but without the "fromedit" flag.
        VisitorItemEntity visitorEntity= (VisitorItemEntity) adapter.getData().get(position);
        Bundle args=new Bundle();
        args.putSerializable("visitorEntity",visitorEntity);
        Intent intentVisitor=new Intent(this,VisitorDetailActivity.class);
        intentVisitor.putExtras(args);
        startActivity(intentVisitor);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadData() {
        // The title bar is set up here, so this repeats on every load. The right icon is tinted
        // #333333 and becomes the add button that calls addApply.
        applyTitleColor();
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setColorFilter(Color.parseColor("#333333"));
        ivRight.setImageResource(R.mipmap.ic_add_group_chat);
        // The pager and this activity go to the presenter, which answers through showVisitorList
        // or showVisitorListError.
        mvpPresenter.loadVisitorList(getPager(), this);
    }

    @Override
    public void showVisitorListError(Throwable e) {
        onLoadError(e);
    }

    protected VisitorListContract.VisitorListPresenter createVisitorListPresenter() {
        return new VisitorListPresenterImpl();
    }

    @Override
    public String getTitleText(){
        return "我的申请";
    }

    @OnClick({R2.id.iv_right})
    void addApply(){
       // On success the edit screen finishes and opens the detail screen, so pressing back from
       // the detail screen returns to this list.
       Intent intent=new Intent(this,VisitorEditActivity.class);
       startActivity(intent);
    }

    protected VisitorListContract.VisitorListView getListView() {
        return this;
    }

}

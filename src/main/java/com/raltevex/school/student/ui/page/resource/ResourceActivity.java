/*
 * Lists resources page by page and lets the user narrow the list by search text or through a
 * filter popup of range, subject and grade. loadData sends the page, the type "3", the chosen
 * subject and child ids and the search text to the presenter, whose callbacks pass results or
 * errors to the list base class. The filter flow runs in steps. Tapping the filter label asks for
 * ranges, and showRanges opens the popup. Picking a range asks for its subjects and children.
 * Confirming copies the picks into subjectId and childId and reloads. Tapping an item opens the
 * player route with that item's details.
 */
package com.raltevex.school.student.ui.page.resource;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.data.entity.ChildrenEntity;
import com.raltevex.school.student.data.entity.SubjectEntity;
import com.raltevex.school.student.ui.adapter.ChildSelectAdapter;
import com.raltevex.school.student.ui.adapter.SubjectAdapter2;
import com.raltevex.school.student.ui.resource.ResourceContract;
import com.raltevex.school.student.ui.presenter.resource.ResourcePresenter;
import com.raltevex.school.student.user.data.entity.RangeEntity;
import com.raltevex.school.student.user.data.entity.ResourceEntity;
import com.raltevex.school.student.user.ui.adapter.RangeAdapter;
import com.raltevex.school.student.user.ui.adapter.ResourceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源
 */
@Route(path = "/app/ResourceActivity")
public class ResourceActivity extends BaseListActivity implements ResourceContract.ResourceView {

    @BindView(R.id.et_search)
    TextView etSearch;

    /**
     * Backing lists for the subject and grade adapters. showSubjects and showChildren append to
     * them. They are emptied when ranges arrive and when a range is picked, so results from two
     * ranges do not pile up.
     */
    private List<SubjectEntity> subjects = new ArrayList<>();
    private List<ChildrenEntity> children = new ArrayList<>();

    /**
     * Both adapters are created in bindFiltrateViews. showSubjects and showChildren therefore
     * depend on the popup having been built by showRanges first.
     */
    private ChildSelectAdapter childrenAdapter;
    private SubjectAdapter2 subjectAdapter;

    private CustomPopWindow filtratePopup;

    /**
     * Filter ids sent with every query. They are null until a filter is confirmed, and they are
     * set to empty strings when the search page is opened.
     */
    private String subjectId;
    private String childId;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return asMvpView();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ResourceAdapter(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the search page is handled. Its "name" extra becomes the
        // search text, and the list reloads.
        if (resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            etSearch.setText(name);
            reload();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResourceEntity entity = (ResourceEntity) adapter.getItem(position);
        ((ResourceContract.ResourcePresenter) mvpPresenter).loadSubjects(entity.getId());
        // The player route gets the file name as title, the cover as img, the file url, the bound
        // id and the id, all as string extras.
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
    public void loadData() {
        ((ResourceContract.ResourcePresenter) mvpPresenter).searchResources(getPager(), "3", subjectId, childId, etSearch.getText().toString());
    }

    @Override
    public void showResources(List<ResourceEntity> entities) {
        onDataReceived(entities);
    }

    @Override
    public void showError(Throwable e) {
        onLoadError(e);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    public void showRanges(List<RangeEntity> entities) {
        // The popup opens before the lists are emptied. The new adapters start with null data, so
        // the clear only drops entries kept from an earlier range.
        showFiltratePopup(etSearch, entities);
        subjects.clear();
        children.clear();
    }

    @Override
    public void showSubjects(List<SubjectEntity> entities) {
        // This appends rather than replaces, and the adapter is handed the field list itself. The
        // clears in showRanges and onRangeItemClick are what keep a new range from adding onto the
        // last one.
        subjects.addAll(entities);
        subjectAdapter.setNewData(subjects);
    }

    @Override
    public void showChildren(List<ChildrenEntity> entities) {
        children.addAll(entities);
        childrenAdapter.setNewData(children);
    }

    @OnClick({R.id.iv_resource_back, R.id.layout_search, R.id.tv_filtrate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_resource_back:
                finish();
                break;
            case R.id.layout_search:
                // Opening search drops any subject and grade filter. Request code 1007 comes back
                // through onActivityResult, which looks only at the result code.
                subjectId = "";
                childId = "";
                startActivityForResult(SearchActivity.newIntent(this, "resource"), 1007);
                break;
            case R.id.tv_filtrate:
                ((ResourceContract.ResourcePresenter) mvpPresenter).loadResources();
                break;
        }
    }

    /**
     * Each call builds a fresh view and fresh subject and child adapters, replacing the fields; an
     * earlier popup gets dissmiss() first.
     */
    private void showFiltratePopup(View anchor, List<RangeEntity> entities) {
        if (filtratePopup != null) filtratePopup.dissmiss();
        View filtrateView = LayoutInflater.from(this).inflate(R.layout.pw_resource_filtrate, null);
        bindFiltrateViews(filtrateView, entities);
        filtratePopup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(filtrateView)
                .size(-1, -2)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void bindFiltrateViews(View view, List<RangeEntity> entities) {
        RecyclerView rvRange = (RecyclerView) view.findViewById(R.id.rv_range);
        TextView tvSubject = (TextView) view.findViewById(R.id.tv_subject);
        View lineSubject = view.findViewById(R.id.line_subject);
        TextView tvGrade = (TextView) view.findViewById(R.id.tv_grade);
        View lineGrade = view.findViewById(R.id.line_grade);
        // The range, subject and grade grids each use three columns.
        rvRange.setLayoutManager(new GridLayoutManager(this, 3));
        RangeAdapter rangeAdapter = new RangeAdapter(entities);
        rvRange.setAdapter(rangeAdapter);
        // The range adapter exists only in this method. The item, reset and confirm handlers
        // capture it, and the item handler also captures the entity list so it can look up the id
        // of the picked range.
        rangeAdapter.setOnItemClickListener((adapter, itemView, position) -> onRangeItemClick(rangeAdapter, entities, adapter, itemView, position));

        RecyclerView rvSubject = (RecyclerView) view.findViewById(R.id.rv_subject);
        rvSubject.setLayoutManager(new GridLayoutManager(this, 3));
        subjectAdapter = new SubjectAdapter2(null);
        rvSubject.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(this::onSubjectItemClick);

        RecyclerView rvGrade = (RecyclerView) view.findViewById(R.id.rv_grade);
        rvGrade.setLayoutManager(new GridLayoutManager(this, 3));
        childrenAdapter = new ChildSelectAdapter(null);
        rvGrade.setAdapter(childrenAdapter);
        childrenAdapter.setOnItemClickListener(this::onChildrenItemClick);

        view.findViewById(R.id.btn_reset).setOnClickListener(resetView -> onResetClicked(rangeAdapter, resetView));
        view.findViewById(R.id.btn_confirm).setOnClickListener(confirmView -> onConfirmClicked(rangeAdapter, confirmView));
    }

    private void onRangeItemClick(RangeAdapter rangeAdapter, List entities, BaseQuickAdapter adapter, View view, int position) {
        // Marks the pick, empties both backing lists and asks for the picked range's subjects and
        // children by its id. The grade grid is redrawn right away, before the results arrive.
        rangeAdapter.setSelectedPosition(position);
        rangeAdapter.notifyDataSetChanged();
        subjects.clear();
        children.clear();
        ((ResourceContract.ResourcePresenter) mvpPresenter).loadRanges(((RangeEntity) entities.get(position)).getId());
        childrenAdapter.notifyDataSetChanged();
    }

    private void onSubjectItemClick(BaseQuickAdapter adapter, View view, int position) {
        SubjectEntity entity = (SubjectEntity) adapter.getItem(position);
        subjectAdapter.setSelectedPosition(position);
        subjectAdapter.notifyDataSetChanged();
        // Picking a subject switches the grade grid to that subject's own children, replacing the
        // list supplied by showChildren.
        childrenAdapter.setNewData(entity.getChildren());
        childrenAdapter.notifyDataSetChanged();
    }

    private void onChildrenItemClick(BaseQuickAdapter adapter, View view, int position) {
        childrenAdapter.setSelectedPosition(position);
        childrenAdapter.notifyDataSetChanged();
    }

    private void onResetClicked(RangeAdapter rangeAdapter, View resetView) {
        // -1 marks no selection in each of the three adapters.
        rangeAdapter.setSelectedPosition(-1);
        subjectAdapter.setSelectedPosition(-1);
        childrenAdapter.setSelectedPosition(-1);
    }

    private void onConfirmClicked(RangeAdapter rangeAdapter, View view) {
        rangeAdapter.getSelectedEntity();
        // Only an existing pick overwrites its id, so a filter left unpicked keeps its earlier
        // value. For example, a subject picked with no grade still sends the previous childId.
        if (subjectAdapter.getSelectedSubject() != null) {
            subjectId = subjectAdapter.getSelectedSubject().getId();
        }
        if (childrenAdapter.getSelectedEntity() != null) {
            childId = childrenAdapter.getSelectedEntity().getId();
        }
        // Reloads with the new filters before dissmiss() is called on the popup.
        reload();
        filtratePopup.dissmiss();
    }

    @Override
    protected View createEmptyView() {
        return new EmptyView(this, R.mipmap.resources_empty, R.string.no_open_resource_yet);
    }

    /**
     * These two methods are protected, so a subclass can override them to supply another presenter
     * or view to createPresenter and getMvpView.
     */
    protected ResourceContract.ResourcePresenter buildPresenter() {
        return new ResourcePresenter();
    }

    protected ResourceContract.ResourceView asMvpView() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_resource;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}

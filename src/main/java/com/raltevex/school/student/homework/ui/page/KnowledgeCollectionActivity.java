/*
 * Lists knowledge points for one subject. loadData asks a SubjectHomeworkPresenter for the subject
 * in the injected subjectId. The presenter replies through showKnowledge, which hands the entries
 * to the list base class. Failures go to the base class's defOnError.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.KnowledgeEntity;
import com.raltevex.school.student.homework.ui.adapter.KnowledgeAdapter;
import com.raltevex.school.student.homework.ui.contract.KnowledgeContract;
import com.raltevex.school.student.homework.ui.presenter.SubjectHomeworkPresenter;

import java.util.List;

@Route(path = "/hw/KnowledgeCollectionActivity")
public class KnowledgeCollectionActivity extends BaseListActivity implements KnowledgeContract.KnowledgeView {

    @Autowired(name = "subject_id")
    String subjectId;

    @Override
    protected BasePresenter createPresenter() {
        return bindViews();
    }

    @Override
    protected LoadingView getMvpView() {
        return newMvpView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_knowledge;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return "薄弱知识点";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new KnowledgeAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * subjectId is passed on unchanged, including null when the page was opened without the extra.
     */
    @Override
    public void loadData() {
        ((KnowledgeContract.KnowledgePresenter) mvpPresenter).loadKnowledge(subjectId);
    }

    /**
     * Factory behind createPresenter; loadData casts the presenter to KnowledgePresenter, so an
     * override must return that type.
     */
    protected KnowledgeContract.KnowledgePresenter bindViews() {
        return new SubjectHomeworkPresenter();
    }

    protected KnowledgeContract.KnowledgeView newMvpView() {
        return this;
    }

    @Override
    public void showKnowledge(List<KnowledgeEntity> entityList) {
        onDataLoaded(entityList, 1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(Throwable e) {
        // Errors go to the base class's shared handler.
        defOnError(e);
    }
}

/*
 * Shows the subjects of the wrong-answer book as a single list. loadData asks the subject
 * presenter for subjects, and showSubjects hands the whole result to the base list as page 1.
 * Tapping a child view in a row opens that subject's wrong-answer screen.
 */
package com.raltevex.school.student.homework.ui.page;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListFragment;
import com.raltevex.school.student.common.base.MvpPresenter;
import com.raltevex.school.student.common.base.MvpView;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;
import com.raltevex.school.student.homework.ui.adapter.SubjectAdapter;
import com.raltevex.school.student.homework.ui.contract.SubjectContract;
import com.raltevex.school.student.homework.ui.presenter.SubjectListPresenter;

import java.util.List;

/**
 * <p>
 * 错题本科目列表
 */
public class WrongBookSubjectFragment extends BaseListFragment implements SubjectContract.SubjectView {

    @Override
    protected MvpPresenter createPresenter() {
        // setupAdapter returns a new SubjectListPresenter, which loadData casts back to the
        // contract type.
        return setupAdapter();
    }

    @Override
    protected MvpView getMvpView() {
        // beginLoading returns this fragment, so presenter callbacks reach it.
        return beginLoading();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with no data; rows are set by showSubjects.
        return new SubjectAdapter(null);
    }

    /**
     * Whole-row taps do nothing; child-view taps navigate.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SubjectEntity bean = (SubjectEntity) adapter.getData().get(position);
        // The tapped subject entity is passed as a serializable extra under "object".
        ARouter.getInstance().build("/hw/WrongBookSubjectActivity").withSerializable("object", bean).navigation();
    }

    @Override
    public void loadData() {
        ((SubjectContract.SubjectPresenter) mvpPresenter).loadSubjects(getActivity());
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected SubjectContract.SubjectPresenter setupAdapter() {
        return new SubjectListPresenter();
    }

    @Override
    public void showSubjects(List<SubjectEntity> list) {
        // The whole list is passed as page 1, since subjects are loaded in one call.
        setPageData(list, 1);
    }

    @Override
    public void showError(Throwable error) {
        defOnError(error);
    }

    protected SubjectContract.SubjectView beginLoading() {
        return this;
    }

}

package com.raltevex.school.student.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with a presenter: the presenter is created and given the view before the layout is
 * built, so initView can already use it, and it is detached with the view.
 */
public abstract class BaseMvpFragment<P extends MvpPresenter, V extends MvpView> extends CommonFragment {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    protected abstract V getMvpView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        if (mvpPresenter != null) {
            mvpPresenter.attachView(getMvpView());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroyView();
    }
}

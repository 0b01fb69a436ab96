package com.raltevex.school.student.common.base;

import android.os.Bundle;

/**
 * Screen with a presenter: the presenter is created and given the view before the layout is
 * built, so initView can already use it, and it is detached when the screen is destroyed.
 */
public abstract class MvpActivity<P extends BasePresenter, V extends LoadingView> extends BaseActivity {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    protected abstract V getMvpView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        if (mvpPresenter != null) {
            mvpPresenter.attachView(getMvpView());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}

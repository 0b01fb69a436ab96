package com.raltevex.school.student.common.base;

/**
 * The presenter side of a screen's MVP pair: the screen attaches itself when it is created and
 * detaches when it is destroyed.
 */
public interface MvpPresenter<V> {

    void attachView(V view);

    void detachView();
}

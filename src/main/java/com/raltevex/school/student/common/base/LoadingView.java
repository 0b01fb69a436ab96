/*
 * MVP view contract that adds show and hide calls for a loading indicator.
 */
package com.raltevex.school.student.common.base;

public interface LoadingView extends MvpView {

    void showLoading();

    void hideLoading();
}

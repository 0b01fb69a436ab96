/*
 * Contract with no members beyond LoadingView and BasePresenter, for a screen without
 * screen-specific calls.
 */
package com.raltevex.school.student.user.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface EmptyContract {
    interface View2 extends LoadingView {

    }

    abstract class Presenter extends BasePresenter<View2> {

    }
}

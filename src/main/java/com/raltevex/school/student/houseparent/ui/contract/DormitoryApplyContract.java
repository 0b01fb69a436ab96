package com.raltevex.school.student.houseparent.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

/**
 * Pairs the dormitory-apply view, which adds nothing to LoadingView, with a presenter base typed
 * to that view.
 */
public interface DormitoryApplyContract {
    interface ApplyView extends LoadingView {
    }

    class ApplyPresenter extends BasePresenter<ApplyView> {
    }
}

package com.raltevex.school.student.houseparent.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

/**
 * Pairs the approval view, which adds nothing to LoadingView, with a presenter base typed to that
 * view.
 */
public interface ApprovalContract {
    interface ApprovalView extends LoadingView {
    }

    class ApprovalPresenter extends BasePresenter<ApprovalView> {
    }
}

package com.raltevex.school.student.houseparent.ui.presenter;

import com.raltevex.school.student.houseparent.ui.contract.ApprovalContract;

/**
 * Concrete approval presenter with no behaviour of its own beyond the inherited base.
 */
public class ApprovalPresenterImpl extends ApprovalContract.ApprovalPresenter {
}

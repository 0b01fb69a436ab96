package com.raltevex.school.student.houseparent.ui.presenter;

import com.raltevex.school.student.houseparent.ui.contract.DormitoryApplyContract;

/**
 * Concrete dormitory-apply presenter with no behaviour of its own beyond the inherited base.
 */
public class DormitoryApplyPresenterImpl extends DormitoryApplyContract.ApplyPresenter {
}

/*
 * Presenter with no behaviour of its own; everything comes from BasePresenter.
 */
package com.raltevex.school.student.user.ui.presenter;

import com.raltevex.school.student.user.ui.contract.EmptyContract;

public class EmptyPresenter extends EmptyContract.Presenter {

}

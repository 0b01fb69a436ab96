/*
 * Pairs a visitor-list screen with a presenter that loads one page of visitor applications into
 * showVisitorList or showVisitorListError.
 */
package com.raltevex.school.student.attendance.ui.contract;

import android.content.Context;

import com.raltevex.school.student.attendance.data.entity.VisitorItemEntity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;

import java.util.List;

public interface VisitorListContract {

    interface VisitorListView extends LoadingView {
        void showVisitorListError(Throwable throwable);
        void showVisitorList(List<VisitorItemEntity> list);
    }

    abstract class VisitorListPresenter extends BasePresenter<VisitorListView> {

        /**
         * The presenter uses the Context to look up the current child's school and student ids.
         */
        public abstract void loadVisitorList(Pager pager, Context context);
    }
}

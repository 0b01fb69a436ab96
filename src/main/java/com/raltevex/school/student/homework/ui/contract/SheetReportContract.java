/*
 * Pairs the sheet report view with its presenter. loadReport takes a category id and a user id.
 * The view is handed the list of SheetReportObj or the throwable that ended the load.
 */
package com.raltevex.school.student.homework.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.homework.data.entity.SheetReportObj;

import java.util.List;

public interface SheetReportContract {
    interface SheetReportView extends LoadingView {
        void showReports(List<SheetReportObj> reports);

        void showError(Throwable throwable);
    }

    abstract class SheetReportPresenter extends BasePresenter<SheetReportView> {
        public abstract void loadReport(String categoryId, String userId);
    }
}

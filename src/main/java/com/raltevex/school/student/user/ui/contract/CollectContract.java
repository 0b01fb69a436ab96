/*
 * Pairs a favourite-toggle view with a presenter that checks, adds and removes a file's favourite
 * state.
 */
package com.raltevex.school.student.user.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

public interface CollectContract {
    interface View2 extends LoadingView {
        void showMessage(String msg);
        /**
         * Codes sent by the presenter: 0 or 1 after a check, 2 after adding, 3 after removing.
         */
        void showCollectResult(int collectCode);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void checkCollected(String filePath);

        public abstract void collect(String filePath, String fileType);

        public abstract void cancelCollect(String filePath, String filetype);
    }
}

/*
 * Declares the score details MVP pair: the Presenter loads details for one id, and View, which
 * extends LoadingView, shows a single ScoreDetailsEntity or the error from the load.
 */
package com.raltevex.school.student.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.ScoreDetailsEntity;

/**
 * 分数解析
 */

public interface ScoreDetailsContract {
    interface View extends LoadingView {


        void showError(Throwable e);

        void showScoreDetails(ScoreDetailsEntity details);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadScoreDetails(String id);
    }
}

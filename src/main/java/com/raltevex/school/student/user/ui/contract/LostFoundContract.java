/*
 * Pairs a lost-and-found view with a presenter that loads paged item lists from two sources and
 * item details through two lookups. Each call ends in a list, a detail or an error.
 */
package com.raltevex.school.student.user.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.user.data.entity.LostFoundEntity;

import java.util.List;

public interface LostFoundContract {
    interface View2 extends LoadingView {
        void showItems(List<LostFoundEntity> items);
        void showDetail(LostFoundEntity item);
        void showError(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadItems(Pager pager, String seekType);
        public abstract void loadDetail(String id);
        /**
         * Same request shape as loadItems, but it queries a different listing.
         */
        public abstract void reloadItems(Pager pager, String seekOwner);

        /**
         * Detail counterpart of reloadItems, fetched through a different lookup than loadDetail.
         */
        public abstract void loadDetailByCode(String id);
    }
}

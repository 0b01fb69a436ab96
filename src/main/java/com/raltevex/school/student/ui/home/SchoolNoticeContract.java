/*
 * Defines the view and abstract presenter for school notices. The presenter loads pages, with or
 * without a type filter, or searches by a keyword and a sort string. Results reach the view in two
 * shapes: a plain SchoolNoticeEntity list, or a DataResponseExt that wraps NoticeEntity items.
 */
package com.raltevex.school.student.ui.home;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.NoticeEntity;
import com.raltevex.school.student.data.entity.SchoolNoticeEntity;

import java.util.List;

public interface SchoolNoticeContract {

    interface SchoolNoticeView extends LoadingView {

        void showError(Throwable e);

        void showSchoolNotices(List<SchoolNoticeEntity> result);

        void showNoticeResult(DataResponseExt<List<NoticeEntity>, Object> result);

        void showMessage(String message);

    }

    abstract class SchoolNoticePresenter extends BasePresenter<SchoolNoticeView> {

        public abstract void loadSchoolNoticesByType(Pager pager, String type);

        public abstract void searchSchoolNotices(String keyword, String sort);

        public abstract void loadSchoolNotices(Pager pager);

    }
}

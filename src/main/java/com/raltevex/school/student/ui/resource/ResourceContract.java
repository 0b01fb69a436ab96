/*
 * Defines the view and abstract presenter for browsing resources. The presenter loads all
 * resources, searches with a Pager plus keyword, range, subject and referToSchool strings, and
 * loads ranges and subjects. Each result is reported through its own list method on the view.
 */
package com.raltevex.school.student.ui.resource;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.ChildrenEntity;
import com.raltevex.school.student.data.entity.SubjectEntity;
import com.raltevex.school.student.user.data.entity.RangeEntity;
import com.raltevex.school.student.user.data.entity.ResourceEntity;

import java.util.List;

public interface ResourceContract {

    interface ResourceView extends LoadingView {

        void showError(Throwable e);

        void showResources(List<ResourceEntity> resourceEntities);

        void showRanges(List<RangeEntity> rangeEntities);

        void showSubjects(List<SubjectEntity> eamList);

        void showChildren(List<ChildrenEntity> eamList);

    }

    abstract class ResourcePresenter extends BasePresenter<ResourceView> {

        public abstract void loadResources();

        public abstract void searchResources(Pager pager, String keywords, String rangeId, String subjectId, String referToSchool);

        /**
         * Takes a range id string, the same kind of id that searchResources filters by.
         */
        public abstract void loadRanges(String rangeId);

        /**
         * Takes the clicked resource's id.
         */
        public abstract void loadSubjects(String resourceId);

    }
}

/*
 * Searches resources and loads the range and subject filters that narrow a search. loadResources
 * fetches all ranges, keeps them in the ranges field, then fetches the subjects of the first range
 * in the same chain. loadRanges reloads the subjects for a chosen range id. In both cases the
 * children of the first subject are shown when any subject exists. searchResources sends a
 * filtered, paged query, and loadSubjects submits a resource id and reports only errors.
 */
package com.raltevex.school.student.ui.presenter.resource;

import com.raltevex.school.student.api.ResourceService;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.SubjectEntity;
import com.raltevex.school.student.ui.resource.ResourceContract;
import com.raltevex.school.student.user.data.entity.RangeEntity;
import com.raltevex.school.student.user.data.entity.request.ResourceReq;

import io.reactivex.ObservableSource;

import java.util.List;

public class ResourcePresenter extends ResourceContract.ResourcePresenter {

    /**
     * Filled inside the loadResources chain and shown to the view once the subjects of the first
     * range arrive.
     */
    private List<RangeEntity> ranges;

    @Override
    public void searchResources(Pager pager, String types, String subjectId, String grade, String keyword) {
        mvpView.showLoading();
        ResourceReq req = new ResourceReq();
        // The pager goes as given; subjectId fills courseId, grade fills gradeId, keyword fills
        // filename and types fills fileType.
        req.pager = pager;
        req.courseId = subjectId;
        req.gradeId = grade;
        req.filename = keyword;
        req.fileType = types;
        startTask(
                ResourceService.getInstance().fetchResources(req),
                result -> onResourcesLoaded(result),
                error -> onResourcesFailed(error)
        );
    }

    private void onResourcesLoaded(DataResponseExt result) throws Exception {
        mvpView.hideLoading();
        // result.data is passed on as a raw List of resources.
        mvpView.showResources((List) result.data);
    }

    private void onResourcesFailed(Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }

    @Override
    public void loadResources() {
        mvpView.showLoading();
        ResourceReq req = new ResourceReq();
        // ranges first, then the subjects of the first range
        startTask(
                ResourceService.getInstance().fetchRanges(req)
                        .flatMap((e) -> requestSubjects(e)),
                result -> onRangeSubjectsLoaded(result),
                error -> onRangeFailed(error)
        );
    }

    private ObservableSource<DataResponseExt<List<SubjectEntity>, Object>> requestSubjects(DataResponseExt result) throws Exception {
        ranges = (List) result.data;
        // The first range is the default selection; an empty range list has no element 0, so at
        // least one range is expected.
        return ResourceService.getInstance().fetchSubjects(((RangeEntity) ((List) result.data).get(0)).getId());
    }

    private void onRangeSubjectsLoaded(DataResponseExt result) throws Exception {
        mvpView.hideLoading();
        // Ranges are shown together with the subjects, so both filters fill at the same time when
        // the chain finishes.
        mvpView.showRanges(ranges);
        mvpView.showSubjects((List<SubjectEntity>) result.data);
        // The check skips the children for a null or empty subject list; e.g. subjects [Math,
        // Physics] show the children of Math.
        if (result.data != null && ((List<SubjectEntity>) result.data).size() > 0)
            mvpView.showChildren(((List<SubjectEntity>) result.data).get(0).getChildren());
    }

    private void onRangeFailed(Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }

    @Override
    public void loadRanges(String rangeId) {
        mvpView.showLoading();
        startTask(
                ResourceService.getInstance().fetchSubjects(rangeId),
                result -> onSubjectsLoaded(result),
                error -> onSubjectsFailed(error));
    }

    private void onSubjectsLoaded(DataResponseExt result) throws Exception {
        mvpView.hideLoading();
        mvpView.showSubjects((List<SubjectEntity>) result.data);
        // Same rule as the first load: only the first subject's children are shown.
        if (result.data != null && ((List<SubjectEntity>) result.data).size() > 0)
            mvpView.showChildren(((List<SubjectEntity>) result.data).get(0).getChildren());
    }

    private void onSubjectsFailed(Throwable error) throws Exception {
        mvpView.showError(error);
        mvpView.hideLoading();
    }

    @Override
    public void loadSubjects(String resourceId) {
        // The success result is discarded by acceptResult; only errors reach the view, and no
        // loading state is shown.
        startTask(
                ResourceService.getInstance().submitResource(resourceId),
                result -> acceptResult(result),
                error -> onChildrenFailed(error));
    }

    // nothing to do on success
    private static void acceptResult(DataResponseExt result) throws Exception {

    }

    private void onChildrenFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }
}

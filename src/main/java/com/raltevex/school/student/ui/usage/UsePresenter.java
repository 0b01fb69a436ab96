/*
 * Loads the usage entries for the current student, stores them as the child permissions when the
 * list is non-empty, and shows the view only the entries that have children; loading is closed on
 * both success and failure.
 */
package com.raltevex.school.student.ui.usage;

import android.content.Context;

import com.raltevex.school.student.api.UseService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.request.UseReq;
import com.raltevex.school.student.ui.home.UsageContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UsePresenter extends UsageContract.UsagePresenter {
    @Override
    public void loadUsage(Context context) {
        mvpView.showLoading();
        UseReq useReq = new UseReq();
        // The studentId field is filled from the stored school id.
        useReq.studentId = UserManager.getInstance().getSchoolId(context);
        startTask(UseService.getInstance().fetchUses(useReq),
                ext -> onUsesLoaded(context, ext),
                error -> onLoadFailed(error));
    }

    private void onUsesLoaded(Context context, DataResponseExt ext) throws Exception {
        // An empty or null list is not saved, so permissions stored earlier, such as those saved
        // at login, stay in place.
        if (!CommonUtils2.isCollectionEmpty((Collection) ext.data)) {
            UserManager.getInstance().saveChildPermission(context, (List) ext.data);
        }
        // only entries that have children are shown
        List<UseEntity> uses = new ArrayList<>();
        // e.g. entry A with two children and entry B with none give a shown list holding only A;
        // the loop reads ext.data directly, so it needs a non-null list.
        for (UseEntity entity : (List<UseEntity>) ext.data) {
            if (!CommonUtils2.isCollectionEmpty(entity.getChildren())) {
                uses.add(entity);
            }
        }
        mvpView.showUsage(uses);
        // On success loading is hidden after the list is shown, while on failure it is hidden
        // before the error.
        mvpView.hideLoading();
    }

    private void onLoadFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(error);
    }
}

/*
 * Pairs the upload screen with its presenter. upload sends three separate URL lists for one task
 * and student: general URLs, recording URLs and practice URLs. The view is given a result message
 * or an error.
 */
package com.raltevex.school.student.homework.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

public interface UploadContract {
    interface UploadView extends LoadingView {
        void showUploadResult(String msg);

        void showError(Throwable throwable);
    }

    abstract class UploadPresenter extends BasePresenter<UploadView> {
        /**
         * 上传
         */
        public abstract void upload(Context context, String taskId, String studentId, List<String> urls
                , List<String> recordUrls, List<String> practiceUrls);
    }
}

/*
 * Pairs the honor screen's view with its presenter. The presenter loads honors either for a
 * context or by a type string. The view receives a list of honor entities, a list of string maps
 * with a message, or the error that stopped the load.
 */
package com.raltevex.school.student.homework.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.homework.data.entity.HonorItemEntity;

import java.util.List;
import java.util.Map;

public interface HonorContract {
    interface HonorView extends LoadingView {
        void showHonors(List<HonorItemEntity> honors);

        void showHonorMap(List<Map<String, String>> honor, String msg);

        void showError(Throwable throwable);
    }

    abstract class HonorPresenter extends BasePresenter<HonorView> {
        public abstract void loadHonors(Context context);

        public abstract void loadHonorsByType(String type);
    }
}

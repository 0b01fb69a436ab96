/*
 * Defines the view and abstract presenter for usage data. loadUsage takes a Context, and the view
 * receives either a list of UseEntity items or the error Throwable.
 */
package com.raltevex.school.student.ui.home;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.UseEntity;

import java.util.List;

public interface UsageContract {

    interface UsageView extends LoadingView {

        void showError(Throwable e);

        void showUsage(List<UseEntity> useEntities);

    }

    abstract class UsagePresenter extends BasePresenter<UsageView> {

        public abstract void loadUsage(Context context);

    }
}

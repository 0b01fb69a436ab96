/*
 * Defines the view and abstract presenter for listing chat groups. loadGroups takes only a
 * Context, and the view receives either the IM SDK's GroupInfo objects or a text message.
 */
package com.raltevex.school.student.ui.contact;

import android.content.Context;

import cn.jpush.im.android.api.model.GroupInfo;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

public interface GroupContract {

    interface GroupView extends LoadingView {

        void showMessage(String message);

        void showGroups(List<GroupInfo> groups);

    }

    abstract class GroupPresenter extends BasePresenter<GroupView> {

        public abstract void loadGroups(Context context);

    }
}

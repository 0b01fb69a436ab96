/*
 * Lists the chat groups the signed-in user belongs to, in two stages of JMessageClient callbacks:
 * first the group ID list, then one group-info request per ID. A shared countdown, started at the
 * ID count, lets the last callback to answer hide the loader and show the collected groups. An
 * empty ID list shows a no-groups message instead. A failed list request ends the screen as
 * described below.
 */
package com.raltevex.school.student.ui.presenter2;

import android.app.Activity;
import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.ui.contact.GroupContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jiguang.chat.utils.HandleResponseCode;

import org.greenrobot.eventbus.EventBus;

public class GroupListPresenter extends GroupContract.GroupPresenter {

    @Override
    public void loadGroups(final Context context) {
        mvpView.showLoading();
        // Filled from the per-group callbacks in the order their answers arrive, not the order of
        // the ID list.
        final List<GroupInfo> groups = new ArrayList<>();
        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int status, String desc, List<Long> list) {
                if (status == 0) {
                    // A one-element array, because the anonymous callbacks may only capture
                    // effectively final locals yet must change the count; with three IDs the third
                    // answer brings it to 0 and triggers the display, even if some answers failed.
                    final int[] size = {list.size()};
                    if (list.size() > 0) {
                        for (Long groupId : list) {
                            JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                                    // Every answer counts down, so the list is shown once every
                                    // group has answered; only groups read with code 0 are listed.
                                    size[0]--;
                                    if (responseCode == 0) {
                                        groups.add(groupInfo);
                                    }
                                    if (size[0] == 0) {
                                        mvpView.hideLoading();
                                        // Reverses arrival order before showing.
                                        Collections.reverse(groups);
                                        mvpView.showGroups(groups);
                                    }
                                }
                            });
                        }
                    } else {
                        mvpView.hideLoading();
                        mvpView.showMessage("您还没有群组");
                    }
                } else {
                    // A failed ID list closes the screen, posts a LogoutEvent and
                    // passes the status on; context must be an Activity for the cast.
                    mvpView.hideLoading();
                    ((Activity) context).finish();
                    EventBus.getDefault().post(new LogoutEvent());
                    HandleResponseCode.onHandle(context, status, false);
                }
            }
        });
    }
}

/*
 * Lists the user's chat groups. It supplies GroupListPresenter as its presenter and itself as the
 * view. loadData asks the presenter for the groups, and showGroups passes the result to the list.
 * Tapping a group opens ChatActivity for it, first creating a local conversation if none exists.
 * The activity is registered with JMessageClient from initView until onDestroy, and a
 * createConversation or deleteConversation event reloads the list.
 */
package com.raltevex.school.student.ui.page.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.eventbus.EventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.adapter.AppGroupAdapter;
import com.raltevex.school.student.ui.contact.GroupContract;
import com.raltevex.school.student.ui.presenter2.GroupListPresenter;

import java.util.List;

import jiguang.chat.activity.ChatActivity;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;

public class AppGroupActivity extends BaseListActivity implements GroupContract.GroupView {
    @Override
    protected BasePresenter createPresenter() {
        // bindViews and getGroupView are protected hooks, so a subclass can supply a different
        // presenter or view.
        return bindViews();
    }

    @Override
    protected LoadingView getMvpView() {
        return getGroupView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must stay paired with the unregister call in onDestroy.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return "我的群聊";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with no data; showGroups fills it.
        return new AppGroupAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //获取当前点击的条目所对应的群组
        final GroupInfo item = (GroupInfo) adapter.getData().get(position);
        // If no conversation exists for this group, one is created and a createConversation event
        // is posted. This happens before the IM registration check below.
        Conversation con = JMessageClient.getGroupConversation(item.getGroupID());
        if (null == con) {
            con = Conversation.createGroupConversation(item.getGroupID());
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(con).build());
        }

        // If the current child account is not registered with the IM service, a toast is shown and
        // the chat is not opened.
        if (!UserManager.getInstance().getChildEntity(this).isRegisterIm()) {
            ToastUtils.showToast(this, "自己未注册im");
            return;
        }
        Intent toGroupChatIntent = new Intent(this, ChatActivity.class);
        // A null group name becomes an empty title.
        toGroupChatIntent.putExtra("conv_title", item.getGroupName() == null ? "" : item.getGroupName());
        toGroupChatIntent.putExtra("groupId", item.getGroupID());
        startActivity(toGroupChatIntent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * The cast relies on createPresenter returning a GroupContract.GroupPresenter.
     */
    @Override
    public void loadData() {
        ((GroupContract.GroupPresenter) mvpPresenter).loadGroups(this);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    /**
     * 实例化Presenter
     */
    protected GroupContract.GroupPresenter bindViews() {
        return new GroupListPresenter();
    }

    /**
     * 获取当前的View接口
     */
    protected GroupContract.GroupView getGroupView() {
        return this;
    }


    /**
     * 显示获取的群聊列表
     * -----------------------------------GroupContract.GroupView start
     *
     * @param groups 群聊列表
     */
    @Override
    public void showGroups(List<GroupInfo> groups) {
        onDataLoaded(groups, 1);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }


    /**
     * Only the two conversation event types act; every other type is ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.getType()) {
            //创建或删除会话时，重新加载数据
            case createConversation:
            case deleteConversation:
                reload();
                break;
        }
    }
}

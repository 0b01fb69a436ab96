/*
 * Shows the IM conversations and the system-notice entry of the messages tab. initView builds the
 * adapter, fills it from JMessageClient sorted by last message date, and asks the presenter for
 * the unread notice count. That count comes back through doSuc, or doFail on error. The same two
 * steps run again on the main thread each time a RefreashMsgNumEvent arrives. Tapping a row opens
 * ChatActivity with a numeric group id for a group, or with the target id and app key otherwise.
 */
package jiguang.chat.activity.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.common.base.BaseMvpFragment;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.MvpView;
import com.raltevex.school.student.common.data.entity.event.RefreashMsgEvent;
import com.raltevex.school.student.common.data.entity.event.RefreashMsgNumEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jiguang.chat.R;
import jiguang.chat.activity.BrandChatActivity;
import jiguang.chat.activity.ChatActivity;
import jiguang.chat.contract.ConversationListContract;
import jiguang.chat.presenter.ConversationListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages list of the messages tab: the system-notice entry with its unread count, then the
 * IM conversations of the logged-in user, latest first.
 */
public class ConversationListFragment extends BaseMvpFragment implements ConversationListContract.MvpView {

    /**
     * The badge for unread system notices, which doSuc sets.
     */
    private TextView tvNoticeNum;
    private BaseQuickAdapter<Conversation, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_fragment_conversation_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ConversationListPresenter();
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        tvNoticeNum = view.findViewById(R.id.tv_notice_num);
        // The system-notice screen is opened by its route path through ARouter, not by class.
        view.findViewById(R.id.ll_system_notice).setOnClickListener(v -> ARouter.getInstance().build("/app/SystemNoticeActivity").navigation());
        view.findViewById(R.id.ll_brand_chat).setOnClickListener(v -> startActivity(new Intent(getActivity(), BrandChatActivity.class)));
        RecyclerView rvConversation = view.findViewById(R.id.rv_conversation);
        rvConversation.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.jg_item_conversation, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Conversation item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_unread, String.valueOf(item.getUnReadMsgCnt()));
                // setGone shows the unread count only when it is above zero and removes it from
                // layout otherwise.
                helper.setGone(R.id.tv_unread, item.getUnReadMsgCnt() > 0);
            }
        };
        // The adapter shows this view when sortConvList sets an empty list.
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.jg_view_conversation_empty, null));
        adapter.setOnItemClickListener((a, v, position) -> openChat(adapter.getItem(position)));
        rvConversation.setAdapter(adapter);
        // Fills the list now that the adapter exists; sortConvList returns early while adapter is
        // null.
        sortConvList();
        ((ConversationListContract.Presenter) mvpPresenter).getDot(mContext);
    }

    /**
     * Opens the conversation's chat, as the teacher card and the groups screen open one.
     */
    private void openChat(Conversation conversation) {
        Intent intent = new Intent(getActivity(), ChatActivity.class).putExtra("conv_title", conversation.getTitle());
        // Group chats are keyed by a group id parsed as a long from the target id; every other
        // type is keyed by the target id and its app key.
        if (conversation.getType() == ConversationType.group) {
            intent.putExtra("groupId", Long.parseLong(conversation.getTargetId()));
        } else {
            intent.putExtra("targetId", conversation.getTargetId()).putExtra("targetAppKey", conversation.getTargetAppKey());
        }
        startActivity(intent);
    }

    /**
     * Reloads the conversations, latest message first.
     */
    public void sortConvList() {
        // refreshMsgNum also calls this; until initView has built the adapter there is nothing to
        // fill.
        if (adapter == null) {
            return;
        }
        List<Conversation> conversations = JMessageClient.getConversationList();
        // The new ArrayList is sorted instead of the list the SDK returned, and a null result
        // becomes an empty list.
        List<Conversation> sorted = conversations == null ? new ArrayList<>() : new ArrayList<>(conversations);
        // Sorts in descending order of last message time: b is compared before a, so a chat dated
        // 200 comes before one dated 100.
        Collections.sort(sorted, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        adapter.setNewData(sorted);
    }

    /**
     * The unread system notices; the main screen refreshes its badge after.
     */
    @Override
    public void doSuc(int size) {
        // Counts above 99 collapse to "99+": 150 shows "99+", while 42 shows "42".
        tvNoticeNum.setText(size > 99 ? "99+" : String.valueOf(size));
        // The badge is hidden when there are no unread notices.
        tvNoticeNum.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new RefreashMsgEvent());
    }

    @Override
    public void doFail(Throwable err) {
        defOnError(err);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    protected boolean getNeedEventBus() {
        // Asks the base fragment for EventBus delivery, which the @Subscribe method below relies
        // on.
        return true;
    }

    /**
     * Posted when the messages tab is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsgNum(RefreashMsgNumEvent event) {
        // Re-reads the conversations and requests the notice count again, the same two steps
        // initView runs.
        sortConvList();
        ((ConversationListContract.Presenter) mvpPresenter).getDot(mContext);
    }
}

/*
 * Shows a text chat screen backed by a presenter that loads the message page and sends text.
 * Loaded messages arrive in getListSuc, which replaces the adapter data and keeps the same list in
 * chatList. A sent message is passed to the presenter and also appended to chatList at once as a
 * local entry owned by "parent", so it appears without waiting for sendSuc. The right-hand icon
 * opens a popup whose entry leads to QuickResponseListActivity.
 */
package jiguang.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.R;
import jiguang.chat.adapter.BrandChatAdapter;
import jiguang.chat.contract.BrandChatContract;
import jiguang.chat.entity.ChatListEntity;
import jiguang.chat.presenter.BrandChatPresenter;

public class BrandChatActivity extends MvpActivity<BrandChatContract.Presenter,BrandChatContract.MvpView> implements BrandChatContract.MvpView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    BrandChatAdapter mAdapter;
    List<ChatListEntity> chatList;
    private CustomPopWindow mCustomPopWindow;
    @Override
    protected BrandChatContract.Presenter createPresenter() {
        return new BrandChatPresenter();
    }

    @Override
    protected BrandChatContract.MvpView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_brand_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays empty when UserManager has no child entity; otherwise it is that entity's id. The
        // result is given to the adapter.
        String parentId="";
        if (UserManager.getInstance().getChildEntity(BrandChatActivity.this)!=null){
            parentId = UserManager.getInstance().getChildEntity(BrandChatActivity.this).getId();
        }
        tvTitleName.setText("电子班牌");
        //加载数据
        mvpPresenter.getMsgPage(BrandChatActivity.this);
        // The adapter starts with no data until getListSuc supplies the first page.
        mAdapter = new BrandChatAdapter(null,parentId);
        rvList.setAdapter(mAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_add);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void doFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void getListSuc(List<ChatListEntity> data) {
        mAdapter.setNewData(data);
        // Scrolls to the last index, so the newest message is shown after every reload.
        rvList.scrollToPosition(mAdapter.getItemCount()-1);
        // Keeps the presenter's list itself, so later local messages are appended to it.
        chatList=data;
    }

    @Override
    public void sendSuc() {
    }

    @OnClick({R.id.btn_send, R.id.iv_back,R.id.iv_right})
    void send(View view){
        int id = view.getId();
        if (id == R.id.btn_send) {
            // Blank input is ignored. The text is sent, shown locally, and then the box is
            // cleared, so the same text cannot be sent twice by accident.
            if (!TextUtils.isEmpty(etChat.getText().toString())){
                mvpPresenter.sendText(BrandChatActivity.this,etChat.getText().toString());
                // The message is shown right away; sendSuc does nothing, so a failed send leaves
                // the local entry in place.
                addMessage(etChat.getText().toString());
                etChat.setText("");
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            showPopView();
        }
    }
    //获取自己填的信息
    private void addMessage(String msg){
        ChatListEntity message = new ChatListEntity();
        message.setContent(msg);
        // Marked with the current date-time and owner "parent", which is the only sender value
        // this screen ever creates.
        message.setSendTime( DateUtils.getCurrentDateTime());
        message.setOwner("parent");
        // Created here when no page has loaded yet, so a message typed before the first load still
        // shows up.
        if (chatList == null) {
            chatList = new ArrayList<>();
        }
        chatList.add(message);
        //刷新界面
        mAdapter.setNewData(chatList);
        rvList.scrollToPosition(mAdapter.getItemCount()-1);
    }
    /**
     * The pop window is anchored to the right icon at offset 0, 0. Tapping its entry calls dissmiss() on
     * the window, then opens QuickResponseListActivity.
     */
    private void showPopView() {
        // A new popup is built on every tap, replacing the reference held in mCustomPopWindow.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add_response, null);
        TextView tvResponse = contentView.findViewById(R.id.tv_response);
        // 创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setAnimationStyle(R.style.PopAnimationStyle)
                .setBgDarkAlpha(0.7f)
                .create();
        mCustomPopWindow.showAsDropDown(ivRight, 0, 0);
        tvResponse.setOnClickListener(view -> {
            mCustomPopWindow.dissmiss();
            Intent it = new Intent(BrandChatActivity.this, QuickResponseListActivity.class);
            startActivity(it);
        });
    }
}

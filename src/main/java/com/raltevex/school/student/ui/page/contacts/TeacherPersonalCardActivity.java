/*
 * Shows one teacher's contact card from a UserEntity passed in the "object" extra. Taps become a
 * phone call, an IM chat or a jump to the teacher's space. newIntent builds the launching Intent,
 * and initView reads the same extra back and fills the bound views. onViewClicked handles the four
 * clickable ids. The user field is set in initView and read by every click branch except back, so
 * those branches depend on initView having run first.
 */
package com.raltevex.school.student.ui.page.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.page.space.SpaceUserActivity;

import jiguang.chat.activity.ChatActivity;

public class TeacherPersonalCardActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_space)
    LinearLayout llSpace;

    /**
     * The entity goes in as a Serializable extra under "object". initView reads the same key, so
     * both must change together.
     */
    public static Intent newIntent(Context context, UserEntity userEntity) {
        Intent intent = new Intent(context, TeacherPersonalCardActivity.class);
        intent.putExtra("object", userEntity);
        return intent;
    }

    private UserEntity user;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_teacher_personal_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // If the extra is absent, user is null and the next line throws a NullPointerException.
        user = (UserEntity) getIntent().getSerializableExtra("object");
        Log.e("user_info", user.toString());
        tvTitleName.setText("个人名片");
        tvName.setText(user.getName());
        tvQq.setText(user.getQq());
        tvWx.setText(user.getWeixin());
        tvEmail.setText(user.getEmail());
        tvCall.setText("老师");
        // The placeholder is the man portrait only when sex trims to "4". A null, empty or any
        // other value gives the woman portrait.
        GlideUtils.loadImage(ivAvatar, CommonUtils2.toResUrl(user.getImgUrl()), TextUtils.isEmpty(user.getSex()) || !user.getSex().trim().equals("4") ? R.mipmap.portrait_teacher_woman : R.mipmap.portrait_teacher_man);

        // The message row shows only when registerStatus is exactly "1". Otherwise the row is gone
        // and the call row's content is aligned left.
        llMessage.setVisibility("1".equals(user.getRegisterStatus()) ? View.VISIBLE : View.GONE);
        if (!"1".equals(user.getRegisterStatus())){
            llCall.setGravity(Gravity.LEFT);
        }
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    /**
     * One handler serves all four ids; the binding class calls it through a debounced listener.
     */
    @OnClick({R.id.iv_back, R.id.ll_call, R.id.ll_message, R.id.ll_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_message:
                // Both sides must be IM-registered. The current child account is checked first,
                // then the teacher, and either failure shows a toast and returns without opening
                // the chat.
                if (! UserManager.getInstance().getChildEntity(this).isRegisterIm()) {
                    ToastUtils.showToast(this, "自己未注册im");
                    return;
                }
                if (! user.isRegisterIm()) {
                    ToastUtils.showToast(this, "对方未注册im");
                    return;
                }
                // ChatActivity receives the teacher's name as the conversation title, the
                // teacher's id as the target and a fixed app key string.
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("conv_title", user.getName());
                intent.putExtra("targetId", user.getId());
                intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
                startActivity(intent);
                break;
            case R.id.ll_call:
                String tel = user.getTel();
                // A null or empty phone number ends with a toast instead of a call.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast(this, "暂无电话");
                    return;
                }

                CommonUtils2.callPhone(this, tel);
                break;
            case R.id.ll_space:
                // The tapped row becomes the shared element. The value 2 is passed to
                // SpaceUserActivity together with the teacher's id and name.
                ActivityTransitions.startActivityWithSharedElement(this,
                        SpaceUserActivity.createIntent(this, user.getId(), 2, user.getName()),
                        view, getString(R.string.transition_space_user));
                break;
        }
    }
}

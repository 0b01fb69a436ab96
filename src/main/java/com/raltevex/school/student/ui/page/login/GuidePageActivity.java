/*
 * Launch screen that either shows a first-run guide or, after a two-second delay, routes the user.
 * With an empty is_first preference, only the guide frame shows and tv_start leads to login.
 * Otherwise a Runnable posted on mHandler checks the login state and child entity. When the child
 * is registered for chat, it logs into JMessageClient before opening MainActivity; every failure
 * path goes to the login route. Every branch finishes this screen, and onDestroy removes the
 * pending Runnable so it cannot fire afterwards.
 */
package com.raltevex.school.student.ui.page.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.HashUtils;
import com.raltevex.school.student.ui.MainActivity;

import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.SharePreferenceManager;

public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.fl_first)
    FrameLayout flFirst;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    /**
     * Created at construction, so it posts to that thread's looper; the start Runnable therefore
     * runs on the thread that built the activity.
     */
    private final Handler mHandler = new Handler();
    /**
     * Kept so onDestroy can remove it; it stays null on first run, when nothing is posted.
     */
    private Runnable mStartRunnable;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String isFirst = PreferencesHelper.getInstance().getString(GuidePageActivity.this, "is_first");
        // On this path no Runnable is posted, so the screen waits for the tv_start click.
        if (isFirst.equals("")) {//第一次进入应用
            ivStart.setVisibility(View.GONE);
            flFirst.setVisibility(View.VISIBLE);
            return;
        }
        ivStart.setVisibility(View.VISIBLE);
        flFirst.setVisibility(View.GONE);
        mStartRunnable = new Runnable() {
            @Override
            public void run() {

                // Not logged in goes straight to the login route; logged in also needs a stored
                // child entity.
                if (UserService.getInstance().isLoggedIn(GuidePageActivity.this)) {
                    StudentEntity entity = UserManager.getInstance().getChildEntity(GuidePageActivity.this);
                    if (entity == null) {
                        ARouter.getInstance().build("/app/LoginActivity").navigation();
                        finish();
                        return;
                    }
                    // A child without chat registration skips the JMessageClient login and opens
                    // MainActivity directly.
                    if (!entity.isRegisterIm()) {
                        startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                        finish();
                        return;
                    }
                    final String username = entity.getId();
                    // The chat login uses the child id as the username and the MD5 hash of that
                    // same id as the password.
                    final String psw = HashUtils.md5(username);
                    // Timed only for the log line in the callback.
                    final long startTime = System.currentTimeMillis();
                    JMessageClient.login(username, psw, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            long endTime = System.currentTimeMillis();
                            long intervalTime = endTime - startTime;
                            Log.e("GuidePageActivity", "startTime:" + startTime + ", endTime:" + endTime + ",intervalTime:" + intervalTime);
                            // Status 0 is success; only then are the password and avatar cached
                            // and MainActivity opened.
                            if (status == 0) {
                                SharePreferenceManager.setCachedPsw(psw);
                                UserInfo myInfo = JMessageClient.getMyInfo();
                                // The avatar path is built from the defaultImage extra of the
                                // logged-in user's info.
                                SharePreferenceManager.setCachedAvatarPath(CommonUtils2.toResUrl(myInfo.getExtras().get("defaultImage")));

                                String userName = myInfo.getUserName();
                                String appKey = myInfo.getAppKey();
                                // A UserEntry is saved only when none exists for this username and
                                // app key, so repeated launches do not add duplicates.
                                if (UserEntry.getUser(userName, appKey) == null) {
                                    UserEntry userEntry = new UserEntry(userName, appKey);
                                    userEntry.save();
                                }
                                startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                            } else {
                                // 这里失败了
                                ARouter.getInstance().build("/app/LoginActivity").navigation();
                            }
                            // Runs on both outcomes, so the guide screen never stays behind
                            // MainActivity or the login screen.
                            finish();
                        }
                    });
                } else {

                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                    finish();
                }
            }
        };
        // Routing starts 2000 ms after initView, unless onDestroy removes it first.
        mHandler.postDelayed(mStartRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending Runnable stops a late route or finish after the screen has been
        // destroyed.
        if (mStartRunnable != null) {
            mHandler.removeCallbacks(mStartRunnable);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // Stores "false" through setIsFirst so that, if it is saved under is_first, the next
        // launch takes the delayed routing path.
        PreferencesHelper.getInstance().setIsFirst(GuidePageActivity.this, "false");
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        finish();
    }


}

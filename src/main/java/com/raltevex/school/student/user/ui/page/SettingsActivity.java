/*
 * Shows the settings screen, whose rows onViewClicked tells apart by view id. The password, help
 * and about rows open other routed screens, and the back icon closes this one. The cache and
 * logout rows first ask for confirmation in a MessageDialog. Confirming the cache dialog clears
 * the image cache and shows a success dialog, which is kept in tipDialog so onDestroy can cancel
 * it. Confirming logout only posts a LogoutEvent on the default EventBus for its subscribers.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.util.glide.ImageCacheCleaner;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.SuccessDialog;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc 设置
 */
@Route(path = "/user/SettingsActivity")
public class SettingsActivity extends BaseActivity {


    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Set only after a cache clear and null until then, hence the null check in onDestroy.
     */
    private SuccessDialog tipDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.settings));
    }


    /**
     * The annotation uses R2 ids, while the comparisons below use R ids at runtime. Both must name
     * the same six views, or a click falls through every branch and does nothing.
     */
    @OnClick({R2.id.iv_back, R2.id.layout_modify_pwd, R2.id.layout_clean_cache,
            R2.id.layout_help, R2.id.layout_about, R2.id.tv_logout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        } else if (view.getId() == R.id.layout_modify_pwd) {
            ARouter.getInstance().build("/user/SetNewPwdActivity").navigation();

        } else if (view.getId() == R.id.layout_clean_cache) {

            new MessageDialog(this).build()
                    .setTitle("清除缓存")
                    .setMessage("确定要清理缓存文件？")
                    .setCancel(getString(R.string.cancel), null)
                    .setConfirm(getString(R.string.confirm),
                            SettingsActivity.this::cleanCache)
                    .show();
        } else if (view.getId() == R.id.layout_help) {
            ARouter.getInstance().build("/user/HelpActivity").navigation();

        } else if (view.getId() == R.id.layout_about) {
            ARouter.getInstance().build("/user/AboutActivity").navigation();

        } else if (view.getId() == R.id.tv_logout) {

            new MessageDialog(this).build()
                    .setTitle(getString(R.string.whether_exit))
                    .setMessage(getString(R.string.exit_massage))
                    .setCancel(getString(R.string.cancel), null)
                    .setConfirm(getString(R.string.confirm),
                            SettingsActivity::logout)
                    .show();

        }
    }

    /**
     * The View parameter matches the confirm callback's shape and is not read. Each clear replaces
     * tipDialog, so onDestroy cancels only the latest success dialog.
     */
    private void cleanCache(View v) {
        ImageCacheCleaner.clearCache(this);
        tipDialog = new SuccessDialog(this);
        tipDialog.build()
                .setMessage("清理完毕")
                .show();
    }

    private static void logout(View v) {
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
        }
    }
}

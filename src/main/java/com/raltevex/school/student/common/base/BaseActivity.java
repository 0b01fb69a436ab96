/*
 * Base for app screens that builds each activity in a fixed order in onCreate: screen adaptation,
 * JMessage event registration, layout inflation with immersive flags, ButterKnife binding, ARouter
 * injection, the subclass's initView, then status bar flags and optional EventBus registration,
 * which onDestroy undoes. Subclasses steer this through boolean hooks and empty show methods. It
 * also turns request errors into toasts and events, answers JMessage login state changes with
 * dialogs, and keeps one loading dialog and the current fragment as shared state.
 */
package com.raltevex.school.student.common.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.data.entity.event.LoginErrorEvent;
import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.data.local.HttpConstant;
import com.raltevex.school.student.common.exception.ApiException;
import com.raltevex.school.student.common.util.ScreenAdapter;
import com.raltevex.school.student.common.widget.LoadingDialog;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private LoadingDialog mLoadingDialog;

    /**
     * The fragment last passed to switchFragment; it is hidden the next time another fragment is
     * switched in.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.adaptScreen(this, ScreenAdapter.KEY_WIDTH, 1);
        super.onCreate(savedInstanceState);
        // Lets JMessageClient deliver LoginStateChangeEvent to onEventMainThread below; onDestroy
        // unregisters it.
        JMessageClient.registerEventReceiver(this);

        View content = getLayoutInflater().inflate(getLayoutResID(), null);
        content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        setContentView(content);
        // needBinderView must return the same value here and in onDestroy, because onDestroy calls
        // unbind on the Unbinder, which is only stored when this branch runs.
        if (needBinderView()) {
            unbinder = ButterKnife.bind(this);
        }
        // Injection runs before initView, so routed extras are already in their fields when
        // subclasses read them.
        ARouter.getInstance().inject(this);
        initView(savedInstanceState);

        // On API 23 and up the light status bar flag is set unless the subclass returns true from
        // isDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isDark()) {
                setDark();
            }

        }
        // setSystemUiVisibility replaces the decor view's flags rather than adding to them, so if
        // either hide hook returns true the light status bar flag set above is dropped, and when
        // both return true only the navigation flags remain.
        setSystemUi();
        // EventBus refuses to register a class that has no @Subscribe method, so a subclass
        // returning true from getNeedEventBus must declare one, as ImgDetailActivity does.
        if (getNeedEventBus()) EventBus.getDefault().register(this);
    }

    protected boolean needBinderView() {
        return true;
    }

    private void setDark() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    private void setSystemUi() {
        if (isHideStateBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (isHideNavigationBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }

    protected abstract int getLayoutResID();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected boolean isDark() {
        return false;
    }

    protected boolean getNeedEventBus() {
        return false;
    }

    /**
     * Returning false makes onEventMainThread ignore JMessage login state changes entirely,
     * including clearing the token.
     */
    protected boolean getNeedLogoutEvent() {
        return true;
    }

    protected boolean isHideStateBar() {
        return false;
    }

    protected boolean isHideNavigationBar() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getWindow() != null) {
            ColorSchemeHelper.applyColorScheme(getWindow().getDecorView());
        }
    }

    @Override
    protected void onDestroy() {
        if (needBinderView()) {
            unbinder.unbind();
        }
        if (getNeedEventBus()) EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /**
     * 统一处理请求错误
     */
    protected void defOnError(Throwable e) {
        // The loading dialog is closed before any message appears.
        dismissRunningDialog();
        if (e instanceof ApiException) {
            ApiException exception = ((ApiException) e);
            int code = exception.getCode();
            CharSequence message = exception.getErrorMessage();
            // Codes 500, 502 and 503 share one busy message and 504 gets a network message; the
            // logout codes and 2001 to 2006 post an event but keep the server's own text. For
            // example 502 shows the busy text, while 2003 posts LoginErrorEvent and shows what
            // getErrorMessage returned.
            switch (code) {
                case 500://接口出错
                case 503:
                case 502:
                    message = "系统繁忙，请稍后再试！";
                    break;
                case 504://网络异常
                    message = "网络异常，请检查您的网络状态";
                    break;

                case 404://请求的地址不存在
                    message = "请求的地址不存在";
                    break;
                case HttpConstant.CODE_OFF_LINE:
                case HttpConstant.CODE_TOKEN_PAST:
                case HttpConstant.CODE_CHILD:
                    EventBus.getDefault().post(new LogoutEvent());
                    break;
                case 2002:
                case 2003:
                case 2004:
                case 2005:
                case 2006:
                case 2001:
                    EventBus.getDefault().post(new LoginErrorEvent());
                    break;
                default:
                    break;
            }
            // Every ApiException path, the event-posting ones included, ends by showing the error
            // state and the toast.
            showError();
            ToastUtils.showToast(this, message);

        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showToast(this, "网络问题,请重新再试");
            showNetWorkError();
        } else if (e instanceof ConnectException) {
            ToastUtils.showToast(this, "网络连接超时,请检查网络状态");
            showNetWorkError();
        } else if (e instanceof SSLHandshakeException) {
            ToastUtils.showToast(this, "安全证书异常");
            showError();
        } else if (e instanceof UnknownHostException) {
            ToastUtils.showToast(this, "域名解析失败");
            showError();
        } else {
            ToastUtils.showToast(this, e.getMessage());
            showError();
        }
    }

    /**
     * Empty state hooks for subclasses to override; defOnError calls showError and
     * showNetWorkError.
     */
    protected void showLoading() {
    }

    protected void showContent() {
    }

    protected void showEmptyData() {
    }

    protected void showError() {
    }

    protected void showNetWorkError() {

    }

    /**
     * Builds the LoadingDialog on first use and reuses that one instance afterwards.
     */
    protected void showRunningDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this).build();
        }
        mLoadingDialog.show();
    }

    /**
     * Cancelable is set on the shared dialog and the other overload does not reset it, so a value
     * set here stays for later calls to showRunningDialog().
     */
    protected void showRunningDialog(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this).build();
        }
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog has been built yet.
     */
    protected void dismissRunningDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * When the event carries the user's info, the stored token is removed and JMessage logged out
     * before any dialog shows. For user_logout the dialog offers only re-login, which posts
     * LogoutEvent; for user_password_change it also offers cancel, which ends the process with
     * System.exit(0). Other reasons get no dialog.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        if (getNeedLogoutEvent()) {
            LoginStateChangeEvent.Reason reason = event.getReason();
            if (event.getMyInfo() != null) {
                PreferencesHelper.getInstance().removeToken(this);
                JMessageClient.logout();
            }
            switch (reason) {
                case user_logout:
                    new MessageDialog(this)
                            .build()
                            .setTitle("温馨提示")
                            .setMessage("您的账号在其他设备上登录！")
                            .setConfirm("重新登录", view -> {
                                EventBus.getDefault().post(new LogoutEvent());
                            })
                            .show();
                    break;
                case user_password_change:
                    new MessageDialog(this)
                            .build()
                            .setTitle("温馨提示")
                            .setMessage("您的密码被修改！")
                            .setCancel(getString(R.string.cancel), view -> {
                                System.exit(0);
                            })
                            .setConfirm("重新登录", view -> {
                                EventBus.getDefault().post(new LogoutEvent());
                            })
                            .show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the current fragment, then adds the target tagged with its class name if it is not yet
     * added, or shows it if it is. The transaction is returned uncommitted, so the caller must
     * commit it; currentFragment already points at the target on return.
     */
    protected FragmentTransaction switchFragment(int targetContainer, Fragment target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!target.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(targetContainer, target, target.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(target);
        }
        currentFragment = target;
        return transaction;
    }

    protected Fragment getCurrentFragment() {
        return currentFragment;
    }
}

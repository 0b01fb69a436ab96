/*
 * Fragment base that inflates the subclass layout, binds ButterKnife and calls initView. It
 * registers the fragment for JMessage events, and for EventBus when asked, and undoes all of this
 * in onDestroyView. defOnError turns network and API failures into a toast and one of the
 * overridable show-state hooks. It also owns a lazily created loading dialog.
 */
package com.raltevex.school.student.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;

import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.exception.ApiException;
import com.raltevex.school.student.common.widget.LoadingDialog;
import com.raltevex.school.student.common.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class CommonFragment extends Fragment {
    protected View mContentView;
    protected Context mContext;
    private Unbinder unbinder;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResID = getLayoutResID();
        mContext = getActivity();
        // A non-positive layout id skips inflation and binding, so onCreateView returns null and
        // initView is never called.
        if (layoutResID > 0) {
            mContentView = inflater.inflate(layoutResID, null);
            unbinder = ButterKnife.bind(this, mContentView);
            initView(mContentView);
        }
        // Registration happens on every onCreateView and is undone in onDestroyView, so each view
        // lifetime has one registration.
        JMessageClient.registerEventReceiver(this);
        if (getNeedEventBus()) EventBus.getDefault().register(this);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ColorSchemeHelper.applyColorScheme(view);
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null when no layout was inflated, hence the check.
        if (unbinder != null) unbinder.unbind();
        if (getNeedEventBus()) EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroyView();
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutResID();

    /**
     * Subclasses that return true must keep the answer stable, since the same call decides both
     * register and unregister.
     */
    protected boolean getNeedEventBus() {
        return false;
    }

    protected void defOnError(Throwable e) {
        // Any dialog still showing is closed first, so a failed request does not leave a spinner
        // on screen.
        dismissRunningDialog();
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            String message = ((ApiException) e).getErrorMessage();
            // Known HTTP-like codes replace the server message with fixed text; other codes keep
            // getErrorMessage.
            switch (code) {
                case 404:
                    message = "请求的地址不存在";
                    break;

                case 503://系统繁忙
                    message = "系统繁忙，请稍后再试！";
                    break;
                case 500://系统异常
                    message = "系统繁忙，请稍后再试！";
                    break;
                case 504://网络异常
                    message = "网络异常，请检查您的网络状态";
                    break;
                case 502://系统异常
                    message = "系统繁忙，请稍后再试！";
                    break;
                // Codes 905 and 909 post a LogoutEvent and still show the server message.
                case 909:
                case 905:
                    EventBus.getDefault().post(new LogoutEvent());
                    break;
            }
            // Every ApiException ends in the network-error state, whatever its code.
            ToastUtils.showToast(getActivity(), message);
            showNetWorkError();
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showToast(getActivity(), "网络问题,请重新再试");
            showNetWorkError();
        } else if (e instanceof ConnectException) {
            ToastUtils.showToast(getActivity(), "网络连接超时,请检查网络状态");
            showError();
        } else if (e instanceof SSLHandshakeException) {
            ToastUtils.showToast(getActivity(), "安全证书异常");
            showError();
        } else if (e instanceof UnknownHostException) {
            ToastUtils.showToast(getActivity(), "域名解析失败");
            showError();
        } else {
            ToastUtils.showToast(getActivity(), e.getMessage());
            showError();
        }
    }

    protected void showEmptyData() {
    }

    protected void showNetWorkError() {
    }

    protected void showError() {
    }

    protected void showContent() {
    }

    protected void showLoading() {
    }

    /**
     * The dialog is built once and reused on later calls.
     */
    protected void showRunningDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity()).build();
        }
        mLoadingDialog.show();
    }


    protected void dismissRunningDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
    /**
     * Handler for JMessage login-state changes; empty here, for subclasses to override.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
    }

}

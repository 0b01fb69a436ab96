/*
 * Shows a dormitory menu with a back action and two entries that open other screens by ARouter
 * path. The title is set once in initView, and onViewClicked picks the action from the clicked
 * view's id.
 */
package com.raltevex.school.student.houseparent.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.houseparent.R;

/**
 * 宿舍管理
 */
@Route(path = "/dormitory/DormitoryManageActivity")
public class DormitoryManageActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @Override
    protected int getLayoutResID() {
        return R.layout.dormitory_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.dormitory_manage));
    }

    /**
     * Only these three ids are bound to clicks, so the final branch handles tv_dormitory_arrange.
     */
    @OnClick({R.id.iv_back, R.id.tv_dormitory_apply, R.id.tv_dormitory_arrange})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        } else if (view.getId() == R.id.tv_dormitory_apply) {
            // Opens the screen registered as DormitoryApplyActivity by its path string.
            ARouter.getInstance().build("/dormitory/DormitoryApplyActivity").navigation();
        } else {
            // Opens DormitoryArrangeActivity through the path declared in its own route
            // annotation.
            ARouter.getInstance().build("/dormitory/DormitoryArrangeActivity").navigation();
        }
    }
}

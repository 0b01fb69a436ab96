/*
 * Shows a student's record menu. initView lists the children of the UseChildrenEntity received
 * under the "object" extra, and tapping an item routes by its identify string. Three identify
 * values are handled, opening the child record, evaluation list or achievement screens; any other
 * value does nothing. The back icon closes the screen.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.ui.adapter.StudentRecordAdapter;

/**
 * Desc 学生档案
 */
@Route(path = "/user/StudentRecordActivity")
public class StudentRecordActivity extends BaseActivity {

    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * initView calls getChildren on this field without a null check, so the extra has to be
     * injected by then.
     */
    @Autowired(name = "object")
    UseChildrenEntity useChildren;

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_student_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.student_record));

        rvList.setLayoutManager(new LinearLayoutManager(this));
        StudentRecordAdapter recordAdapter = new StudentRecordAdapter(useChildren.getChildren());
        rvList.setAdapter(recordAdapter);
        // The lambda forwards to onRecordItemClick, which casts each item to ChildrenBean, so the
        // adapter's data must hold only that type.
        recordAdapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                onRecordItemClick(baseQuickAdapter, view, position));
    }

    private void onRecordItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        UseChildrenEntity.ChildrenBean item = (UseChildrenEntity.ChildrenBean) baseQuickAdapter.getItem(position);

        // A null identify throws NullPointerException here, since a String switch calls hashCode.
        // Values that match no case skip every branch.
        switch (item.getIdentify()) {
            case "essentialInformation":

                ARouter.getInstance().build("/user/ChildRecordActivity")
                        .withString("student_id", "")
                        .navigation();
                break;
            case "stuEvaluate":
                ARouter.getInstance().build("/user/StudentEvaluateActivity").navigation();
                break;
            case "examManage":
                ARouter.getInstance().build("/app/AchievementActivity").navigation();
                break;
        }
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        }
    }
}

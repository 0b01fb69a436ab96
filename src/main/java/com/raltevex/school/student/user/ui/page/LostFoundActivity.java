/*
 * Lists the child entries of the entity handed over in the intent and turns a tap on an entry into
 * navigation. Each entry's identify string picks the target. Two known values open the same
 * lost-and-found list route, each with a different type. Any other value does nothing.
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
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.ui.adapter.LostItemAdapter;

@Route(path = "/user/LostFoundActivity")
public class LostFoundActivity extends BaseActivity {

    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    /**
     * Filled by the generated injector from the object extra; initView calls getChildren on it, so
     * it must be non-null by then.
     */
    @Autowired(name = "object")
    UseChildrenEntity entity;


    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_lost_found;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.lost_found));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        LostItemAdapter mAdapter = new LostItemAdapter(entity.getChildren());
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //根据不同标识 跳转不同页面
            navigateByIdentify(adapter, view, position);
        });
    }

    private void navigateByIdentify(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is read back from the adapter by position, so the cast assumes the
        // adapter holds ChildrenBean items; a null identify would make the string switch throw
        // NullPointerException.
        String identify = ((UseChildrenEntity.ChildrenBean) adapter.getItem(position)).getIdentify();
        switch (identify) {
            // Both known identifiers share one route and differ only in the type extra, so the
            // list screen decides from that value what to show.
            case "xwSearchOwner":
                ARouter.getInstance()
                        .build("/user/LostFoundListActivity")
                        .withInt("type", Constant.TYPE_ONE)
                        .navigation();
                break;
            case "xwSearchGoods":
                ARouter.getInstance()
                        .build("/user/LostFoundListActivity")
                        .withInt("type", Constant.TYPE_TWO)
                        .navigation();
                break;
            default:
                break;
        }
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}

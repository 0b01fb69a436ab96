/*
 * Shows the user's quick replies in a RecyclerView and opens EditQuickResponseActivity to add or
 * edit one. The presenter loads the list and hands it to doSuc, which gives the same list to the
 * adapter and to entities, so adapter positions index entities directly. itemId carries the mode
 * from opening the editor to onActivityResult: empty means add, a stored id means update.
 * updateSuc reloads the list after a change.
 */
package jiguang.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.widget.ToastUtils;

import java.util.List;

import jiguang.chat.R;
import jiguang.chat.adapter.QuickResponseAdapter;
import jiguang.chat.contract.QuickResponseListContract;
import jiguang.chat.entity.QuickResponseEntity;
import jiguang.chat.presenter.QuickResponseListPresenter;

public class QuickResponseListActivity extends MvpActivity<QuickResponseListContract.Presenter, QuickResponseListContract.MvpView>  implements QuickResponseListContract.MvpView {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    QuickResponseAdapter mAdapter;
    /**
     * Holds the list last given to the adapter. It is null until the first load arrives.
     */
    private List<QuickResponseEntity> entities;
    /**
     * Holds the id of the entry being edited. When it is empty or null, the next editor result is
     * added as a new entry.
     */
    private String itemId;
    @Override
    protected QuickResponseListContract.Presenter createPresenter() {
        return new QuickResponseListPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_quick_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The load result comes back through doSuc, which fills both the adapter and entities.
        mvpPresenter.getList(this);
        tvTitle.setText("设置孩子快捷回复");
        // The adapter starts with no data and is filled later by setNewData in doSuc.
        mAdapter = new QuickResponseAdapter(null);
        rvContent.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(manager);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Storing the id switches onActivityResult to the update path. The editor gets the
            // current text through the "content" extra but receives no "type" extra.
            itemId = entities.get(position).getId();
            Intent intent = new Intent(QuickResponseListActivity.this,EditQuickResponseActivity.class);
            intent.putExtra("content", entities.get(position).getContent());
            startActivityForResult(intent,0);
        });
    }

    @Override
    public void doSuc(List<QuickResponseEntity> entities) {
        mAdapter.setNewData(entities);
        this.entities = entities;
    }

    @OnClick({R.id.tv_add, R.id.iv_back})
    void onclick(View view){
        switch (view.getId()){
            case R.id.tv_add:
                // the list may not be loaded yet
                if (mAdapter != null && (entities == null || entities.size() < 6)){
                    itemId = "";
                    Intent intent = new Intent(QuickResponseListActivity.this,EditQuickResponseActivity.class);
                    // type 1 marks the editor session as a new entry. Request code 0 is not
                    // checked on return.
                    intent.putExtra("type",1);
                    startActivityForResult(intent,0);
                }else {
                    ToastUtils.showCustomToast(QuickResponseListActivity.this,"最多只能添加六条快捷回复");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default: break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 with a non-empty "content" extra is acted on. Any other result leaves
        // itemId unchanged.
        if (resultCode == 0 && data != null){
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)){
                if (TextUtils.isEmpty(itemId)){
                    mvpPresenter.addContent(QuickResponseListActivity.this,content);
                }else {
                    mvpPresenter.updateContent(QuickResponseListActivity.this,itemId,content);
                    // Cleared so the next result is treated as an add; an add clears it too.
                    itemId = "";
                }
            }
        }
    }

    @Override
    public void updateSuc() {
        // Reloading after a change keeps the adapter and entities in step with the stored list.
        mvpPresenter.getList(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Load and save failures are ignored, so the list already on screen stays as it is.
     */
    @Override
    public void doFail(Throwable throwable) {

    }

    @Override
    protected QuickResponseListContract.MvpView getMvpView() {
        return this;
    }
}

/*
 * Shows the contacts page with two collapsible teacher lists, the user's own teachers and the
 * consult teachers, plus entries for search and group chats. TeacherPresenter loads both lists
 * with the current search name, and showTeacher fills the two adapters. A name picked in
 * SearchActivity becomes the filter and triggers a reload. A RequestTeacherEvent rebuilds both
 * lists and reloads them with the same name. Tapping a teacher in either list opens that teacher's
 * personal card.
 */
package com.raltevex.school.student.ui.page.contacts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.data.entity.TeacherEntity;
import com.raltevex.school.student.common.data.entity.event.RequestTeacherEvent;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.MyGridLayoutManager;
import com.raltevex.school.student.data.entity.StudentTeacherEntity;
import com.raltevex.school.student.ui.adapter.ConsultTeacherAdapter;
import com.raltevex.school.student.ui.adapter.TeacherAdapter;
import com.raltevex.school.student.ui.contact.TeacherContract;
import com.raltevex.school.student.ui.presenter2.TeacherPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录页面
 */
@Route(path = "/contacts/ContactsActivity")
public class ContactsActivity extends MvpActivity implements TeacherContract.TeacherView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rv_my_teacher)
    RecyclerView rvMyTeacher;
    @BindView(R.id.tv_myteacher_show)
    TextView tvMyTeacher_show;

    @BindView(R.id.rv_consult_teacher)
    RecyclerView rvConsultTeacher;
    @BindView(R.id.tv_consult_teacher_show)
    TextView tv_consult_teacher_show;
    private TeacherAdapter myTeacherAdapter;
    private ConsultTeacherAdapter consultTeacherAdapter;

    /**
     * Starts empty and is replaced by the name returned from search; loadTeachers reuses it.
     */
    private String searchName = "";
    /**
     * Toggled by header taps. It starts false, so the first tap shows the list with the down
     * arrow.
     */
    private boolean myTeacherExpanded = false;
    private boolean consultExpanded = false;

    // 联系人
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return getContactsView();
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(getString(R.string.tab_4));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_search);
        // Both adapters must exist before the presenter's result reaches showTeacher, which is why
        // loadTeachers creates them before loading.
        loadTeachers();
    }

    /**
     * 加载老师数据
     */
    private void loadTeachers(){
        // 初始化老师列表
        initMyTeacherList();
        initConsultTeacherList();
        // 加载老师数据
        ((TeacherContract.TeacherPresenter) mvpPresenter).loadTeacher(searchName);
    }

    @OnClick({ R.id.iv_back, R.id.iv_right, R.id.layout_group,R.id.tv_myteacher_show,R.id.tv_consult_teacher_show })
    public void onSearchClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //点击搜索图标
            case R.id.iv_right:
                // onActivityResult does not check the request code, so any OK result is handled as
                // a search result.
                startActivityForResult(SearchActivity.newIntent(this, "contacts_worker_history"),1003);
                break;
            //点击查看群聊信息
            case R.id.layout_group:
                startActivity(new Intent(this, AppGroupActivity.class));
                break;
            case R.id.tv_myteacher_show:
                myTeacherExpanded = !myTeacherExpanded;
                if(myTeacherExpanded){
                    // setBounds is required because setCompoundDrawables draws using the
                    // drawable's bounds; without it the arrow would not appear.
                    Drawable teacherDrawable = getResources().getDrawable(R.mipmap.ic_down);
                    teacherDrawable.setBounds(0,0,teacherDrawable.getMinimumWidth(),teacherDrawable.getMinimumHeight());
                    tvMyTeacher_show.setCompoundDrawables(teacherDrawable,null,null,null);
                    rvMyTeacher.setVisibility(View.VISIBLE);
                } else {
                    Drawable teacherDrawable = getResources().getDrawable(R.mipmap.ic_right_notclick);
                    teacherDrawable.setBounds(0,0,teacherDrawable.getMinimumWidth(),teacherDrawable.getMinimumHeight());
                    tvMyTeacher_show.setCompoundDrawables(teacherDrawable,null,null,null);
                    rvMyTeacher.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_consult_teacher_show:
                //咨询老师
                consultExpanded = !consultExpanded;
                if(consultExpanded){
                    Drawable teacherDrawable = getResources().getDrawable(R.mipmap.ic_down);
                    teacherDrawable.setBounds(0,0,teacherDrawable.getMinimumWidth(),teacherDrawable.getMinimumHeight());
                    tv_consult_teacher_show.setCompoundDrawables(teacherDrawable,null,null,null);
                    rvConsultTeacher.setVisibility(View.VISIBLE);
                } else {
                    Drawable teacherDrawable = getResources().getDrawable(R.mipmap.ic_right_notclick);
                    teacherDrawable.setBounds(0,0,teacherDrawable.getMinimumWidth(),teacherDrawable.getMinimumHeight());
                    tv_consult_teacher_show.setCompoundDrawables(teacherDrawable,null,null,null);
                    rvConsultTeacher.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result counts; its name extra is shown in the search field and used as the
        // new filter.
        if(resultCode == RESULT_OK){
            searchName = data.getStringExtra("name");
            etSearch.setText(searchName);
            // 重新获取老师数据
            ((TeacherContract.TeacherPresenter) mvpPresenter).loadTeacher(searchName);
        }
    }

    /**
     * 实例化Presenter
     */
    protected TeacherContract.TeacherPresenter buildPresenter(){
        return new TeacherPresenter();
    }
    /**
     * 获取当前的View接口
     */
    protected TeacherContract.TeacherView getContactsView(){
        return this;
    }

    /**
     * Loading and hiding are deliberately empty, so no progress indicator is shown while teachers
     * load.
     */
    @Override
    public void showLoading(){

    }

    @Override
    public void hideLoading(){

    }

    /**
     * 显示获取老师信息的error
     * @see TeacherContract.TeacherView#showError(java.lang.Throwable)
     */
    @Override
    public void showError(Throwable e){
        defOnError(e);
    }

    /**
     * 显示获取的老师列表
     * --------------------老师列表 start-------------------------
     */
    @Override
    public void showTeacher(StudentTeacherEntity studentTeacherEntity){
        // The own-teacher list is replaced as received.
        myTeacherAdapter.setNewData(studentTeacherEntity.getMyTeacherlist());

        // An empty or null consult list is passed as null, which clears whatever was shown before.
        if(!CommonUtils2.isCollectionEmpty(studentTeacherEntity.getPshcholgConsultTeachers())){
            consultTeacherAdapter.setNewData(studentTeacherEntity.getPshcholgConsultTeachers());

        }else {
            consultTeacherAdapter.setNewData(null);
        }

    }

    /**
     * 初始化老师列表适配器
     */
    private void initMyTeacherList(){
        // A one-column grid, so the items stack like a vertical list.
        final MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(this,1);
        rvMyTeacher.setLayoutManager(linearLayoutManager);
        myTeacherAdapter = new TeacherAdapter(null);
        rvMyTeacher.setAdapter(myTeacherAdapter);
        //设置条目点击事件
        myTeacherAdapter.setOnItemClickListener(this::onMyTeacherClick);
    }

    /**
     * 老师列表条目点击
     */
    private void onMyTeacherClick(BaseQuickAdapter quickAdapter, View view, int position){
        TeacherEntity entity = (TeacherEntity) quickAdapter.getData().get(position);
        Log.e("teacher_info",entity.toString());
        startActivity(TeacherPersonalCardActivity.newIntent(this,entity));
    }
    private void initConsultTeacherList(){
        final MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(this,1);
        rvConsultTeacher.setLayoutManager(linearLayoutManager);
        consultTeacherAdapter = new ConsultTeacherAdapter(null);
        rvConsultTeacher.setAdapter(consultTeacherAdapter);
        //设置条目点击事件
        consultTeacherAdapter.setOnItemClickListener(this::onConsultTeacherClick);
    }
    /**
     * Does the same as onMyTeacherClick, without the log line.
     */
    private void onConsultTeacherClick(BaseQuickAdapter quickAdapter, View view, int position){
        TeacherEntity entity = (TeacherEntity) quickAdapter.getData().get(position);
        startActivity(TeacherPersonalCardActivity.newIntent(this,entity));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStudent(RequestTeacherEvent event){
        // Rebuilds both layout managers and adapters, discarding the old ones, then reloads with
        // the current searchName.
        loadTeachers();
    }
}

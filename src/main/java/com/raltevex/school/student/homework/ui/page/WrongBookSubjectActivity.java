/*
 * Lists the wrong-answer topics for one subject as a paged list built on BaseListActivity, titled
 * with the subject name. The subject entity from the Intent supplies the id for the adapter, for
 * the presenter's loadWrongSubjects call and for both navigation buttons: the right-hand practice
 * text opens ExerciseActivity and the knowledge button opens KnowledgeCollectionActivity. Results
 * arrive in showWrongSubjects or showError. A WrongListRefreshEvent, such as the one the detail
 * screen posts after a successful delete, triggers reload.
 */
package com.raltevex.school.student.homework.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.event.WrongListRefreshEvent;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;
import com.raltevex.school.student.homework.ui.adapter.WrongBookSubjectAdapter;
import com.raltevex.school.student.homework.ui.contract.WrongBookSubjectContract;
import com.raltevex.school.student.homework.ui.presenter.WrongTopicsPresenter2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/hw/WrongBookSubjectActivity")
public class WrongBookSubjectActivity extends BaseListActivity<WrongBookSubjectEntity, WrongBookSubjectContract.WrongBookSubjectPresenter,WrongBookSubjectContract.WrongBookSubjectView> implements WrongBookSubjectContract.WrongBookSubjectView {
    @Autowired(name = "object")
    SubjectEntity subjectEntity;
    private TextView practiceButton;
    private TextView knowledgeButton;
    private WrongBookSubjectAdapter wrongBookSubjectAdapter;

    /**
     * Asks the base class for EventBus use; the Event subscriber below relies on this to receive
     * refresh events.
     */
    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    /**
     * The presenter comes from bindViews, a protected hook that creates WrongTopicsPresenter2.
     */
    @Override
    protected WrongBookSubjectContract.WrongBookSubjectPresenter createPresenter() {
        return bindViews();
    }

    @Override
    protected WrongBookSubjectContract.WrongBookSubjectView getMvpView() {
        return createMvpView();
    }

    /**
     * The title depends on subjectEntity having been filled from the Intent extra.
     */
    @Override
    public String getTitleText() {
        return subjectEntity.getSubjectName();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_wrong_book_subject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        practiceButton = findViewById(R.id.tv_right);
        knowledgeButton = findViewById(R.id.tv_knowledge);

        practiceButton.setTextColor(getResources().getColor(R.color.primaryColor));
        practiceButton.setText("练习");

        practiceButton.setOnClickListener(view -> navigateToExercise(view));
        knowledgeButton.setOnClickListener(view -> navigateToKnowledge(view));
    }

    /**
     * Sends the subject id and the subject name as Serializable extras under "id" and "name".
     */
    private void navigateToExercise(View view) {
        ARouter.getInstance()
                .build("/hw/ExerciseActivity")
                .withSerializable("id",subjectEntity.getSubjectId())
                .withSerializable("name",subjectEntity.getSubjectName())
                .navigation();
    }

    /**
     * Sends only the subject id, under "subject_id".
     */
    private void navigateToKnowledge(View view) {

        ARouter.getInstance()
                .build("/hw/KnowledgeCollectionActivity")
                .withSerializable("subject_id", subjectEntity.getSubjectId())
                .navigation();

    }

    /**
     * The adapter is kept in a field so showWrongSubjects can read its data after each load.
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        wrongBookSubjectAdapter = new WrongBookSubjectAdapter(subjectEntity.getSubjectId());
        return wrongBookSubjectAdapter;
    }

    /**
     * Each request passes this view, the base list's pager and the subject id.
     */
    @Override
    public void loadData() {
        mvpPresenter.loadWrongSubjects(this, getPager(), subjectEntity.getSubjectId());

    }

    /**
     * This screen ignores clicks on rows and on their child views.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected WrongBookSubjectContract.WrongBookSubjectPresenter bindViews() {
        return new WrongTopicsPresenter2();
    }

    @Override
    public void showError(Throwable throwable) {
        onLoadError(throwable);
    }

    @Override
    public void showWrongSubjects(List<WrongBookSubjectEntity> list) {
        // The list is handed to the base list first. The knowledge button is hidden whenever the
        // list holds no topics.
        onDataReceived(list);
        // The check reads the adapter's data rather than list, so the button's visibility follows
        // whatever onDataReceived left in the adapter, not this page alone.
        if (CommonUtils2.isCollectionEmpty(wrongBookSubjectAdapter.getData())) {
            knowledgeButton.setVisibility(View.GONE);
        } else {
            knowledgeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Delivered on the main thread, so reload can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WrongListRefreshEvent event) {
        reload();
    }

    protected WrongBookSubjectContract.WrongBookSubjectView createMvpView() {
        return this;
    }
}

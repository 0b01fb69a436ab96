/*
 * Lists a student's exam results page by page and lets the user narrow them with a popup filter
 * (time range, exam type, courses) or a keyword search. initView builds the popup once, then asks
 * the presenter for the first load and for the filter options. showExamTypes and showCourseTypes
 * refill the option lists the popup adapters were built on, putting a "全部" entry with an empty id
 * first. applyFilters turns the adapter selections into timeMarkId, examTypeId and courseIds and
 * clears keyword before reloading. The search screen's result sets keyword instead, and loadData
 * passes all of these with the pager to loadAchievements.
 */
package com.raltevex.school.student.ui.page.achievement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.search.SearchActivity;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.AchievementEntity;
import com.raltevex.school.student.data.entity.CourseTypeEntity;
import com.raltevex.school.student.data.entity.ExamTypeEntity;
import com.raltevex.school.student.data.entity.TimeMarkEntity;
import com.raltevex.school.student.ui.adapter.AchievementAdapter;
import com.raltevex.school.student.ui.adapter.SelectableAdapter;
import com.raltevex.school.student.ui.contract.AchievementContract;
import com.raltevex.school.student.ui.presenter.AchievementPresenter;
import com.raltevex.school.student.ui.widget.MyGridView;
import com.raltevex.school.student.utils.PopupUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/app/AchievementActivity")
public class AchievementActivity extends BaseListActivity implements AchievementContract.View2 {

    /**
     * 条件弹出窗
     */
    private PopupWindow popupWindow = null;
    /**
     * Inflated once in initPopupViews and handed to every screen() call, so selections made in the
     * grids stay in place between openings of the popup.
     */
    private View popupView;
    TextView submitButton;
    TextView resetButton;
    MyGridView timeGrid;
    MyGridView typeGrid;
    MyGridView courseGrid;
    private SelectableAdapter timeAdapter;
    private SelectableAdapter  typeAdapter;
    private SelectableAdapter courseAdapter;

    /**
     * Fixed time options; the id of the chosen one is sent as timeMarkId, and "4" (本学年) sits first
     * so that index 0 matches the default value below.
     */
    private List<TimeMarkEntity> timeMarks = Arrays.asList(
            new TimeMarkEntity("4", "本学年"),
            new TimeMarkEntity("3", "本学期"),
            new TimeMarkEntity("2", "近一月"),
            new TimeMarkEntity("1", "近一周")

    );
    /**
     * These exact list objects are passed to the adapters in initPopupViews, so the option
     * callbacks clear and refill them in place rather than replacing them.
     */
    private List<ExamTypeEntity> examTypes = new ArrayList<>();
    private List<CourseTypeEntity> courseTypes = new ArrayList<>();

    /**
     * Defaults match the first time option; examTypeId stays null and courseIds null until filters
     * are applied, and null courseIds means no course restriction is sent.
     */
    private String timeMarkId = "4";
    private String examTypeId;
    private List<String> courseIds;
    /**
     * Set from the search screen's result and reset to empty whenever popup filters are applied.
     */
    private String keyword ="";

    @BindView(R.id.iv_right)
    ImageView mIvSearch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mIvSearch.setVisibility(View.VISIBLE);
        mIvSearch.setImageResource(R.mipmap.icon_search);
        // The adapters must exist before the presenter calls run, because the option callbacks
        // only refresh and preselect adapters that are already created.
        initPopupViews();
        ((AchievementContract.Presenter) mvpPresenter).load();
        ((AchievementContract.Presenter) mvpPresenter).loadOptions();
    }

    @Override
    public String getTitleText() {
        return "考试成绩";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AchievementAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AchievementEntity entity = (AchievementEntity) adapter.getItem(position);
        // The detail page receives the row's type and its id under the key "examination_id".
        ARouter.getInstance().build("/app/ScoreDetailActivity")
                .withSerializable("type", entity.getType())
                .withSerializable("examination_id", entity.getId()).navigation();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Called by the list base class for each load; it sends the current pager together with
     * whatever filter and keyword state the fields hold.
     */
    @Override
    public void loadData() {
        ((AchievementContract.Presenter) mvpPresenter).loadAchievements(getPager(), timeMarkId,examTypeId ,courseIds, keyword);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    public void showAchievements(List<AchievementEntity> data) {
        onDataReceived(data);
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showExamTypes(List<ExamTypeEntity> types) {
        // Guards a null list before the in-place clear and refill below.
        if (examTypes == null) {
            examTypes = new ArrayList<>();
        }
        // A "全部" entry with an empty id is inserted at index 0, which modifies the presenter's
        // list, so that list must accept insertion; choosing it makes applyFilters send "" as
        // examTypeId.
        ExamTypeEntity all = new ExamTypeEntity();
        all.setName("全部");
        all.setId("");
        types.add(0, all);
        examTypes.clear();
        examTypes.addAll(types);
        // Selects the "全部" entry by default once real options are present.
        if (typeAdapter != null) {
            typeAdapter.replaceItems(examTypes);
            typeAdapter.selectSingle(0);
        }
    }

    @Override
    public void showCourseTypes(List<CourseTypeEntity> types) {
        if (courseTypes == null) {
            courseTypes = new ArrayList<>();
        }
        // Same leading "全部" entry for courses, labelled through alias; its empty id is later left
        // out when courseIds is built.
        CourseTypeEntity courseTypeEntity = new CourseTypeEntity();
        courseTypeEntity.setAlias("全部");
        courseTypeEntity.setId("");
        types.add(0, courseTypeEntity);

        courseTypes.clear();
        courseTypes.addAll(types);
        if (courseAdapter != null) {
            courseAdapter.replaceItems(courseTypes);
            // Position 0 is selected through selectAll, the same call used by reset and by
            // clicking the first course tile.
            courseAdapter.selectAll(0);
        }
    }

    protected AchievementContract.View2 newView() {
        return this;
    }

    /**
     * The presenter comes from bindViews, so a subclass can override that method to supply another
     * AchievementContract.Presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return bindViews();
    }

    @Override
    protected LoadingView getMvpView() {
        return newView();
    }

    private void initPopupViews() {
        popupView = LayoutInflater.from(this).inflate(R.layout.pop_achievement, null);
        timeGrid = popupView.findViewById(R.id.time_grid);
        typeGrid = popupView.findViewById(R.id.type_grid);
        courseGrid = popupView.findViewById(R.id.course_grid);
        resetButton = popupView.findViewById(R.id.tv_reset);
        submitButton = popupView.findViewById(R.id.tv_submit);
        // last argument: 0 single choice, 1 multiple choice
        timeAdapter = new SelectableAdapter(timeMarks, this, 0);
        typeAdapter = new SelectableAdapter(examTypes, this, 0);
        courseAdapter = new SelectableAdapter(courseTypes, this, 1);

        timeGrid.setAdapter(timeAdapter);
        typeGrid.setAdapter(typeAdapter);
        courseGrid.setAdapter(courseAdapter);

        // Only the time grid is preselected here; the type and course grids get their first
        // selection when the options arrive.
        timeAdapter.selectSingle(0);
        resetButton.setOnClickListener(view -> resetFilters(view));
        submitButton.setOnClickListener(view -> applyFilters(view));

        timeGrid.setOnItemClickListener((parent, view, position, id) -> {
            onTimeItemClick(parent, view, position, id);
        });

        typeGrid.setOnItemClickListener((parent, view, position, id) -> {
            onTypeItemClick(parent, view, position, id);
        });

        courseGrid.setOnItemClickListener((parent, view, position, id) -> {
            onCourseItemClick(parent, view, position, id);
        });
    }

    /**
     * 重置筛选条件（单选、多选取消）
     */
    private void resetFilters(View view) {
        // Resets only what the grids show; the filter fields and the list stay unchanged until the
        // submit button is pressed.
        typeAdapter.selectSingle(0);
        typeAdapter.notifyDataSetChanged();
        timeAdapter.selectSingle(0);
        timeAdapter.notifyDataSetChanged();
        courseAdapter.selectAll(0);
        courseAdapter.notifyDataSetChanged();
    }
    /**
     * 弹出筛选窗点击事件
     */
    private void applyFilters(View view) {
        // Selections are read before the popup is dismissed; popupWindow is set by screen(), the
        // only way the submit button becomes visible.
        List timeSelected = timeAdapter.getSelected();
        List typeSelected = typeAdapter.getSelected();
        List courseSelected = courseAdapter.getSelected();
        popupWindow.dismiss();
        // With no time selection the value falls back to "4", the same default the field starts
        // with.
        if (!CommonUtils2.isCollectionEmpty(timeSelected)) { //时间单选
            timeMarkId = ((TimeMarkEntity)timeSelected.get(0)).getId();
        } else {

            timeMarkId = "4";
        }
        if (!CommonUtils2.isCollectionEmpty(typeSelected)) { //类型单选
            examTypeId = ((ExamTypeEntity)typeSelected.get(0)).getId();
        } else {
            examTypeId = "";
        }
        // Example: if 全部 (id "") plus courses with ids "7" and "9" are selected, courseIds becomes
        // ["7","9"]; 全部 alone gives an empty list, while no selection at all gives null.
        if (!CommonUtils2.isCollectionEmpty(courseSelected)) { //科目多选（全部）
            if (courseIds == null) {
                courseIds = new ArrayList<>();
            }
            courseIds.clear();
            for (CourseTypeEntity item : (List<CourseTypeEntity>)courseSelected) {
                if (!TextUtils.isEmpty(item.getId())) {
                    courseIds.add(item.getId());
                }
            }
        } else {
            courseIds = null;
        }
        // Applying filters discards any earlier search keyword, so the reload uses the popup
        // filters only.
        keyword ="";
        reload();
    }

    /**
     * 时间标签点击事件（单选）
     */
    private void onTimeItemClick(AdapterView adpater, View view, int position, long id) {
        timeAdapter.selectSingle(position);
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * 考试类型点击事件（单选）
     */
    private void onTypeItemClick(AdapterView adpater, View view, int position, long id) {
        typeAdapter.selectSingle(position);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 考试科目点击事件（多选）
     */
    private void onCourseItemClick(AdapterView adpater, View view, int position, long id) {
        // Tile 0 is the "全部" entry and goes through selectAll; every other tile toggles on its
        // own.
        if (position == 0) {
            courseAdapter.selectAll(position);
        } else {
            courseAdapter.toggleMulti(position);
        }
        courseAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.iv_right)
    public void search() {
        // onActivityResult checks only resultCode, so any result returned with RESULT_OK is
        // treated as a search keyword.
        startActivityForResult(SearchActivity.newIntent(this, "achievement"), 10011);
    }
    @OnClick(R.id.screen)
    void screen() {
        // Shows the shared popup view at the bottom, sized 331 by 555 dp converted to pixels, and
        // keeps the returned window so applyFilters can dismiss it.
        popupWindow = PopupUtils.showPopup(
                popupView,
                Gravity.BOTTOM, //设置显示位置
                this, //用于获取context
                PopupUtils.dpToPx(this, 331),  //dp值转为px
                PopupUtils.dpToPx(this, 555));
    }
    protected AchievementContract.Presenter bindViews() {
        return new AchievementPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned "name" extra becomes the keyword; the popup filter fields are left as they
        // were for the reload.
        if (resultCode == RESULT_OK) {
            keyword = data.getStringExtra("name");
            reload();
        }
    }

    @Override
    protected View createEmptyView() {
        // Shown by the list base class when no results come back.
        return new EmptyView(this, R.mipmap.classmates_test_empty, R.string.no_relevant_test_scores);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_achievement;
    }
}

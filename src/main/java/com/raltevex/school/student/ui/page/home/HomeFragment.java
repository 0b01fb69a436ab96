/*
 * Builds and refreshes the student home screen as a vertical stack of cards inside one
 * LinearLayout, driven by an MVP presenter. initView starts three presenter loads, and showHome
 * later clears the container and rebuilds it in this order: an optional carousel, the notice card,
 * then one card per server section in the order received. Cards that need later updates are tagged
 * "notice", "classSchedule" or "honourRoll", so showEmpty, showTimetable and the honour-roll event
 * handler can find them by scanning the container's children. Click handlers open other screens
 * through ARouter, some passing the permission entries that showHome caches in homeworkChild and
 * pushChild. EventBus handlers and onResume trigger further presenter reloads.
 */
package com.raltevex.school.student.ui.page.home;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.xiaoleilu.hutool.date.DateUtil;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseMvpFragment;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.UseChildrenEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.event.HonourRollEvent;
import com.raltevex.school.student.common.data.entity.event.RequestTeacherEvent;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.common.widget.LoadingLayout;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.data.entity.CourseEntity;
import com.raltevex.school.student.data.entity.HomeDataEntity;
import com.raltevex.school.student.data.entity.HomeEntity;
import com.raltevex.school.student.data.entity.TimeTableEntity;
import com.raltevex.school.student.homework.data.entity.event.RefreshHomeEvent;
import com.raltevex.school.student.ui.adapter.ChildListAdapter;
import com.raltevex.school.student.ui.adapter.HomeCourseAdapter;
import com.raltevex.school.student.ui.adapter.HomeworkAdapter;
import com.raltevex.school.student.ui.adapter.SubjectAdapter;
import com.raltevex.school.student.ui.adapter.WeekAdapter;
import com.raltevex.school.student.ui.home.HomeContract;
import com.raltevex.school.student.ui.usage.HomePresenter;
import com.raltevex.school.student.ui.widget.CarouselView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import jiguang.chat.receiver.JManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every mvpPresenter call casts to HomeContract.HomePresenter. That holds because createPresenter
 * returns createHomePresenter, so a subclass that overrides that factory must still return a
 * HomeContract.HomePresenter.
 */
public class HomeFragment extends BaseMvpFragment implements HomeContract.HomeView {

    /**
     * Shows the current student's name and anchors the child-switch popup. onChildSelected
     * compares its text with the picked student to skip reloading the same child.
     */
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    /**
     * Parent of every home card. showHome and showError2 clear it, and the tag-based lookups
     * iterate over its direct children only.
     */
    @BindView(R.id.ll_base_container_view)
    LinearLayout mLlBaseContainer;
    /**
     * Scrolled back to the top when an honour-roll event arrives, so the highlighted card comes
     * into view.
     */
    @BindView(R.id.sv_home_scroll)
    ScrollView mSvScroll;

    /**
     * Switches between content and error states. Its retry listener reruns loadHomeData.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    /**
     * Set by showChildPopup and dismissed in onChildSelected. The list that triggers
     * onChildSelected lives inside this popup, so the field is assigned before any selection can
     * happen.
     */
    private CustomPopWindow popupWindow;
    /**
     * Captured in initView before the first load, and every add* method depends on it. Cards are
     * inflated with a null parent, so the layout_* attributes on their XML roots are ignored and
     * addView applies LinearLayout defaults.
     */
    private LayoutInflater inflater;
    /**
     * Set only by getHonourRollEvent. Until then honourId stays null and onHonourItemClick does
     * nothing.
     */
    private String honourId;
    private String honourName;
    /**
     * Replaced each time a notice tab is chosen. showNoticeEmpty attaches its empty view to
     * whichever adapter this field holds at that moment.
     */
    private HomeNoticeAdapter noticeAdapter;
    /**
     * Permission entries found in showHome and passed as the "object" extra by navigateTo. They
     * are never reset, so an entry from an earlier rebuild survives if a later permission list
     * lacks it.
     */
    private UseChildrenEntity pushChild;
    private UseChildrenEntity homeworkChild;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. On older devices the window
        // keeps its default status bar; on newer ones content is laid out under the status bar and
        // the status-bar icons turn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Assigned before loadHomeData because the view callbacks that build cards use it.
        inflater = getLayoutInflater();
        loadHomeData();

        // Retrying fires the same three requests as the first load.
        loadingLayout.setOnRetryLoadListener(this::loadHomeData);
    }

    /**
     * Fires three independent presenter requests. Their results come back through the HomeView
     * callbacks such as showStudent and showHome, not as return values.
     */
    private void loadHomeData() {
        ((HomeContract.HomePresenter) mvpPresenter).loadStudentInfo(mContext);
        ((HomeContract.HomePresenter) mvpPresenter).loadSchedule(mContext);
        ((HomeContract.HomePresenter) mvpPresenter).loadUsage(mContext);
    }

    @Override
    public void showStudent(StudentEntity studentEntity) {
        // Runs on every student-info load, at start and on each RequestTeacherEvent, so the IM
        // login is repeated each time with the full student entity.
        tvStudentName.setText(studentEntity.getName());
        JManager.getInstance().imLogin(mContext, studentEntity);
    }

    @Override
    public void showStudents(List<StudentEntity> students) {
        // The student list returned by the presenter is shown as a drop-down under the name for
        // switching children.
        showChildPopup(students);
    }

    @Override
    public void showHome(List<HomeEntity> homeEntities, String proStyle, List<String> type, List<HomeDataEntity> sendObjectNoticeList, List<HomeDataEntity> pushNoticeList, boolean hasNoticeUnreadFlag) {
        // Content is shown before the empty check so that the loading or error state clears even
        // when no sections arrive. The early return keeps the previous cards and skips
        // dismissRunningDialog.
        loadingLayout.showContent();
        if (CommonUtils2.isCollectionEmpty(homeEntities)) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate cards. It also drops the
        // tagged cards that other methods look up.
        mLlBaseContainer.removeAllViews();

        // Scans every permission group's children. If several match the same identify, the last
        // one wins.
        for (UseEntity individualEntity : UserManager.getInstance().getChildPermissionEntity(getActivity())) {
            for (UseChildrenEntity entity : individualEntity.getChildren()) {
                switch (entity.getIdentify()) {
                    case "homeworkMgr":
                        homeworkChild = entity;
                        break;

                    case "pushAlert":
                        pushChild = entity;
                        break;

                    default:
                }
            }
        }


        // proStyle must be non-null. Only the exact value "carousel" adds the banner, and it goes
        // first so it sits above the notice card.
        if (proStyle.equals("carousel")) {
            addCarousel();
        }
        // homeEntities is non-empty at this point, so the notice card is always added, placed
        // after any carousel and before the sections.
        if (homeEntities.size() > 0) {
            addNoticeItem(type, sendObjectNoticeList, pushNoticeList, hasNoticeUnreadFlag);
        }
        // Sections are appended in server order. An identify not listed below adds no card.
        for (int i = 0; i < homeEntities.size(); i++) {
            switch (homeEntities.get(i).getIdentify()) {
                case "homework":
                    addHomeworkItem(homeEntities.get(i).getData(), homeEntities.get(i).getTitle());
                    break;
                // Passes the identify rather than the title as the card tag, which lets
                // showTimetable find this card later by "classSchedule".
                case "classSchedule":
                    //有首页课表的情况
                    addTimetableItem(homeEntities.get(i).getData(), homeEntities.get(i).getIdentify());
                    break;
                case "stuInAndOut":
                    addSchoolRecordItem(homeEntities.get(i).getData(), homeEntities.get(i).getTitle());
                    break;
                case "onlineSchoolExam-score":

                    addPerformanceItem(homeEntities.get(i).getData(), homeEntities.get(i).getTitle());
                    break;
                // Also passes the identify as the tag, so getHonourRollEvent can match
                // "honourRoll".
                case "honourRoll":
                    //荣誉榜
                    addHonourRollItem(homeEntities.get(i).getData(), homeEntities.get(i).getIdentify(), homeEntities.get(i).getTitle());
                    break;
                default:
                    break;
            }
        }
        dismissRunningDialog();
    }

    /**
     * 首页荣誉榜
     */
    private void addHonourRollItem(List<HomeDataEntity> data, String tag, String title) {
        // Builds the honour card from the first entry only; the other entries are not displayed.
        View homeHonourRollItem = inflater.inflate(R.layout.item_honour_roll, null);
        TextView tvHomeHonourRollName = homeHonourRollItem.findViewById(R.id.tv_title_name);
        TextView tvHomeHonourRollTime = homeHonourRollItem.findViewById(R.id.tv_start_time);

        if (!CommonUtils2.isCollectionEmpty(data)) {
            String createTime = data.get(0).getCreateTime();
            // A 19-character stamp is taken as a full "yyyy-MM-dd HH:mm:ss" value. substring(5)
            // drops the year and its dash, leaving "MM-dd HH:mm:ss", the same shape
            // getHonourRollEvent writes. A stamp of any other length is shown as received.
            if (createTime.length() == 19) {
                String date = createTime.substring(5);
                tvHomeHonourRollTime.setText(date);
            } else {
                tvHomeHonourRollTime.setText(data.get(0).getCreateTime());
            }

        }

        tvHomeHonourRollName.setText(title);

        // "More" opens the honour list. Tapping the card body opens a detail screen, but only once
        // honourId has been set.
        homeHonourRollItem.findViewById(R.id.ll_more).setOnClickListener(HomeFragment::onHonourMoreClick);
        homeHonourRollItem.findViewById(R.id.layout_exam_item).setOnClickListener(this::onHonourItemClick);
        // 以首页标识作tag,便于之后找到荣誉榜
        homeHonourRollItem.setTag(tag);
        //有荣誉的情况才显示首页荣誉榜
        if (!CommonUtils2.isCollectionEmpty(data)) {
            homeHonourRollItem.setVisibility(View.VISIBLE);
        } else {
            homeHonourRollItem.setVisibility(View.GONE);
        }
        // The card is added even while GONE, so getHonourRollEvent can still find it by tag and
        // reveal it.
        mLlBaseContainer.addView(homeHonourRollItem);
    }

    /**
     * 点击荣誉榜更多
     */
    private static void onHonourMoreClick(View v) {
        ARouter.getInstance().build("/hw/HonorListActivity").navigation();
    }

    /**
     * 点击荣誉榜
     */
    private void onHonourItemClick(View v) {
        // Without an id from an honour event there is nothing to open, so the tap is ignored.
        if (!TextUtils.isEmpty(honourId)) {
            ARouter.getInstance().build("/hw/HonorDetailActivity")
                    .withString("name", honourName)
                    .withString("id", honourId)
                    .navigation();
        }
    }

    /**
     * 添加考试成绩item
     *
     * @param data  成绩数据源
     * @param title 首页名称
     */
    private void addPerformanceItem(List<HomeDataEntity> data, String title) {
        // Shows the first exam of data, or a generic empty card when data is empty.
        View homeExamItem = inflater.inflate(R.layout.item_performance, null);

        TextView tvHomeExamName = homeExamItem.findViewById(R.id.tv_title_name);
        tvHomeExamName.setText(title);
        TextView tvExamDate = homeExamItem.findViewById(R.id.tv_start_time);
        TextView tvExamTime = homeExamItem.findViewById(R.id.tv_exam_time);
        TextView tvExamName = homeExamItem.findViewById(R.id.tv_exam_title);
        TextView tvExamType = homeExamItem.findViewById(R.id.tv_exam_type);
        RecyclerView rvSubject = homeExamItem.findViewById(R.id.rv_subject);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSubject.setLayoutManager(layoutManager);
        // examTime must be at least five characters long. The date label drops the first five
        // characters, while tvExamTime shows the full value.
        if (data.size() > 0) {
            tvExamDate.setText(data.get(0).examTime.substring(5));
            tvExamTime.setText(data.get(0).examTime);
            tvExamName.setText(data.get(0).getName());
            tvExamType.setText(data.get(0).examTypeName);
            List<CourseEntity> courses = data.get(0).courses;
            List<String> mData = new ArrayList<>();
            // Caps the subject chips at three. For example, five courses give the first three
            // aliases, and two courses give both.
            if (courses.size() > 3) {
                for (int k = 0; k < 3; k++) {
                    mData.add(courses.get(k).getAlias());
                }
            } else {
                for (int k = 0; k < courses.size(); k++) {
                    mData.add(courses.get(k).getAlias());
                }
            }

            SubjectAdapter subjectAdapter = new SubjectAdapter(mData);
            rvSubject.setAdapter(subjectAdapter);

            mLlBaseContainer.addView(homeExamItem);
        } else {
            // The empty state uses a separate generic card with its own title and "more" link.
            // That link opens the same achievement screen as the full card.
            View homeExamEmptyItem = inflater.inflate(R.layout.item_home_empty, null);
            ImageView ivHomeEmptyBg = homeExamEmptyItem.findViewById(R.id.iv_empty);
            ivHomeEmptyBg.setImageResource(R.mipmap.home_empty_03);
            TextView tvExamEmptyMsg = homeExamEmptyItem.findViewById(R.id.tv_empty_msg);
            tvExamEmptyMsg.setText("暂无相关考试成绩");
            mLlBaseContainer.addView(homeExamEmptyItem);
            TextView tvHomeExamEmptyName = homeExamEmptyItem.findViewById(R.id.tv_title_name);
            tvHomeExamEmptyName.setText(title);
            homeExamEmptyItem.findViewById(R.id.ll_more).setOnClickListener(HomeFragment::onEmptyPerformanceMoreClick);
        }
        homeExamItem.findViewById(R.id.ll_more).setOnClickListener(HomeFragment::onPerformanceMoreClick);
        homeExamItem.findViewById(R.id.layout_exam_item).setOnClickListener(v -> onPerformanceItemClick(data, v));
    }

    /**
     * 点击空状态成绩更多
     */
    private static void onEmptyPerformanceMoreClick(View v) {
        ARouter.getInstance().build("/app/AchievementActivity").navigation();
    }

    /**
     * 点击成绩更多
     */
    private static void onPerformanceMoreClick(View v) {
        ARouter.getInstance().build("/app/AchievementActivity").navigation();
    }

    /**
     * 点击成绩
     */
    private static void onPerformanceItemClick(List<HomeDataEntity> data, View v) {
        // Only the first exam is opened; its type and id go as serializable extras under "type"
        // and "examination_id".
        HomeDataEntity homeDataEntity = data.get(0);

        ARouter.getInstance().build("/app/ScoreDetailActivity")
                .withSerializable("type", homeDataEntity.getType())
                .withSerializable("examination_id", homeDataEntity.getId())
                .navigation();
    }

    /**
     * 添加出入校记录
     *
     * @param data  出入校数据源
     * @param title 首页标题
     */
    private void addSchoolRecordItem(List<HomeDataEntity> data, String title) {
        // Shows the latest gate record, or an empty card with the section title when there are
        // none.
        View homeSchoolRecordItem = inflater.inflate(R.layout.item_school_record, null);

        TextView tvHomeSchoolRecordName = homeSchoolRecordItem.findViewById(R.id.tv_title_name);
        TextView tvSchoolRecordTime = homeSchoolRecordItem.findViewById(R.id.tv_school_record_time);
        ImageView ivSchoolRecord = homeSchoolRecordItem.findViewById(R.id.iv_school_record);
        TextView tvType = homeSchoolRecordItem.findViewById(R.id.tv_type);
        TextView tvCandidTime = homeSchoolRecordItem.findViewById(R.id.tv_candid_time);
        tvHomeSchoolRecordName.setText(title);

        if (data.size() > 0) {
            String directionFlag = data.get(0).getDerectionFlag();
            String type;
            // A flag of "0" picks the entry label, and every other value picks the leaving label.
            // Switching on a null String throws NullPointerException.
            switch (directionFlag) {
                case "0":
                    type = "入校";
                    break;
                default:
                    type = "离校";
            }
            tvType.setText(getString(R.string.f_type, type));
            // Drops the first five characters of the create time, just as the honour and exam
            // cards do.
            tvSchoolRecordTime.setText(data.get(0).getCreateTime().substring(5));
            tvCandidTime.setText(getString(R.string.f_captured, data.get(0).getCapturedTime()));
            // The captured-image path is turned into a full URL by toResUrl, with
            // R.mipmap.outschool_bg passed as the default image.
            GlideUtils.loadImage(ivSchoolRecord, CommonUtils2.toResUrl(data.get(0).getCapturedImage()), R.mipmap.outschool_bg);
            mLlBaseContainer.addView(homeSchoolRecordItem);
        } else {
            View homeSchoolRecordEmptyItem = inflater.inflate(R.layout.item_home_empty, null);
            ImageView ivHomeEmptyBg = homeSchoolRecordEmptyItem.findViewById(R.id.iv_empty);
            ivHomeEmptyBg.setImageResource(R.mipmap.home_empty_03);
            TextView tvSchoolRecordEmptyMsg = homeSchoolRecordEmptyItem.findViewById(R.id.tv_empty_msg);
            tvSchoolRecordEmptyMsg.setText("暂无记录");
            TextView tvHomeSchoolRecordEmptyName = homeSchoolRecordEmptyItem.findViewById(R.id.tv_title_name);
            tvHomeSchoolRecordEmptyName.setText(title);
            mLlBaseContainer.addView(homeSchoolRecordEmptyItem);
            homeSchoolRecordEmptyItem.findViewById(R.id.ll_more).setOnClickListener(HomeFragment::onEmptySchoolRecordMoreClick);
        }

        // The "more" link, the card body and the empty card's link all open the same
        // attendance-record screen.
        homeSchoolRecordItem.findViewById(R.id.ll_more).setOnClickListener(HomeFragment::onSchoolRecordMoreClick);
        homeSchoolRecordItem.findViewById(R.id.layout_in_and_out_item).setOnClickListener(HomeFragment::onSchoolRecordItemClick);
    }

    /**
     * 点击空状态出入校更多
     */
    private static void onEmptySchoolRecordMoreClick(View v) {
        ARouter.getInstance().build("/user/SchoolAttendanceRecordActivity").navigation();
    }

    /**
     * 点击出入校更多
     */
    private static void onSchoolRecordMoreClick(View v) {
        ARouter.getInstance().build("/user/SchoolAttendanceRecordActivity").navigation();
    }

    /**
     * 点击出入校
     */
    private static void onSchoolRecordItemClick(View v) {
        ARouter.getInstance().build("/user/SchoolAttendanceRecordActivity").navigation();
    }

    /**
     * 添加作业
     *
     * @param data  作业数据源
     * @param title 首页名称
     */
    private void addHomeworkItem(List<HomeDataEntity> data, String title) {
        View homeWorkItem = inflater.inflate(R.layout.item_homework, null);

        TextView tvHomeworkName = homeWorkItem.findViewById(R.id.tv_title_name);
        tvHomeworkName.setText(title);
        RecyclerView rvHomeworkList = homeWorkItem.findViewById(R.id.rv_homework_list);
        rvHomeworkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty and is filled afterwards. When there is no homework the empty
        // view goes inside the list rather than replacing the card, so the title and "more" link
        // stay visible.
        HomeworkAdapter homeworkAdapter = new HomeworkAdapter(null);
        rvHomeworkList.setAdapter(homeworkAdapter);
        if (data.size() > 0) {
            homeworkAdapter.setNewData(data);
        } else {
            View homeworkEmptyView = inflater.inflate(R.layout.item_home_empty_view, null);
            ImageView ivHomeworkEmpty = homeworkEmptyView.findViewById(R.id.iv_empty);
            ivHomeworkEmpty.setImageResource(R.mipmap.home_empty_01);
            TextView tvEmptyMsg = homeworkEmptyView.findViewById(R.id.tv_empty_msg);
            tvEmptyMsg.setText("暂无作业，好好休息吧~");
            homeworkAdapter.setEmptyView(homeworkEmptyView);
        }

        mLlBaseContainer.addView(homeWorkItem);
        // Opens the full homework list, passing the homeworkMgr permission entry cached by
        // showHome, which may be null.
        homeWorkItem.findViewById(R.id.ll_more).setOnClickListener(this::onHomeworkMoreClick);
        // Status 2 is the value compared in onHomeworkChildClick. Items whose status equals it
        // open the detail screens, and any other status opens the result or report screens.
        homeworkAdapter.setOnItemChildClickListener((adapter, view, position) -> onHomeworkChildClick(2, adapter, view, position));
    }

    /**
     * 点击更多作业
     */
    private void onHomeworkMoreClick(View v) {
        navigateTo("/hw/HomeWorkActivity", homeworkChild);
    }

    /**
     * 作业点击
     */
    private static void onHomeworkChildClick(int status, BaseQuickAdapter adapter, View view, int position) {
        // Copies the item's homework object, student, id and complete time into a TaskEntity,
        // which travels as the serializable "object" extra.
        HomeDataEntity homeWork = (HomeDataEntity) adapter.getItem(position);
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setHomeworkObj(homeWork.getHomeworkObj());
        taskEntity.setStudent(homeWork.getStudent());
        taskEntity.setId(homeWork.getId());
        taskEntity.setCompleteTime(homeWork.getCompleteTime());
        // Homework whose type matches neither the online nor the offline constant does nothing
        // when tapped.
        if (homeWork.getHomeworkObj().getType() == Constant.TASK_TYPE_ONLINE) {
            if (homeWork.getStatus() == status) {
                ARouter.getInstance().build("/hw/OnLineDetailActivity")
                        .withString("type", "home")
                        .withSerializable("object", taskEntity)
                        .navigation();
            } else {
                // The result screen receives plain strings: the publish time goes under "other"
                // and the homework end time under "complete_time".
                ARouter.getInstance().build("/hw/AnswerSheetResultActivity")
                        .withString("Entrance", "Home")
                        .withString("title", taskEntity.getHomeworkObj().getHomeworkName())
                        .withString("name", homeWork.getStudentName())
                        .withString("type", taskEntity.getHomeworkObj().getSubjectName())
                        .withString("student_id", homeWork.getStudentId())
                        .withString("id", homeWork.getHomeworkObj().getId())
                        .withString("other", taskEntity.getHomeworkObj().getPublishTime())
                        .withString("complete_time", taskEntity.getHomeworkObj().getEndTime())
                        .navigation();
            }
        } else if (homeWork.getHomeworkObj().getType() == Constant.TASK_TYPE_OFFLINE) {
            // Offline items pass the homework id as "id" and the student id as "id1" to both
            // target screens.
            if (homeWork.getStatus() == status) {
                ARouter.getInstance().build("/hw/OfflineTaskDetailActivity")
                        .withSerializable("object", taskEntity)
                        .withString("type", "home")
                        .withString("id", homeWork.getHomeworkObj().getId())
                        .withString("id1", homeWork.getStudentId())
                        .navigation();
            } else {
                ARouter.getInstance().build("/hw/OffLineReportActivity")
                        .withString("id", homeWork.getHomeworkObj().getId())
                        .withString("id1", homeWork.getStudentId())
                        .navigation();
            }
        }
    }

    /**
     * 添加首页课表
     *
     * @param data 课表的数据源
     * @param tag  首页的标识
     */
    private void addTimetableItem(List<HomeDataEntity> data, String tag) {
        // Tagged and added to the container before it is filled, so showTimetable can later find
        // it by "classSchedule".
        View timeTableItem = inflater.inflate(R.layout.item_timetable, null);
        timeTableItem.setTag(tag);
        mLlBaseContainer.addView(timeTableItem);

        //获取当前周是一周中的第几天
        String now = DateUtils.formatDateTime(DateUtil.date());
        // currentDay is the weekday index of the formatted current time. WeekAdapter uses it for
        // its highlight, and onWeekItemClick compares it with position + 1 to decide whether the
        // tapped day is today.
        int currentDay = DateUtils.getWeekdayIndex(now);
        Date nowDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);

        RecyclerView rvTimetableList = timeTableItem.findViewById(R.id.rv_timetable_list);

        RecyclerView rvWeekList = timeTableItem.findViewById(R.id.rv_week);
        // Seven columns hold the seven weekday labels, Monday to Sunday, in a single row.
        rvWeekList.setLayoutManager(new GridLayoutManager(mContext, 7));
        List<String> weekList = new ArrayList<>();
        weekList.add("一");
        weekList.add("二");
        weekList.add("三");
        weekList.add("四");
        weekList.add("五");
        weekList.add("六");
        weekList.add("日");
        WeekAdapter weekAdapter = new WeekAdapter(R.layout.item_home_week_item, weekList, currentDay);
        rvWeekList.setAdapter(weekAdapter);
        // The click handler captures currentDay and this adapter so it can move the highlight.
        weekAdapter.setOnItemClickListener((adapter, view, position) -> onWeekItemClick(currentDay, weekAdapter, adapter, view, position));

        TextView tvSubjectNum = timeTableItem.findViewById(R.id.tv_subject_num);
        TextView tvWeekMore = timeTableItem.findViewById(R.id.tv_home_item_more);
        ImageView ivMore = timeTableItem.findViewById(R.id.iv_more);
        // Lessons are laid out two per row.
        rvTimetableList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        HomeCourseAdapter timetableAdapter = new HomeCourseAdapter(null);
        rvTimetableList.setAdapter(timetableAdapter);
        // A null list shows a count of 0 and hides the arrow. An empty list takes the else branch
        // instead, also showing 0, with the no-more label.
        if (data == null) {
            tvWeekMore.setText("暂时没有课表");
            ivMore.setVisibility(View.GONE);
            tvSubjectNum.setText(Html.fromHtml("今日共有 <font color='#4DDFC9'>" + 0 + "</font> 节课"));
        } else {
            // The count always shows the full number of lessons, even when only four are listed.
            tvSubjectNum.setText(Html.fromHtml("今日共有 <font color='#4DDFC9'>" + data.size() + "</font> 节课"));
            List<TimeTableEntity> total = new ArrayList<>();
            List<TimeTableEntity> more = new ArrayList<>();
            // Converts each entry into a TimeTableEntity, copying only the lesson number, course
            // name and class name.
            for (HomeDataEntity dataEntity : data) {
                TimeTableEntity timeTableEntity = new TimeTableEntity();
                timeTableEntity.setNumberName(dataEntity.getNumberName());//第几节课
                timeTableEntity.setCourseName(dataEntity.getCourseName());//课程名
                timeTableEntity.setGradeNameClassName(dataEntity.getGradeNameClassName());//几年级几班
                total.add(timeTableEntity);
            }
            // More than four lessons shows the first four plus an expand link. For example, six
            // lessons list four, and tapping expand lists all six.
            if (data.size() > 4) {
                tvWeekMore.setText("展开查看");
                for (int i = 0; i < 4; i++) {
                    more.add(total.get(i));
                }
                // The lambda captures the same more and total lists, and expandTimetableList
                // mutates more in place.
                tvWeekMore.setOnClickListener(v -> expandTimetableList(more, total, timetableAdapter, tvWeekMore, ivMore, v));
            } else {
                // Four or fewer lessons are all listed, and the arrow is hidden.
                more.addAll(total);
                ivMore.setVisibility(View.GONE);
                tvWeekMore.setText("没有更多了");
            }
            timetableAdapter.setNewData(more);
        }
    }

    /**
     * 点击周的item
     */
    private void onWeekItemClick(int currentDay, WeekAdapter weekAdapter, BaseQuickAdapter adapter, View view, int position) {
        ((HomeContract.HomePresenter) mvpPresenter).loadTimetable(mContext, position + 1, currentDay == (position + 1));
        // Requests the tapped weekday (position 0 means week 1) and flags it as today when it
        // equals currentDay; the lessons arrive later in showTimetable. The highlight moves
        // immediately, and notifyDataSetChanged redraws all seven cells so the old selection
        // clears.
        weekAdapter.setSelectedIndex(position);
        weekAdapter.notifyDataSetChanged();
    }

    /**
     * 展开更多课表
     */
    private static void expandTimetableList(List<TimeTableEntity> more, List<TimeTableEntity> total, HomeCourseAdapter timetableAdapter, TextView tvWeekMore, ImageView rightImage, View v) {
        // Refills the shared more list with every lesson, then hands it back to the adapter.
        // Afterwards the link reads no-more and the arrow is hidden, but the link's click listener
        // stays attached.
        more.clear();
        more.addAll(total);
        timetableAdapter.setNewData(more);
        timetableAdapter.notifyDataSetChanged();
        tvWeekMore.setText("没有更多了");
        rightImage.setVisibility(View.GONE);
    }

    /**
     * 添加通知
     */
    private void addNoticeItem(List<String> type, List<HomeDataEntity> sendObjectNotice, List<HomeDataEntity> pushNotice, boolean hasNoticeUnreadFlag) {
        // Builds the two-tab notice card. It is tagged "notice" so showEmpty can toggle its unread
        // dot later.
        View noticeItem = inflater.inflate(R.layout.item_notification, null);

        mLlBaseContainer.addView(noticeItem);
        noticeItem.setTag("notice");

        TextView tvNotice = noticeItem.findViewById(R.id.tv_notice);
        // 默认选中通知标签
        tvNotice.setTextSize(16);
        // The school-notice tab starts selected, in 16sp green, and its list is loaded first.
        tvNotice.setTextColor(getResources().getColor(R.color.green));
        TextView tvProclamation = noticeItem.findViewById(R.id.tv_proclamation);
        RecyclerView rvNoticeList = noticeItem.findViewById(R.id.rv_notice_list);
        View point = noticeItem.findViewById(R.id.view_notice_dot);
        // Shows the unread dot only when the presenter reported unread notices.
        if (hasNoticeUnreadFlag) {
            point.setVisibility(View.VISIBLE);
        } else {
            point.setVisibility(View.GONE);
        }
        rvNoticeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // type must contain at least one entry. Its first element sets the adapter type, while the
        // list shown is always sendObjectNotice.
        noticeAdapter = new HomeNoticeAdapter(null, type.get(0));
        rvNoticeList.setAdapter(noticeAdapter);
        // showNoticeEmpty attaches its view to noticeAdapter, so the adapter must be assigned
        // first, as it is above.
        if (sendObjectNotice.size() > 0) {
            noticeAdapter.setNewData(sendObjectNotice);
        } else {
            showNoticeEmpty();
        }
        // A tab is made visible only when its type string appears in type; nothing here hides a
        // tab.
        for (String s : type) {
            switch (s) {
                case "schoolNotifySendObject":
                    tvNotice.setVisibility(View.VISIBLE);
                    break;
                case "schoolPush":
                    tvProclamation.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
        // Both tab listeners capture the lists from this call. Switching tabs shows data from the
        // latest showHome without a new request.
        tvNotice.setOnClickListener(v -> onSchoolNoticeTabClick(tvNotice, tvProclamation, rvNoticeList, sendObjectNotice, v));
        tvProclamation.setOnClickListener(v -> onPushTabClick(tvProclamation, tvNotice, rvNoticeList, pushNotice, v));
        // Opens the notice screen, passing the pushAlert permission entry, which may be null.
        noticeItem.findViewById(R.id.fl_more).setOnClickListener(this::onNoticeMoreClick);
    }

    /**
     * 点击学校通知
     */
    private void onSchoolNoticeTabClick(TextView tvNotice, TextView tvProclamation, RecyclerView rvNoticeList, List<HomeDataEntity> sendObjectNotice, View v) {
        // Swaps the selected style, 16sp green for the chosen tab and 12sp gray for the other,
        // then rebuilds the list for the chosen type.
        tvNotice.setTextSize(16);
        tvNotice.setTextColor(getResources().getColor(R.color.green));
        tvProclamation.setTextSize(12);
        tvProclamation.setTextColor(getResources().getColor(R.color.text_gray_light));
        setNoticeList(rvNoticeList, sendObjectNotice, "schoolNotifySendObject");
    }

    /**
     * 点击学校推送
     */
    private void onPushTabClick(TextView tvProclamation, TextView tvNotice, RecyclerView rvNoticeList, List<HomeDataEntity> pushNotice, View v) {
        // Mirror of the notice-tab handler with the two tabs reversed.
        tvProclamation.setTextSize(16);
        tvProclamation.setTextColor(getResources().getColor(R.color.green));
        tvNotice.setTextSize(12);
        tvNotice.setTextColor(getResources().getColor(R.color.text_gray_light));
        setNoticeList(rvNoticeList, pushNotice, "schoolPush");
    }

    /**
     * 点击通知更多
     */
    private void onNoticeMoreClick(View v) {
        navigateTo("/app/NoticeActivity", pushChild);
    }

    /**
     * 通知显示空状态
     */
    private void showNoticeEmpty() {
        // Builds a fresh empty view each time and installs it on the current noticeAdapter.
        View homeNoticeEmptyItem = inflater.inflate(R.layout.item_home_empty_view, null);
        ImageView ivHomeEmptyBg = homeNoticeEmptyItem.findViewById(R.id.iv_empty);
        ivHomeEmptyBg.setImageResource(R.mipmap.home_empty_04);
        TextView tvNoticeEmptyMsg = homeNoticeEmptyItem.findViewById(R.id.tv_empty_msg);
        tvNoticeEmptyMsg.setText("暂未接收到新通知");
        noticeAdapter.setEmptyView(homeNoticeEmptyItem);
    }

    /**
     * 设置通知
     */
    private void setNoticeList(RecyclerView rvNoticeList, List<HomeDataEntity> data, String type) {
        // A new adapter is created on every tab switch because the type string is fixed at
        // construction. Assigning the field first means showNoticeEmpty targets the adapter now on
        // screen.
        noticeAdapter = new HomeNoticeAdapter(null, type);
        rvNoticeList.setAdapter(noticeAdapter);
        if (data.size() > 0) {
            noticeAdapter.setNewData(data);
            noticeAdapter.notifyDataSetChanged();
        } else {
            showNoticeEmpty();
        }
    }

    /**
     * 添加轮播图
     */
    private void addCarousel() {
        CarouselView carouselView = new CarouselView(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts a fixed 151dp height to pixels. requireNonNull throws if the fragment is no
        // longer attached to an activity.
        lp.height = org.xclcharts.common.DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 151);
        mLlBaseContainer.addView(carouselView, lp);
        // Shows two built-in banner images.
        carouselView.setImage(new int[]{R.mipmap.home_banner_01, R.mipmap.home_banner_02});
    }


    @Override
    public void showTimetable(List<TimeTableEntity> data, int week, boolean isToday) {
        // Refreshes only the card tagged "classSchedule". If showHome added no timetable card, the
        // reply is dropped.
        for (int i = 0; i < mLlBaseContainer.getChildCount(); i++) {
            View view = mLlBaseContainer.getChildAt(i);
            if ("classSchedule".equals(view.getTag())) {
                RecyclerView rvTimetableList = view.findViewById(R.id.rv_timetable_list);
                // Installs a fresh layout manager and adapter on every reply instead of reusing
                // the ones from addTimetableItem.
                rvTimetableList.setLayoutManager(new GridLayoutManager(mContext, 2));
                HomeCourseAdapter timetableAdapter = new HomeCourseAdapter(null);
                rvTimetableList.setAdapter(timetableAdapter);
                List<TimeTableEntity> more = new ArrayList<>();
                // 展开
                TextView tvWeekMore = view.findViewById(R.id.tv_home_item_more);
                // 箭头
                ImageView ivMore = view.findViewById(R.id.iv_more);
                // 课节数
                TextView tvSubjectNum = view.findViewById(R.id.tv_subject_num);
                // The heading says "today" when isToday is set. Otherwise it uses weekdayName with
                // the week number as a string, for example week 3 passed as "3".
                String title = isToday ? "今日" : DateUtils.weekdayName(week + "");
                tvSubjectNum.setText(Html.fromHtml(title + "共有 <font color='#4DDFC9'>" + data.size() + "</font> 节课"));
                // Uses the same four-lesson cutoff as addTimetableItem. The arrow is made visible
                // again because an earlier reply or expansion may have hidden it.
                if (data.size() > 4) {
                    tvWeekMore.setText("展开查看");
                    ivMore.setVisibility(View.VISIBLE);
                    for (int j = 0; j < 4; j++) {
                        more.add(data.get(j));
                    }
                    // The expand lambda captures this reply's lists. The listener set by the
                    // previous reply is replaced, but it is not removed when this reply has four
                    // or fewer lessons.
                    tvWeekMore.setOnClickListener(v -> expandTimetableView(more, data, timetableAdapter, tvWeekMore, ivMore, v));
                } else {
                    more.addAll(data);
                    ivMore.setVisibility(View.GONE);
                    tvWeekMore.setText("没有更多了");
                }
                timetableAdapter.setNewData(more);
            }
        }
    }

    /**
     * 展开课表周
     */
    private static void expandTimetableView(List<TimeTableEntity> more, List<TimeTableEntity> total, HomeCourseAdapter timetableAdapter, TextView tvWeekMore, ImageView rightImage, View v) {
        // Same steps as expandTimetableList: refill more with every lesson, redraw, then show the
        // no-more state.
        more.clear();
        more.addAll(total);
        timetableAdapter.setNewData(more);
        timetableAdapter.notifyDataSetChanged();
        tvWeekMore.setText("没有更多了");
        rightImage.setVisibility(View.GONE);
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
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return getHomeView();
    }

    /**
     * Tapping the student name asks the presenter to load. The child popup itself opens from
     * showStudents.
     */
    @OnClick({R.id.tv_student_name})
    public void onViewClicked() {
        ((HomeContract.HomePresenter) mvpPresenter).loadNotices(getActivity());
    }

    private void showChildPopup(List<StudentEntity> students) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.home_pw_list, null);
        setupChildList(contentView, students);
        // The popup is sized to its content, is focusable, dims the background to 0.7 alpha, and
        // drops down directly under the name.
        popupWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(tvStudentName, 0, 0);
    }

    /**
     * 设置小孩列表
     */
    private void setupChildList(View contentView, List<StudentEntity> students) {
        RecyclerView childList = contentView.findViewById(R.id.rv);
        childList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ChildListAdapter childListAdapter = new ChildListAdapter(students);
        childList.setAdapter(childListAdapter);
        // The popup list shows the students passed to showStudents, and a tap selects that child.
        childListAdapter.setOnItemClickListener((adapter, view, position) -> onChildSelected(adapter, view, position));
    }

    /**
     * 点击切换小孩
     */
    private void onChildSelected(BaseQuickAdapter adapter, View view, int position) {
        // The popup closes on every pick. If the picked name matches the displayed name, nothing
        // reloads; otherwise the presenter loads modules for the picked student's id.
        StudentEntity student = (StudentEntity) adapter.getItem(position);
        popupWindow.dissmiss();
        if (tvStudentName.getText().toString().equals(student.getName())) {
            return;
        }
        ((HomeContract.HomePresenter) mvpPresenter).loadModules(getActivity(), student.getId());
    }

    /**
     * 页面跳转
     */
    private void navigateTo(String activityName, UseChildrenEntity entity) {
        // entity can be null when no matching permission child was found in showHome.
        ARouter.getInstance().build(activityName).withSerializable("object", entity).navigation();
    }

    /**
     * Protected factories let a subclass supply a different view or presenter. createPresenter and
     * getMvpView both delegate to them.
     */
    protected HomeContract.HomeView getHomeView() {
        return this;
    }

    protected HomeContract.HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    protected boolean getNeedEventBus() {
        // Opts this fragment into EventBus, which the three @Subscribe handlers below need in
        // order to receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshHomeEvent(RefreshHomeEvent event) {
        ((HomeContract.HomePresenter) mvpPresenter).loadUsage(getActivity());

        // After the usage reload is requested, the name is refreshed from the child stored in
        // UserManager, not from the server.
        StudentEntity childEntity = UserManager.getInstance().getChildEntity(mContext);
        tvStudentName.setText(childEntity.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInfo(RequestTeacherEvent requestTeacherEvent) {
        ((HomeContract.HomePresenter) mvpPresenter).loadStudentInfo(mContext);
    }

    @Override
    public void onResume() {
        // Asks the presenter for the student each time the fragment resumes, not only on first
        // load.
        super.onResume();
        ((HomeContract.HomePresenter) mvpPresenter).loadStudent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHonourRollEvent(HonourRollEvent honourRollEvent) {
        // Scans for the card tagged "honourRoll" and stops at the first match.
        for (int i = 0; i < mLlBaseContainer.getChildCount(); i++) {
            View itemView = mLlBaseContainer.getChildAt(i);
            if ("honourRoll".equals(itemView.getTag())) {
                // The card is shown even when hasHonor is false; only the message, time and id
                // need an honour.
                itemView.setVisibility(View.VISIBLE);
                if (honourRollEvent.hasHonor) {
                    TextView tvHonourRoll = itemView.findViewById(R.id.tv_honor_type_name);
                    TextView tvHonourTime = itemView.findViewById(R.id.tv_start_time);
                    String message = "恭喜！您的孩子表现优异，被选中班级 " + honourRollEvent.typeName + "，快去看看吧！";
                    tvHonourRoll.setText(message);

                    // The time uses "MM-dd HH:mm:ss", the same shape addHonourRollItem makes by
                    // trimming a full stamp.
                    String now = DateUtils.formatNow("MM-dd HH:mm:ss");
                    tvHonourTime.setText(now);
                    // Keeping the id and name here is what enables the card's detail tap.
                    honourId = honourRollEvent.id;
                    honourName = honourRollEvent.typeName;
                    // Scrolls to the top so the refreshed card is visible.
                    mSvScroll.scrollTo(0, 0);
                }
                break;
            }
        }
    }

    @Override
    protected void showError() {
        loadingLayout.showError();
    }

    @Override
    protected void showNetWorkError() {
        // Switches to the network-error layout before showing the error state. The layout then
        // stays in place for any later showError call.
        loadingLayout.setErrorView(R.layout.activity_networkerror);
        loadingLayout.showError();
    }

    @Override
    public void showError2(Throwable error) {
        // After the shared error handling, the cards are removed so stale data is not left on
        // screen.
        defOnError(error);
        mLlBaseContainer.removeAllViews();
    }

    @Override
    public void showFailure(Throwable e) {
        // Shows the failure's message as a toast; the cards stay as they are.
        ToastUtils.showToast(mContext, e.getMessage());
    }

    @Override
    public void showEmpty(boolean showDot) {
        // Ignores calls that arrive while the container field is not set.
        if (mLlBaseContainer == null) {
            return;
        }
        // Toggles the unread dot on the notice card. With no notice card in the container the call
        // changes nothing.
        for (int i = 0; i < mLlBaseContainer.getChildCount(); i++) {
            View view = mLlBaseContainer.getChildAt(i);

            if ("notice".equals(view.getTag())) {
                view.findViewById(R.id.view_notice_dot).setVisibility(showDot ? View.VISIBLE : View.GONE);
            }
        }
    }
}

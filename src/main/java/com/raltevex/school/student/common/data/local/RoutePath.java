/*
 * Lists route strings for screens, each of the form /group/name, where the first segment groups
 * screens by module such as app, hw, user, attendance, contacts, dormitory, elective and jg. As
 * static final literals the values are inlined into callers at compile time, so changing one means
 * rebuilding every class that uses it.
 */
package com.raltevex.school.student.common.data.local;

public class RoutePath {
    /**
     * 登录页
     */
    public static final String PATH_LOGIN = "/app/LoginActivity";

    /**
     * 绑定孩子
     */
    public static final String PATH_BIND_CHILD = "/app/BindChildActivity";

    /**
     * 主页面
     */
    public static final String PATH_MAIN = "/app/MainActivity";

    /**
     * 通知中心
     */
    public static final String PATH_NOTICE = "/app/NoticeActivity";

    /**
     * 消息推送跳转通知中心详情
     */
    public static final String PATH_JG_SYSTEM_NOTICE = "/app/SystemNoticeActivity";

    /**
     * The honor list and honor detail routes sit in the hw group with the homework screens, not in
     * app.
     */
    public static final String PATH_HONOR_LIST = "/hw/HonorListActivity";
    public static final String PATH_HONOR_DETAIL_LIST = "/hw/HonorDetailActivity";

    /**
     * The constant is named for the wrong book, but the value points at ExerciseActivity.
     */
    public static final String PATH_WRONG_BOOK_EXERCISE = "/hw/ExerciseActivity";

    public static final String PATH_WRONG_BOOK_SUBJECT = "/hw/WrongBookSubjectActivity";

    public static final String PATH_OFFLINE_REPORT = "/hw/OffLineReportActivity";//离线作业查看报告

    public static final String PATH_ONLINE = "/hw/OnLineDetailActivity";//线上作业详情

    /**
     * Offline detail shares the hw group with the offline report and offline-to-finish routes.
     */
    public static final String PATH_OFFLINE_DETAIL = "/hw/OfflineTaskDetailActivity";

    /**
     * homework
     */
    public static final String PATH_HOMEWORK = "/hw/HomeWorkActivity";

    public static final String PATH_KNOWLEDGE_COLLECTION = "/hw/KnowledgeCollectionActivity";

    public static final String PATH_TOPIC_DETAIL = "/hw/TopicDetailActivity";

    /**
     * Shares the LoginActivity name with PATH_LOGIN but differs by group, so the two are separate
     * routes.
     */
    public static final String PATH_JG_LOGIN = "/jg/LoginActivity";

    /**
     * The resource route is in the app group, while its player route, PATH_RESOURCE_PLAYER, is in
     * user.
     */
    public static final String PATH_RESOURCE = "/app/ResourceActivity";

    public static final String PATH_WEB = "/app/WebActivit";

    /**
     * Image detail sits in app beside PATH_SPACE_INDEX and PATH_SPACE_TEXT_DETAIL.
     */
    public static final String PATH_IMG_DETAIL = "/app/SpaceImgDetailActivity";

    /**
     * Unlike the other routes, the name segment is lowercase and has no Activity suffix.
     */
    public static final String PATH_MINE = "/user/mine";
    // 成绩汇报
    public static final String PATH_SCORE_REPORTING = "/app/ScoreReportingActivity";
    // 成绩汇总
    public static final String PATH_SCORE_DETAIL = "/app/ScoreDetailActivity";
    // 联系人
    public static final String PATH_CONTACTS_ACTIVITY = "/contacts/ContactsActivity";
    // 请假
    public static final String PATH_STUDENT_LEAVE = "/attendance/LeaveActivity";
    // 来访记录
    public static final String PATH_VISITOR_LIST = "/attendance/VisitorListActivity";
    // 帮助
    public static final String PATH_HELP = "/user/HelpActivity";
    /**
     * Settings sits in the user group beside help, feedback and about.
     */
    public static final String PATH_SETTING = "/user/SettingsActivity";
    // 成绩详情
    public static final String PATH_PERFORMANCE_DETAILS = "/user/PerformanceDetailsActivity";
    //主题通知
    public static final String PATH_NOTICE_DETAIL = "/app/NoticeDetailActivity";
    //校园通知
    public static final String PATH_SCHOOL_NOTICE = "/app/SchoolNoticeActivity";
    //校园通知详情
    public static final String PATH_SCHOOL_NOTICE_DETAILS = "/app/SchoolNoticeDetailsActivity";

    // feedBack
    public static final String PATH_FEED_BACK = "/user/FeedBackActivity";

    // 学生评价
    public static final String PATH_STUDENT_EVALUATE = "/user/StudentEvaluateActivity";
    // 学生评教列表
    public static final String PATH_STUDENT_TEACHING_EVALUATION_LIST = "/user/StudentTeachingEvaluationListActivity";
    // 学生评教详情
    public static final String PATH_STUDENT_TEACHING_EVALUATION_DETAILS = "/user/StudentTeachingEvaluationDetailsActivity";
    // 学生评教
    public static final String PATH_STUDENT_TEACHING_EVALUATION = "/user/StudentTeachingEvaluationActivity";

    // 学生评价详情
    public static final String PATH_STUDENT_EVALUATE_DETAILS = "/user/StudentEvaluateDetailsActivity";
    // 重置
    public static final String PATH_SET_NEW_PWD = "/user/SetNewPwdActivity";
    public static final String PATH_RESOURCE_PLAYER = "/user/PlayerActivity";
    // 我的收藏
    public static final String PATH_MY_COLLECTION = "/user/MyCollectionActivity";

    /**
     * Student record and child record are two separate routes with different names, both in user.
     */
    public static final String PATH_STUDENT_RECORD = "/user/StudentRecordActivity";

    public static final String PATH_CHILD_RECORD = "/user/ChildRecordActivity";

    public static final String PATH_ABOUT = "/user/AboutActivity";

    /**
     * The constant says card attendance, but the value names StudentAttendanceActivity in app;
     * PATH_SCHOOLATTENDANCERECORD is a different route in user.
     */
    public static final String PATH_CARD_ATTENDANCE = "/app/StudentAttendanceActivity";

    // 我的孩子
    public static final String PATH_MY_CHILD = "/user/MyChildActivity";

    public static final String PATH_SCHOOLATTENDANCERECORD = "/user/SchoolAttendanceRecordActivity";

    // 学校公告
    public static final String PATH_SCHOOL_PROCLAMATION = "/app/SchoolProclamationActivity";

    // 成就页面
    public static final String PATH_ACHIEVEMENT = "/app/AchievementActivity";

    /**
     * The answer sheet result is in hw, while the two topic analysis routes below are in app.
     */
    public static final String PATH_ANSWER_SHEET_RESULT = "/hw/AnswerSheetResultActivity";

    public static final String PATH_TOPIC_ANALYSIS = "/app/TopicAnalysisActivity";

    public static final String PATH_TOPIC_ANALYSIS_DETAIL = "/app/AnswerSheetTopicDetailActivity";

    public static final String PATH_SPACE_INDEX = "/app/SpaceIndexActivity";

    public static final String PATH_SPACE_TEXT_DETAIL = "/app/SpaceTextDetailActivity";

    public static final String PATH_PUBLISH_COMMENT = "/app/PublishCommentActivity";

    public static final String PATH_OFFLINE_TO_FINISH = "/hw/OfflineToFinishActivity";
    public static final String PATH_PAPERDETAILSACTIVITY = "/app/PaperDetailsActivity";
    /**
     * The value carries a My prefix that the constant name lacks.
     */
    public static final String PATH_TIMETABLE = "/app/MyTimetableActivity";

    public static final String PATH_OID = "/app/OidActivity";
    /**
     * Kept separate from PATH_BIND_CHILD, though both sit in the app group.
     */
    public static final String PATH_RELATION_BIND = "/app/RelationBindActivity";

    //修改家长姓名
    public static final String PATH_AMEND_PARENTS_NAME = "/user/AmendParentsNameActivity";

    // 失物招领
    /**
     * 招领
     */
    public static final String PATH_LOST_FOUND = "/user/LostFoundActivity";

    /**
     * 招领详情
     */
    public static final String PATH_LOST_FOUND_DETAILS = "/user/LostFoundDetailsActivity";

    /**
     * 招领列表
     */
    public static final String PATH_LOST_FOUND_LIST = "/user/LostFoundListActivity";

    /**
     * 宿舍管理
     */
    public static final String PATH_DORMITORY_MANAGE = "/dormitory/DormitoryManageActivity";
    /**
     * 宿舍申请
     */
    public static final String PATH_DORMITORY_APPLY = "/dormitory/DormitoryApplyActivity";
    /**
     * 提交申请
     */
    public static final String PATH_DORMITORY_APPLY_SUBMIT = "/dormitory/DormitoryApplySubmitActivity";
    /**
     * 宿舍安排
     */
    public static final String PATH_DORMITORY_ARRANGE = "/dormitory/DormitoryArrangeActivity";
    /**
     * 申请详情
     */
    public static final String PATH_DORMITORY_APPLY_DETAILS = "/dormitory/DormitoryApplyDetailsActivity";
    /**
     * 选修课程
     */
    public static final String PATH_ELECTIVE_INDEX = "/elective/ElectiveIndexActivity";

}

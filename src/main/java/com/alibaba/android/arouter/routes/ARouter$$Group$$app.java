/*
 * Registers the activity routes of the "app" group by adding one RouteMeta per route key into the
 * map handed to loadInto. The class holds no state and only writes into the caller's map, so the
 * entries live as long as that map does. Each entry ties a lookup key to an activity class, a
 * lowercase path, the group name and, where the activity takes extras, a map from extra name to an
 * integer type code. Entries with no extras pass null instead of a map. Every entry shares a
 * priority of -1 and an extra value of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltevex.school.student.ui.MainActivity;
import com.raltevex.school.student.ui.page.achievement.AchievementActivity;
import com.raltevex.school.student.ui.page.achievement.AnswerSheetTopicDetailActivity;
import com.raltevex.school.student.ui.page.achievement.PaperDetailsActivity;
import com.raltevex.school.student.ui.page.achievement.ScoreDetailActivity;
import com.raltevex.school.student.ui.page.achievement.ScoreReportingActivity;
import com.raltevex.school.student.ui.page.achievement.TopicAnalysisActivity;
import com.raltevex.school.student.ui.page.home.MyTimetableActivity;
import com.raltevex.school.student.ui.page.login.BindChildActivity;
import com.raltevex.school.student.ui.page.login.LoginActivity;
import com.raltevex.school.student.ui.page.login.RelationBindActivity;
import com.raltevex.school.student.ui.page.notice.NoticeActivity;
import com.raltevex.school.student.ui.page.notice.NoticeDetailActivity;
import com.raltevex.school.student.ui.page.notice.SchoolNoticeActivity;
import com.raltevex.school.student.ui.page.notice.SchoolNoticeDetailsActivity;
import com.raltevex.school.student.ui.page.notice.SchoolProclamationActivity;
import com.raltevex.school.student.ui.page.notice.SystemNoticeActivity;
import com.raltevex.school.student.ui.page.pen.OidActivity;
import com.raltevex.school.student.ui.page.pen.WebActivity;
import com.raltevex.school.student.ui.page.resource.ResourceActivity;
import com.raltevex.school.student.ui.page.space.PublishCommentActivity;
import com.raltevex.school.student.ui.page.space.SpaceImgDetailActivity;
import com.raltevex.school.student.ui.page.space.SpaceIndexActivity;
import com.raltevex.school.student.ui.page.space.SpaceTextDetailActivity;
import com.raltevex.school.student.ui.page.studentattendance.StudentAttendanceActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so this group can contribute its routes on request; it declares no fields
 * or constructor, so any instance behaves the same.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds twenty-five entries to atlas and returns nothing, neither reading nor clearing what the
   * map already holds. Map.put replaces any entry with an equal key, so if a key written here is
   * already in atlas, only the last value stays. Keys are case-sensitive strings, so a caller must
   * use the mixed-case key, such as /app/LoginActivity, rather than the lowercase path stored
   * inside the RouteMeta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path argument is the key lowercased, so /app/AchievementActivity becomes
    // /app/achievementactivity, and the group argument repeats the first path segment. A null type
    // map means this route declares no extras.
    atlas.put("/app/AchievementActivity", RouteMeta.build(RouteType.ACTIVITY, AchievementActivity.class, "/app/achievementactivity", "app", null, -1, Integer.MIN_VALUE));
    // Extras are declared by double-brace initialisation: each map is an anonymous HashMap
    // subclass filled in its instance initializer, and a fresh one is built on every loadInto
    // call. Here min, max, num and type share code 3, while id uses 8.
    atlas.put("/app/AnswerSheetTopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AnswerSheetTopicDetailActivity.class, "/app/answersheettopicdetailactivity", "app", new HashMap<String, Integer>() {{put("min", 3); put("max", 3); put("num", 3); put("id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // status is declared with code 3, the same code RelationBindActivity uses for its status
    // extra.
    atlas.put("/app/BindChildActivity", RouteMeta.build(RouteType.ACTIVITY, BindChildActivity.class, "/app/bindchildactivity", "app", new HashMap<String, Integer>() {{put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, Integer.MIN_VALUE));
    // The same extra name can carry different codes on different routes. type is 3 here and on
    // AnswerSheetTopicDetailActivity and SpaceTextDetailActivity, but 8 on ScoreDetailActivity and
    // ScoreReportingActivity, so a caller passing type must match the code of the specific target.
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyTimetableActivity", RouteMeta.build(RouteType.ACTIVITY, MyTimetableActivity.class, "/app/mytimetableactivity", "app", null, -1, Integer.MIN_VALUE));
    // object is declared with code 9 on every route in this group that takes it: NoticeActivity,
    // SchoolNoticeDetailsActivity, ScoreReportingActivity, SpaceTextDetailActivity and
    // TopicAnalysisActivity.
    atlas.put("/app/NoticeActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/app/noticeactivity", "app", new HashMap<String, Integer>() {{put("object", 9); }}, -1, Integer.MIN_VALUE));
    // NoticeDetailActivity and StudentAttendanceActivity each declare only id, with code 8.
    atlas.put("/app/NoticeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/app/noticedetailactivity", "app", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/OidActivity", RouteMeta.build(RouteType.ACTIVITY, OidActivity.class, "/app/oidactivity", "app", null, -1, Integer.MIN_VALUE));
    // id1 and id are two separate extras, both with code 8. HashMap keeps no insertion order, so
    // the order of these puts carries no meaning.
    atlas.put("/app/PaperDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PaperDetailsActivity.class, "/app/paperdetailsactivity", "app", new HashMap<String, Integer>() {{put("id1", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/PublishCommentActivity", RouteMeta.build(RouteType.ACTIVITY, PublishCommentActivity.class, "/app/publishcommentactivity", "app", null, -1, Integer.MIN_VALUE));
    // This one map mixes two codes: id with 8 and status with 3.
    atlas.put("/app/RelationBindActivity", RouteMeta.build(RouteType.ACTIVITY, RelationBindActivity.class, "/app/relationbindactivity", "app", new HashMap<String, Integer>() {{put("id", 8); put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ResourceActivity", RouteMeta.build(RouteType.ACTIVITY, ResourceActivity.class, "/app/resourceactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SchoolNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolNoticeActivity.class, "/app/schoolnoticeactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SchoolNoticeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolNoticeDetailsActivity.class, "/app/schoolnoticedetailsactivity", "app", new HashMap<String, Integer>() {{put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SchoolProclamationActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolProclamationActivity.class, "/app/schoolproclamationactivity", "app", null, -1, Integer.MIN_VALUE));
    // Both examination_id and type use code 8 here, unlike type's code 3 on MainActivity.
    atlas.put("/app/ScoreDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreDetailActivity.class, "/app/scoredetailactivity", "app", new HashMap<String, Integer>() {{put("examination_id", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    // ScoreReportingActivity declares the most extras in this group, five in all: class_id,
    // examination_id, position and type with code 8, and object with code 9.
    atlas.put("/app/ScoreReportingActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreReportingActivity.class, "/app/scorereportingactivity", "app", new HashMap<String, Integer>() {{put("class_id", 8); put("examination_id", 8); put("position", 8); put("type", 8); put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SpaceImgDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SpaceImgDetailActivity.class, "/app/spaceimgdetailactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SpaceIndexActivity", RouteMeta.build(RouteType.ACTIVITY, SpaceIndexActivity.class, "/app/spaceindexactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/SpaceTextDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SpaceTextDetailActivity.class, "/app/spacetextdetailactivity", "app", new HashMap<String, Integer>() {{put("type", 3); put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/StudentAttendanceActivity", RouteMeta.build(RouteType.ACTIVITY, StudentAttendanceActivity.class, "/app/studentattendanceactivity", "app", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SystemNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, SystemNoticeActivity.class, "/app/systemnoticeactivity", "app", null, -1, Integer.MIN_VALUE));
    // This is the only route in the group that uses code 7, for score, alongside id and paperId
    // with 8 and object with 9.
    atlas.put("/app/TopicAnalysisActivity", RouteMeta.build(RouteType.ACTIVITY, TopicAnalysisActivity.class, "/app/topicanalysisactivity", "app", new HashMap<String, Integer>() {{put("score", 7); put("id", 8); put("paperId", 8); put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/WebActivit", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/webactivit", "app", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}

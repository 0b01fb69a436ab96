/*
 * Fills ARouter's route table with the user group's entries, keying each navigation path to a
 * RouteMeta that names the destination class, its route type and the typed extras it expects.
 * ARouter$$Root$$app maps the group name "user" to this class, so loadInto runs once that group is
 * needed, and every key here starts with "/user/" so the lookup lands in this group. Twenty
 * entries open activities and one, "/user/mine", yields a fragment. The only effect is on the
 * atlas passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltevex.school.student.user.ui.page.AboutActivity;
import com.raltevex.school.student.user.ui.page.ChildRecordActivity;
import com.raltevex.school.student.user.ui.page.FeedBackActivity;
import com.raltevex.school.student.user.ui.page.HelpActivity;
import com.raltevex.school.student.user.ui.page.LostFoundActivity;
import com.raltevex.school.student.user.ui.page.LostFoundDetailsActivity;
import com.raltevex.school.student.user.ui.page.LostFoundListActivity;
import com.raltevex.school.student.user.ui.page.MineFragment;
import com.raltevex.school.student.user.ui.page.MyChildActivity;
import com.raltevex.school.student.user.ui.page.MyCollectionActivity;
import com.raltevex.school.student.user.ui.page.PerformanceDetailsActivity;
import com.raltevex.school.student.user.ui.page.PlayerActivity;
import com.raltevex.school.student.user.ui.page.SchoolAttendanceRecordActivity;
import com.raltevex.school.student.user.ui.page.SetNewPwdActivity;
import com.raltevex.school.student.user.ui.page.SettingsActivity;
import com.raltevex.school.student.user.ui.page.StudentEvaluateActivity;
import com.raltevex.school.student.user.ui.page.StudentEvaluateDetailsActivity;
import com.raltevex.school.student.user.ui.page.StudentRecordActivity;
import com.raltevex.school.student.user.ui.page.StudentTeachingEvaluationActivity;
import com.raltevex.school.student.user.ui.page.StudentTeachingEvaluationDetailsActivity;
import com.raltevex.school.student.user.ui.page.StudentTeachingEvaluationListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the routes of the "user" group: the screens of the user module and the mine tab.
 * Written by hand in the style of the other groups; each param map pairs an extra's key with the
 * type code of the field it fills (3 int, 8 String, 9 Serializable).
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * ARouter calls this with its shared route map, where put replaces any existing key, so each
   * path must stay unique across all groups.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to build are route type, destination class, stored path, group, param-type
    // map, priority and extra. -1 and Integer.MIN_VALUE are the Route annotation's defaults, and
    // null means the screen declares no typed extras. The map key keeps its mixed case while the
    // stored path is lower-case, and ARouter finds the route by the key, so callers must spell
    // "/user/AboutActivity" exactly.
    atlas.put("/user/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/user/aboutactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/ChildRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ChildRecordActivity.class, "/user/childrecordactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/user/feedbackactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/user/helpactivity", "user", null, -1, Integer.MIN_VALUE));
    // The double-brace map is an anonymous HashMap subclass filled in its instance initializer.
    // Here it declares one extra, "object", with code 9, the same key and code the
    // StudentRecordActivity route declares.
    atlas.put("/user/LostFoundActivity", RouteMeta.build(RouteType.ACTIVITY, LostFoundActivity.class, "/user/lostfoundactivity", "user", new HashMap<String, Integer>() {{put("object", 9); }}, -1, Integer.MIN_VALUE));
    // "id" is a String (8) here and in every other route that declares it, while "type" is an int
    // (3), as it is for LostFoundListActivity below.
    atlas.put("/user/LostFoundDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, LostFoundDetailsActivity.class, "/user/lostfounddetailsactivity", "user", new HashMap<String, Integer>() {{put("id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/LostFoundListActivity", RouteMeta.build(RouteType.ACTIVITY, LostFoundListActivity.class, "/user/lostfoundlistactivity", "user", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyChildActivity", RouteMeta.build(RouteType.ACTIVITY, MyChildActivity.class, "/user/mychildactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/MyCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/user/mycollectionactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/PerformanceDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PerformanceDetailsActivity.class, "/user/performancedetailsactivity", "user", null, -1, Integer.MIN_VALUE));
    // Five String extras, each keyed with the m prefix of the field it fills, so renaming one of
    // those fields means renaming its key here too.
    atlas.put("/user/PlayerActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerActivity.class, "/user/playeractivity", "user", new HashMap<String, Integer>() {{put("mUrl", 8); put("mTitle", 8); put("mCover", 8); put("mBoundId", 8); put("mFileId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/SchoolAttendanceRecordActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolAttendanceRecordActivity.class, "/user/schoolattendancerecordactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/SetNewPwdActivity", RouteMeta.build(RouteType.ACTIVITY, SetNewPwdActivity.class, "/user/setnewpwdactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/SettingsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/user/settingsactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/StudentEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, StudentEvaluateActivity.class, "/user/studentevaluateactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/StudentEvaluateDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, StudentEvaluateDetailsActivity.class, "/user/studentevaluatedetailsactivity", "user", new HashMap<String, Integer>() {{put("studentEvaluateEntity", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/StudentRecordActivity", RouteMeta.build(RouteType.ACTIVITY, StudentRecordActivity.class, "/user/studentrecordactivity", "user", new HashMap<String, Integer>() {{put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/StudentTeachingEvaluationActivity", RouteMeta.build(RouteType.ACTIVITY, StudentTeachingEvaluationActivity.class, "/user/studentteachingevaluationactivity", "user", null, -1, Integer.MIN_VALUE));
    // Four String extras; "student_id" and "survey_id" keep their underscores, unlike the
    // camel-case keys of the other routes.
    atlas.put("/user/StudentTeachingEvaluationDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, StudentTeachingEvaluationDetailsActivity.class, "/user/studentteachingevaluationdetailsactivity", "user", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); put("student_id", 8); put("survey_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/StudentTeachingEvaluationListActivity", RouteMeta.build(RouteType.ACTIVITY, StudentTeachingEvaluationListActivity.class, "/user/studentteachingevaluationlistactivity", "user", new HashMap<String, Integer>() {{put("id", 8); put("time", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route: ARouter builds a MineFragment instance instead of starting
    // an activity, and navigation returns that fragment to the caller.
    atlas.put("/user/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/user/mine", "user", null, -1, Integer.MIN_VALUE));
  }
}

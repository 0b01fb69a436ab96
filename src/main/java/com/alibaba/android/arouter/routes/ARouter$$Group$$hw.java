/*
 * Registers the twelve activity routes of the hw group into the map passed to loadInto, holding no
 * state of its own. Each entry pairs a mixed-case key with its lowercase path, the group name hw
 * and, for all but one route, a map from extra name to an integer type code. Every entry uses
 * priority -1 and extra value Integer.MIN_VALUE. Extra names and codes must agree with what
 * callers put into a route, because the same name can carry a different code in another group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltevex.school.student.homework.ui.page.AnswerSheetResultActivity;
import com.raltevex.school.student.homework.ui.page.ExerciseActivity;
import com.raltevex.school.student.homework.ui.page.HomeWorkActivity;
import com.raltevex.school.student.homework.ui.page.HonorDetailActivity;
import com.raltevex.school.student.homework.ui.page.HonorListActivity;
import com.raltevex.school.student.homework.ui.page.KnowledgeCollectionActivity;
import com.raltevex.school.student.homework.ui.page.OffLineReportActivity;
import com.raltevex.school.student.homework.ui.page.OfflineTaskDetailActivity;
import com.raltevex.school.student.homework.ui.page.OfflineToFinishActivity;
import com.raltevex.school.student.homework.ui.page.OnLineDetailActivity;
import com.raltevex.school.student.homework.ui.page.TopicDetailActivity;
import com.raltevex.school.student.homework.ui.page.WrongBookSubjectActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hw implements IRouteGroup {
  /**
   * Only adds to atlas, without reading or clearing it; Map.put replaces any entry whose key is
   * already present.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AnswerSheetResultActivity declares eleven extras, the most of any route here: count with
    // code 3, list with 9, and the other nine with 8. Names are case-sensitive, so Entrance with a
    // capital E is a different key from entrance.
    atlas.put("/hw/AnswerSheetResultActivity", RouteMeta.build(RouteType.ACTIVITY, AnswerSheetResultActivity.class, "/hw/answersheetresultactivity", "hw", new HashMap<String, Integer>() {{put("subject_id", 8); put("other", 8); put("Entrance", 8); put("complete_time", 8); put("name", 8); put("count", 3); put("student_id", 8); put("id", 8); put("title", 8); put("type", 8); put("list", 9); }}, -1, Integer.MIN_VALUE));
    // ExerciseActivity and HonorDetailActivity declare the same pair of extras, name and id, both
    // with code 8.
    atlas.put("/hw/ExerciseActivity", RouteMeta.build(RouteType.ACTIVITY, ExerciseActivity.class, "/hw/exerciseactivity", "hw", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // HomeWorkActivity and WrongBookSubjectActivity each take only object, with code 9, the same
    // code object has on every route in this group.
    atlas.put("/hw/HomeWorkActivity", RouteMeta.build(RouteType.ACTIVITY, HomeWorkActivity.class, "/hw/homeworkactivity", "hw", new HashMap<String, Integer>() {{put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hw/HonorDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HonorDetailActivity.class, "/hw/honordetailactivity", "hw", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // HonorListActivity is the only route in this group with no extras, so it passes null for the
    // type map.
    atlas.put("/hw/HonorListActivity", RouteMeta.build(RouteType.ACTIVITY, HonorListActivity.class, "/hw/honorlistactivity", "hw", null, -1, Integer.MIN_VALUE));
    atlas.put("/hw/KnowledgeCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, KnowledgeCollectionActivity.class, "/hw/knowledgecollectionactivity", "hw", new HashMap<String, Integer>() {{put("subject_id", 8); }}, -1, Integer.MIN_VALUE));
    // id1 and id both use code 8, the same pair that PaperDetailsActivity declares in the app
    // group.
    atlas.put("/hw/OffLineReportActivity", RouteMeta.build(RouteType.ACTIVITY, OffLineReportActivity.class, "/hw/offlinereportactivity", "hw", new HashMap<String, Integer>() {{put("id1", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // type uses code 8 in every hw route that declares it, while some app routes, such as
    // MainActivity, declare type with code 3.
    atlas.put("/hw/OfflineTaskDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OfflineTaskDetailActivity.class, "/hw/offlinetaskdetailactivity", "hw", new HashMap<String, Integer>() {{put("id1", 8); put("id", 8); put("type", 8); put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hw/OfflineToFinishActivity", RouteMeta.build(RouteType.ACTIVITY, OfflineToFinishActivity.class, "/hw/offlinetofinishactivity", "hw", new HashMap<String, Integer>() {{put("type", 8); put("object", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hw/OnLineDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OnLineDetailActivity.class, "/hw/onlinedetailactivity", "hw", new HashMap<String, Integer>() {{put("type", 8); put("object", 9); }}, -1, Integer.MIN_VALUE));
    // TopicDetailActivity shares subject_id and Entrance, both with code 8, with
    // AnswerSheetResultActivity.
    atlas.put("/hw/TopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/hw/topicdetailactivity", "hw", new HashMap<String, Integer>() {{put("subject_id", 8); put("Entrance", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hw/WrongBookSubjectActivity", RouteMeta.build(RouteType.ACTIVITY, WrongBookSubjectActivity.class, "/hw/wrongbooksubjectactivity", "hw", new HashMap<String, Integer>() {{put("object", 9); }}, -1, Integer.MIN_VALUE));
  }
}

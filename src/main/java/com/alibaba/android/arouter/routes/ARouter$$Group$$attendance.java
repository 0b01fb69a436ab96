/*
 * Adds the two activity routes of the attendance group to the caller's map. Neither route declares
 * extras, so each passes null for the type map, and both use priority -1 and extra value
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltevex.school.student.attendance.ui.page.LeaveActivity;
import com.raltevex.school.student.attendance.ui.page.VisitorListActivity;

import java.util.Map;

public class ARouter$$Group$$attendance implements IRouteGroup {
  /**
   * Only adds to atlas and returns nothing. Lookups must use the mixed-case /attendance/... keys,
   * not the lowercase paths.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/attendance/LeaveActivity", RouteMeta.build(RouteType.ACTIVITY, LeaveActivity.class, "/attendance/leaveactivity", "attendance", null, -1, Integer.MIN_VALUE));
    atlas.put("/attendance/VisitorListActivity", RouteMeta.build(RouteType.ACTIVITY, VisitorListActivity.class, "/attendance/visitorlistactivity", "attendance", null, -1, Integer.MIN_VALUE));
  }
}

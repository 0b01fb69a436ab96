/*
 * Adds the elective group's single route, ElectiveIndexActivity under
 * /elective/ElectiveIndexActivity, to the caller's map. It declares no extras and keeps no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltevex.school.student.elective.ui.page.ElectiveIndexActivity;

import java.util.Map;

public class ARouter$$Group$$elective implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/elective/ElectiveIndexActivity", RouteMeta.build(RouteType.ACTIVITY, ElectiveIndexActivity.class, "/elective/electiveindexactivity", "elective", null, -1, Integer.MIN_VALUE));
  }
}

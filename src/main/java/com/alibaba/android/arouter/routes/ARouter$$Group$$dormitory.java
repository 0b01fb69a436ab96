/*
 * Registers five activity routes of the dormitory group into the caller's map. None of them
 * declares extras, so each passes null for the type map, and all use priority -1 and extra value
 * Integer.MIN_VALUE. Each key keeps the class-name casing, while the path stored in the RouteMeta
 * is the same string lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltevex.school.student.houseparent.ui.page.DormitoryApplyActivity;
import com.raltevex.school.student.houseparent.ui.page.DormitoryApplyDetailsActivity;
import com.raltevex.school.student.houseparent.ui.page.DormitoryApplySubmitActivity;
import com.raltevex.school.student.houseparent.ui.page.DormitoryArrangeActivity;
import com.raltevex.school.student.houseparent.ui.page.DormitoryManageActivity;

import java.util.Map;

public class ARouter$$Group$$dormitory implements IRouteGroup {
  /**
   * Writes five entries without reading or clearing atlas; through Map.put, a key already present
   * is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path argument is the key lowercased, so /dormitory/DormitoryApplyActivity becomes
    // /dormitory/dormitoryapplyactivity, and the group string dormitory matches the first segment.
    atlas.put("/dormitory/DormitoryApplyActivity", RouteMeta.build(RouteType.ACTIVITY, DormitoryApplyActivity.class, "/dormitory/dormitoryapplyactivity", "dormitory", null, -1, Integer.MIN_VALUE));
    atlas.put("/dormitory/DormitoryApplyDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, DormitoryApplyDetailsActivity.class, "/dormitory/dormitoryapplydetailsactivity", "dormitory", null, -1, Integer.MIN_VALUE));
    atlas.put("/dormitory/DormitoryApplySubmitActivity", RouteMeta.build(RouteType.ACTIVITY, DormitoryApplySubmitActivity.class, "/dormitory/dormitoryapplysubmitactivity", "dormitory", null, -1, Integer.MIN_VALUE));
    atlas.put("/dormitory/DormitoryArrangeActivity", RouteMeta.build(RouteType.ACTIVITY, DormitoryArrangeActivity.class, "/dormitory/dormitoryarrangeactivity", "dormitory", null, -1, Integer.MIN_VALUE));
    atlas.put("/dormitory/DormitoryManageActivity", RouteMeta.build(RouteType.ACTIVITY, DormitoryManageActivity.class, "/dormitory/dormitorymanageactivity", "dormitory", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Adds one route to the caller's map: /jg/LoginActivity, which points to the LoginActivity in the
 * jiguang.chat.activity package rather than the one the app group registers. It declares no
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import jiguang.chat.activity.LoginActivity;

public class ARouter$$Group$$jg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/jg/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/jg/loginactivity", "jg", null, -1, Integer.MIN_VALUE));
  }
}

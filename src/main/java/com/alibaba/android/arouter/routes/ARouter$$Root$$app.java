package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of this app, by group name. ARouter loads a group's routes when a path of the
 * group is first used. Each group joins here as its screens join the build.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("attendance", ARouter$$Group$$attendance.class);
    routes.put("dormitory", ARouter$$Group$$dormitory.class);
    routes.put("elective", ARouter$$Group$$elective.class);
    routes.put("hw", ARouter$$Group$$hw.class);
    routes.put("jg", ARouter$$Group$$jg.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("contacts", ARouter$$Group$$contacts.class);
  }
}

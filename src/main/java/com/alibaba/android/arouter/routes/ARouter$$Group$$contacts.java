/*
 * Adds the single route of the contacts group to the map passed to loadInto. It files
 * ContactsActivity under /contacts/ContactsActivity with no extras, and the class keeps no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltevex.school.student.ui.page.contacts.ContactsActivity;

import java.util.Map;

public class ARouter$$Group$$contacts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contacts/ContactsActivity", RouteMeta.build(RouteType.ACTIVITY, ContactsActivity.class, "/contacts/contactsactivity", "contacts", null, -1, Integer.MIN_VALUE));
  }
}

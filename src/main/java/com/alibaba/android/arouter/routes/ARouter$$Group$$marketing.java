package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.marketing.Marketing_MainAct;

import java.util.Map;

/**
 * The screens under /marketing (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$marketing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/marketing/Marketing_MainAct", RouteMeta.build(RouteType.ACTIVITY, Marketing_MainAct.class, "/marketing/Marketing_MainAct", "marketing", null, -1, -2147483648));
  }
}

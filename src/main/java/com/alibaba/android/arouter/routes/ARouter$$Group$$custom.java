/*
 * Registers the single /custom route, which opens Custom_MainAct, in ARouter's route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.custom.Custom_MainAct;

import java.util.Map;

/**
 * The screens under /custom (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$custom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path ends in the class name itself, and the group argument custom matches the path's
    // first segment.
    atlas.put("/custom/Custom_MainAct", RouteMeta.build(RouteType.ACTIVITY, Custom_MainAct.class, "/custom/Custom_MainAct", "custom", null, -1, -2147483648));
  }
}

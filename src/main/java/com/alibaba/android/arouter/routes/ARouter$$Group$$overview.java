package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.mail.functions.overview.list.OverviewListActivity;
import com.zl.module.mail.functions.overview.search.OverviewSearchActivity;

import java.util.Map;

/**
 * The mail overview lists under /overview (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$overview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/overview/list", RouteMeta.build(RouteType.ACTIVITY, OverviewListActivity.class, "/overview/list", "overview", null, -1, -2147483648));
    atlas.put("/overview/search", RouteMeta.build(RouteType.ACTIVITY, OverviewSearchActivity.class, "/overview/search", "overview", null, -1, -2147483648));
  }
}

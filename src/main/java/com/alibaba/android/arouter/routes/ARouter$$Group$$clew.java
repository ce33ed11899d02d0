/*
 * Registers the six /clew activity screens in ARouter's route map, each keyed by its path with a
 * RouteMeta naming the activity class, that same path and the group clew.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.clew.functions.add.ClewAddOrEditActivity;
import com.zl.module.clew.functions.detail.ClewDetailActivity;
import com.zl.module.clew.functions.filter.ClewFilterActivity;
import com.zl.module.clew.functions.list.ClewListActivity;
import com.zl.module.clew.functions.notice.ClewActivityNoticeListActivity;
import com.zl.module.clew.functions.search.ClewSearchActivity;

import java.util.Map;

/**
 * The screens under /clew (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$clew implements IRouteGroup {
  /**
   * A later put for an existing path replaces the earlier one, so each path here appears once.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/clew/list", RouteMeta.build(RouteType.ACTIVITY, ClewListActivity.class, "/clew/list", "clew", null, -1, -2147483648));
    atlas.put("/clew/detail", RouteMeta.build(RouteType.ACTIVITY, ClewDetailActivity.class, "/clew/detail", "clew", null, -1, -2147483648));
    atlas.put("/clew/search", RouteMeta.build(RouteType.ACTIVITY, ClewSearchActivity.class, "/clew/search", "clew", null, -1, -2147483648));
    atlas.put("/clew/filter", RouteMeta.build(RouteType.ACTIVITY, ClewFilterActivity.class, "/clew/filter", "clew", null, -1, -2147483648));
    atlas.put("/clew/notice_list", RouteMeta.build(RouteType.ACTIVITY, ClewActivityNoticeListActivity.class, "/clew/notice_list", "clew", null, -1, -2147483648));
    // /clew/edit opens ClewAddOrEditActivity from the add package, so neither the class nor the
    // package name matches the path.
    atlas.put("/clew/edit", RouteMeta.build(RouteType.ACTIVITY, ClewAddOrEditActivity.class, "/clew/edit", "clew", null, -1, -2147483648));
  }
}

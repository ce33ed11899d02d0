/*
 * Registers the four /cloud activity screens in ARouter's route map, keyed by path, with each
 * RouteMeta carrying the activity class, that path and the group cloud.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.cloud.Cloud_MainAct;
import com.zl.module.cloud.functions.chooser.CloudFileSelectorActivity;
import com.zl.module.cloud.functions.list.CloudFileListActivity;
import com.zl.module.cloud.functions.search.CloudFileSearchActivity;

import java.util.Map;

/**
 * The screens under /cloud (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$cloud implements IRouteGroup {
  /**
   * Called with the router's atlas; entries are only added, none removed.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the others, this path ends in the class name Cloud_MainAct, while /cloud/file opens
    // CloudFileListActivity.
    atlas.put("/cloud/Cloud_MainAct", RouteMeta.build(RouteType.ACTIVITY, Cloud_MainAct.class, "/cloud/Cloud_MainAct", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/file", RouteMeta.build(RouteType.ACTIVITY, CloudFileListActivity.class, "/cloud/file", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/search", RouteMeta.build(RouteType.ACTIVITY, CloudFileSearchActivity.class, "/cloud/search", "cloud", null, -1, -2147483648));
    atlas.put("/cloud/file_selector", RouteMeta.build(RouteType.ACTIVITY, CloudFileSelectorActivity.class, "/cloud/file_selector", "cloud", null, -1, -2147483648));
  }
}

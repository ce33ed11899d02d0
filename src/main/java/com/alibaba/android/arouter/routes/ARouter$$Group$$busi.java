/*
 * Registers the eleven activity screens of the /busi group into ARouter's route map, so a path
 * such as /busi/detail opens its activity. The router calls loadInto with its shared atlas, and
 * each entry pairs a path with a RouteMeta that holds the route type, the activity class, the same
 * path and the group name busi.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.business.functions.create.BusiEditActivity;
import com.zl.module.business.functions.detail.BusiDetailActivity;
import com.zl.module.business.functions.filter.BusiFilterActivity;
import com.zl.module.business.functions.list.BusiListActivity;
import com.zl.module.business.functions.notice.BusiActivityNoticeListActivity;
import com.zl.module.business.functions.product.detail.ProductDetailActivity;
import com.zl.module.business.functions.product.edit.ProductEditActivity;
import com.zl.module.business.functions.product.filter.ProductFilterActivity;
import com.zl.module.business.functions.product.list.BusiProductListActivity;
import com.zl.module.business.functions.product.search.BusiProductSearchActivity;
import com.zl.module.business.functions.search.BusiSearchActivity;

import java.util.Map;

/**
 * The screens under /busi (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$busi implements IRouteGroup {
  /**
   * A put replaces any earlier meta stored under the same path, so each path must stay unique;
   * when adding a route, keep the map key and the path argument identical.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null parameter map and the last two numbers are the same in every entry; -2147483648 is
    // Integer.MIN_VALUE.
    atlas.put("/busi/list", RouteMeta.build(RouteType.ACTIVITY, BusiListActivity.class, "/busi/list", "busi", null, -1, -2147483648));
    atlas.put("/busi/detail", RouteMeta.build(RouteType.ACTIVITY, BusiDetailActivity.class, "/busi/detail", "busi", null, -1, -2147483648));
    atlas.put("/busi/search", RouteMeta.build(RouteType.ACTIVITY, BusiSearchActivity.class, "/busi/search", "busi", null, -1, -2147483648));
    atlas.put("/busi/filter", RouteMeta.build(RouteType.ACTIVITY, BusiFilterActivity.class, "/busi/filter", "busi", null, -1, -2147483648));
    atlas.put("/busi/notice_list", RouteMeta.build(RouteType.ACTIVITY, BusiActivityNoticeListActivity.class, "/busi/notice_list", "busi", null, -1, -2147483648));
    // Paths do not always follow class or package names: /busi/edit opens BusiEditActivity from
    // the create package, and /busi/notice_list opens BusiActivityNoticeListActivity.
    atlas.put("/busi/edit", RouteMeta.build(RouteType.ACTIVITY, BusiEditActivity.class, "/busi/edit", "busi", null, -1, -2147483648));
    atlas.put("/busi/product_edit", RouteMeta.build(RouteType.ACTIVITY, ProductEditActivity.class, "/busi/product_edit", "busi", null, -1, -2147483648));
    atlas.put("/busi/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/busi/product_detail", "busi", null, -1, -2147483648));
    atlas.put("/busi/product_filter", RouteMeta.build(RouteType.ACTIVITY, ProductFilterActivity.class, "/busi/product_filter", "busi", null, -1, -2147483648));
    atlas.put("/busi/product_search", RouteMeta.build(RouteType.ACTIVITY, BusiProductSearchActivity.class, "/busi/product_search", "busi", null, -1, -2147483648));
    atlas.put("/busi/product_list", RouteMeta.build(RouteType.ACTIVITY, BusiProductListActivity.class, "/busi/product_list", "busi", null, -1, -2147483648));
  }
}

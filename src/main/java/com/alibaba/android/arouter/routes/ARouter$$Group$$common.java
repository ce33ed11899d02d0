/*
 * Registers the fifteen /common activity screens, from login to the country selector, in ARouter's
 * route map. Each entry keys a RouteMeta by its path and records the activity class, the same path
 * and the group common. It also records no parameter map and the same two numeric values as every
 * other entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.common.functions.login.DomainSettingActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.apply.ApplyActivity;
import com.zl.module.common.functions.apply.ApplyResultActivity;
import com.zl.module.common.functions.imageviewer.ImageViewerActivity;
import com.zl.module.common.functions.result.ResultActivity;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.common.functions.selector.country.CountrySelectorActivity;
import com.zl.module.common.functions.selector.customer.CustomerSelectorActivity;
import com.zl.module.common.functions.selector.email.EmailSelectorActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.common.functions.selector.product.ProductSelectorActivity;
import com.zl.module.common.functions.selector.stage.StageSelectorActivity;
import com.zl.module.common.functions.selector.user.UserSelectorActivity;
import com.zl.module.common.functions.webview.H5Activity;

import java.util.Map;

/**
 * The screens under /common (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  /**
   * Each put replaces any earlier meta for the same path, so paths must stay unique within this
   * group; to add a screen, add one put whose key equals its path argument and whose group is
   * common.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/common/login", "common", null, -1, -2147483648));
    // DomainSettingActivity sits in the login package beside LoginActivity but has its own path.
    atlas.put("/common/domain_setting", RouteMeta.build(RouteType.ACTIVITY, DomainSettingActivity.class, "/common/domain_setting", "common", null, -1, -2147483648));
    atlas.put("/common/apply", RouteMeta.build(RouteType.ACTIVITY, ApplyActivity.class, "/common/apply", "common", null, -1, -2147483648));
    atlas.put("/common/apply_result", RouteMeta.build(RouteType.ACTIVITY, ApplyResultActivity.class, "/common/apply_result", "common", null, -1, -2147483648));
    atlas.put("/common/result", RouteMeta.build(RouteType.ACTIVITY, ResultActivity.class, "/common/result", "common", null, -1, -2147483648));
    // /common/h5 opens H5Activity from the webview package.
    atlas.put("/common/h5", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/common/h5", "common", null, -1, -2147483648));
    // /common/image_viewer opens ImageViewerActivity from the common module's imageviewer package,
    // not from the com.erp.imageviewer package in the build's package list.
    atlas.put("/common/image_viewer", RouteMeta.build(RouteType.ACTIVITY, ImageViewerActivity.class, "/common/image_viewer", "common", null, -1, -2147483648));
    // Selector paths do not mirror class names: /common/single_selector opens
    // NormalSelectorActivity and /common/tree_multi_selector opens TreeSelectorActivity.
    atlas.put("/common/single_selector", RouteMeta.build(RouteType.ACTIVITY, NormalSelectorActivity.class, "/common/single_selector", "common", null, -1, -2147483648));
    atlas.put("/common/tree_multi_selector", RouteMeta.build(RouteType.ACTIVITY, TreeSelectorActivity.class, "/common/tree_multi_selector", "common", null, -1, -2147483648));
    atlas.put("/common/stage_selector", RouteMeta.build(RouteType.ACTIVITY, StageSelectorActivity.class, "/common/stage_selector", "common", null, -1, -2147483648));
    atlas.put("/common/customer_selector", RouteMeta.build(RouteType.ACTIVITY, CustomerSelectorActivity.class, "/common/customer_selector", "common", null, -1, -2147483648));
    atlas.put("/common/user_selector", RouteMeta.build(RouteType.ACTIVITY, UserSelectorActivity.class, "/common/user_selector", "common", null, -1, -2147483648));
    atlas.put("/common/email_selector", RouteMeta.build(RouteType.ACTIVITY, EmailSelectorActivity.class, "/common/email_selector", "common", null, -1, -2147483648));
    atlas.put("/common/product_selector", RouteMeta.build(RouteType.ACTIVITY, ProductSelectorActivity.class, "/common/product_selector", "common", null, -1, -2147483648));
    // -2147483648, the last argument of each entry, is Integer.MIN_VALUE.
    atlas.put("/common/country_selector", RouteMeta.build(RouteType.ACTIVITY, CountrySelectorActivity.class, "/common/country_selector", "common", null, -1, -2147483648));
  }
}

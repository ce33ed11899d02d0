package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.common.functions.login.DomainSettingActivity;
import com.zl.module.common.functions.login.LoginActivity;

import java.util.Map;

/**
 * The screens under /common (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/common/login", "common", null, -1, -2147483648));
    atlas.put("/common/domain_setting", RouteMeta.build(RouteType.ACTIVITY, DomainSettingActivity.class, "/common/domain_setting", "common", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.common.functions.test.CommonTestActivity;

import java.util.Map;

/**
 * The screens under /test (RPath.TEST: the camera test page), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/test/test", RouteMeta.build(RouteType.ACTIVITY, CommonTestActivity.class, "/test/test", "test", null, -1, -2147483648));
  }
}

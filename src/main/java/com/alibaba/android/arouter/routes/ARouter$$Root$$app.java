package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's route groups, in the form ARouter's route compiler writes: one group a first path segment.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("mail", ARouter$$Group$$mail.class);
    routes.put("overview", ARouter$$Group$$overview.class);
    routes.put("clew", ARouter$$Group$$clew.class);
    routes.put("busi", ARouter$$Group$$busi.class);
    routes.put("cloud", ARouter$$Group$$cloud.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("todo", ARouter$$Group$$todo.class);
    routes.put("custom", ARouter$$Group$$custom.class);
    routes.put("marketing", ARouter$$Group$$marketing.class);
    routes.put("customer", ARouter$$Group$$customer.class);
    routes.put("test", ARouter$$Group$$test.class);
  }
}

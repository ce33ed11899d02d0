package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.order.functions.detail.OrderDetailActivity;
import com.zl.module.order.functions.filter.OrderFilterActivity;
import com.zl.module.order.functions.list.OrderListActivity;
import com.zl.module.order.functions.points.MyPointsActivity;
import com.zl.module.order.functions.points.detail.PointGoodsDetailActivity;
import com.zl.module.order.functions.points.log.PointExchangeLogActivity;
import com.zl.module.order.functions.points.mall.PointMallActivity;
import com.zl.module.order.functions.points.rank.PointRankActivity;
import com.zl.module.order.functions.product.OrderProductDetailActivity;
import com.zl.module.order.functions.search.OrderSearchActivity;

import java.util.Map;

/**
 * The screens under /order (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/order/list", "order", null, -1, -2147483648));
    atlas.put("/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/detail", "order", null, -1, -2147483648));
    atlas.put("/order/product_detail", RouteMeta.build(RouteType.ACTIVITY, OrderProductDetailActivity.class, "/order/product_detail", "order", null, -1, -2147483648));
    atlas.put("/order/search", RouteMeta.build(RouteType.ACTIVITY, OrderSearchActivity.class, "/order/search", "order", null, -1, -2147483648));
    atlas.put("/order/filter", RouteMeta.build(RouteType.ACTIVITY, OrderFilterActivity.class, "/order/filter", "order", null, -1, -2147483648));
    atlas.put("/order/point/mall", RouteMeta.build(RouteType.ACTIVITY, PointMallActivity.class, "/order/point/mall", "order", null, -1, -2147483648));
    atlas.put("/order/point/mine", RouteMeta.build(RouteType.ACTIVITY, MyPointsActivity.class, "/order/point/mine", "order", null, -1, -2147483648));
    atlas.put("/order/point/rank", RouteMeta.build(RouteType.ACTIVITY, PointRankActivity.class, "/order/point/rank", "order", null, -1, -2147483648));
    atlas.put("/order/point/exchange_log", RouteMeta.build(RouteType.ACTIVITY, PointExchangeLogActivity.class, "/order/point/exchange_log", "order", null, -1, -2147483648));
    atlas.put("/order/point/goods_detail", RouteMeta.build(RouteType.ACTIVITY, PointGoodsDetailActivity.class, "/order/point/goods_detail", "order", null, -1, -2147483648));
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.report.functions.add.ReportAddActivity;
import com.zl.module.report.functions.detail.ReportDetailActivity;
import com.zl.module.report.functions.list.ReportListActivity;
import com.zl.module.report.functions.search.ResportSearchActivity;
import com.zl.module.todo.functions.TodoActivity;
import com.zl.module.todo.functions.add.TodoAddActivity;
import com.zl.module.todo.functions.detail.TodoDetailActivity;
import com.zl.module.todo.functions.person.TodoPersonListActivity;
import com.zl.module.todo.functions.search.TodoSearchActivity;

import java.util.Map;

/**
 * The screens under /todo (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$todo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/todo/list", RouteMeta.build(RouteType.ACTIVITY, TodoActivity.class, "/todo/list", "todo", null, -1, -2147483648));
    atlas.put("/todo/add", RouteMeta.build(RouteType.ACTIVITY, TodoAddActivity.class, "/todo/add", "todo", null, -1, -2147483648));
    atlas.put("/todo/search", RouteMeta.build(RouteType.ACTIVITY, TodoSearchActivity.class, "/todo/search", "todo", null, -1, -2147483648));
    atlas.put("/todo/person", RouteMeta.build(RouteType.ACTIVITY, TodoPersonListActivity.class, "/todo/person", "todo", null, -1, -2147483648));
    atlas.put("/todo/detail", RouteMeta.build(RouteType.ACTIVITY, TodoDetailActivity.class, "/todo/detail", "todo", null, -1, -2147483648));
    atlas.put("/todo/report_list", RouteMeta.build(RouteType.ACTIVITY, ReportListActivity.class, "/todo/report_list", "todo", null, -1, -2147483648));
    atlas.put("/todo/report_add", RouteMeta.build(RouteType.ACTIVITY, ReportAddActivity.class, "/todo/report_add", "todo", null, -1, -2147483648));
    atlas.put("/todo/report_search", RouteMeta.build(RouteType.ACTIVITY, ResportSearchActivity.class, "/todo/report_search", "todo", null, -1, -2147483648));
    atlas.put("/todo/report_detail", RouteMeta.build(RouteType.ACTIVITY, ReportDetailActivity.class, "/todo/report_detail", "todo", null, -1, -2147483648));
  }
}

/*
 * Registers the fourteen /customer activity screens, from Customer_MainAct to the duplicate check,
 * in ARouter's route map. Each entry maps its path to a RouteMeta with the activity class, the
 * same path, the group customer, a null parameter map and the two numbers shared by every route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.customer.Customer_MainAct;
import com.zl.module.customer.functions.add.CustomerAddOrEditActivity;
import com.zl.module.customer.functions.add.CustomerLinkerAddActivity;
import com.zl.module.customer.functions.detail.CustomerContactListActivity;
import com.zl.module.customer.functions.detail.CustomerDetailActivity;
import com.zl.module.customer.functions.detail.CustomerRecordDetailActivity;
import com.zl.module.customer.functions.detail.CustomerRecordEditActivity;
import com.zl.module.customer.functions.detail.CustomerShareActivity;
import com.zl.module.customer.functions.duplicate.CustomerDuplicateCheckActivity;
import com.zl.module.customer.functions.filter.CustomerFilterActivity;
import com.zl.module.customer.functions.manage.CustomerManageActivity;
import com.zl.module.customer.functions.notice.CustomerNoticeListActivity;
import com.zl.module.customer.functions.scan.CustomerCardScanActivity;
import com.zl.module.customer.functions.search.CustomerSearchActivity;

import java.util.Map;

/**
 * The screens under /customer (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$customer implements IRouteGroup {
  /**
   * A put for a path already in the atlas replaces the old meta, so each path must be unique; keep
   * the key and the path argument identical when adding one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this path is built from a class name; the rest use short lowercase or camelCase
    // segments such as addOrEdit.
    atlas.put("/customer/Customer_MainAct", RouteMeta.build(RouteType.ACTIVITY, Customer_MainAct.class, "/customer/Customer_MainAct", "customer", null, -1, -2147483648));
    atlas.put("/customer/manage", RouteMeta.build(RouteType.ACTIVITY, CustomerManageActivity.class, "/customer/manage", "customer", null, -1, -2147483648));
    atlas.put("/customer/record_detail", RouteMeta.build(RouteType.ACTIVITY, CustomerRecordDetailActivity.class, "/customer/record_detail", "customer", null, -1, -2147483648));
    atlas.put("/customer/record_edit", RouteMeta.build(RouteType.ACTIVITY, CustomerRecordEditActivity.class, "/customer/record_edit", "customer", null, -1, -2147483648));
    atlas.put("/customer/search", RouteMeta.build(RouteType.ACTIVITY, CustomerSearchActivity.class, "/customer/search", "customer", null, -1, -2147483648));
    atlas.put("/customer/detail", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailActivity.class, "/customer/detail", "customer", null, -1, -2147483648));
    atlas.put("/customer/addOrEdit", RouteMeta.build(RouteType.ACTIVITY, CustomerAddOrEditActivity.class, "/customer/addOrEdit", "customer", null, -1, -2147483648));
    // Several separate paths open classes from the detail package: /customer/contact_list,
    // record_detail, record_edit, /customer/detail and /customer/share.
    atlas.put("/customer/contact_list", RouteMeta.build(RouteType.ACTIVITY, CustomerContactListActivity.class, "/customer/contact_list", "customer", null, -1, -2147483648));
    atlas.put("/customer/share", RouteMeta.build(RouteType.ACTIVITY, CustomerShareActivity.class, "/customer/share", "customer", null, -1, -2147483648));
    atlas.put("/customer/notice_list", RouteMeta.build(RouteType.ACTIVITY, CustomerNoticeListActivity.class, "/customer/notice_list", "customer", null, -1, -2147483648));
    atlas.put("/customer/filter", RouteMeta.build(RouteType.ACTIVITY, CustomerFilterActivity.class, "/customer/filter", "customer", null, -1, -2147483648));
    // /customer/card_scan opens CustomerCardScanActivity from the scan package.
    atlas.put("/customer/card_scan", RouteMeta.build(RouteType.ACTIVITY, CustomerCardScanActivity.class, "/customer/card_scan", "customer", null, -1, -2147483648));
    atlas.put("/customer/duplicate_check", RouteMeta.build(RouteType.ACTIVITY, CustomerDuplicateCheckActivity.class, "/customer/duplicate_check", "customer", null, -1, -2147483648));
    // /customer/linker_addOrEdit opens CustomerLinkerAddActivity and /customer/addOrEdit opens
    // CustomerAddOrEditActivity; both classes sit in the add package.
    atlas.put("/customer/linker_addOrEdit", RouteMeta.build(RouteType.ACTIVITY, CustomerLinkerAddActivity.class, "/customer/linker_addOrEdit", "customer", null, -1, -2147483648));
  }
}

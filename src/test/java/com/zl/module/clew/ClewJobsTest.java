package com.zl.module.clew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.clew.functions.list.ClewListActivity;
import com.zl.module.common.functions.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Leads against the back-end stand-in, after a login: the lead list shows the leads the user owns. */
@RunWith(RobolectricTestRunner.class)
public class ClewJobsTest {
  private Backend backend;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }



  @Test
  public void leadListShowsMyLeads() throws Exception {
    JSONObject lead = new JSONObject();
    lead.put("leadsName", "展会线索-灯具");
    lead.put("fullname", "客户甲");
    lead.put("userid", "1001");
    lead.put("createTime", "2026-12-01 10:00:00");
    backend.store.insert("leads", lead);
    lead.put("leadsId", Integer.valueOf(lead.getString("id")));

    ClewListActivity list = AppTestSupport.open(login, "/clew/list", ClewListActivity.class);

    RecyclerView rows = list.getBinding().rcyList;
    assertTrue("the lead list stayed empty",
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
    assertEquals(1, rows.getAdapter().getItemCount());
  }
}

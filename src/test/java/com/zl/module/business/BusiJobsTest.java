package com.zl.module.business;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.functions.list.BusiListActivity;
import com.zl.module.common.functions.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Opportunities against the back-end stand-in, after a login: the list shows the user's own opportunities. */
@RunWith(RobolectricTestRunner.class)
public class BusiJobsTest {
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
  public void opportunityListShowsMineOnly() throws Exception {
    JSONObject mine = new JSONObject();
    mine.put("opportunityName", "灯具采购");
    mine.put("userId", "1001");
    mine.put("createTime", "2026-12-01 10:00:00");
    backend.store.insert("opportunities", mine);
    JSONObject other = new JSONObject();
    other.put("opportunityName", "别人的商机");
    other.put("userId", "1002");
    other.put("createTime", "2026-12-02 10:00:00");
    backend.store.insert("opportunities", other);

    BusiListActivity list = AppTestSupport.open(login, "/busi/list", BusiListActivity.class);

    RecyclerView rows = list.getBinding().rcyList;
    assertTrue("the opportunity list did not show exactly the user's one",
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
  }
}

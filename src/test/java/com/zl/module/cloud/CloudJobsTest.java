package com.zl.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zl.erp.AppTestSupport;
import com.zl.module.cloud.functions.list.CloudFileListActivity;
import com.zl.module.common.functions.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The company drive against the back-end stand-in, after a login: browse the folder tree from its roots. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {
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
  public void driveOpensAFolderAndGoesBackUp() throws Exception {
    CloudFileListActivity drive = AppTestSupport.open(login, "/cloud/file", CloudFileListActivity.class);
    RecyclerView rows = drive.getBinding().rcyList;
    AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
    assertEquals("the drive showed no roots", "2/2",
        (rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount()) + "/" + rows.getChildCount());
    assertEquals("公司目录", ((TextView) rows.getChildAt(0).findViewById(R.id.txtFileName)).getText().toString());

    rows.getChildAt(0).performClick();
    // 公司目录 holds the folders 合同 and 图片 and the file 报价单.txt
    assertTrue("the folder did not open", AppTestSupport.waitFor(() -> rows.getChildCount() == 3));
    assertEquals("合同", ((TextView) rows.getChildAt(0).findViewById(R.id.txtFileName)).getText().toString());
    assertEquals("报价单.txt", ((TextView) rows.getChildAt(2).findViewById(R.id.txtFileName)).getText().toString());

    drive.onBackPressed();
    assertTrue("back did not return to the roots", AppTestSupport.waitFor(() -> rows.getChildCount() == 2));
  }
}

/*
 * Uses a view model of type 0 to add three searches, one of them twice, after a customer entry has
 * been saved. A new view model of the same type then reads two entries, the repeated one first.
 * The text with an apostrophe is stored only once.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;

import com.zl.module.common.model.SearchHistoryBean;
import com.zl.module.mail.functions.search.MailHistoryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The mail search history as the search screen keeps it in LitePal: stored once, newest first, kept per kind. */
@RunWith(RobolectricTestRunner.class)
public class MailSearchHistoryTest {
  @Test
  public void historyIsStoredOnceNewestFirstAndOnlyForMail() {
    // An entry of another kind, which must not appear in the mail history.
    new SearchHistoryBean("客户名单", "", "customer").save();
    MailHistoryViewModel search = new MailHistoryViewModel();
    search.setType(0);
    search.addHistory("O'Brien 报价");
    search.addHistory("样品");
    search.addHistory("样品");

    MailHistoryViewModel reopened = new MailHistoryViewModel();
    reopened.setType(0);
    List<SearchHistoryBean> shown = reopened.getHistoryList().getValue();
    assertEquals(2, shown.size());
    assertEquals("样品", shown.get(0).getText());
    assertEquals("O'Brien 报价", shown.get(1).getText());
    assertEquals(1, LitePal.where("text = ?", "O'Brien 报价").find(SearchHistoryBean.class).size());
  }
}

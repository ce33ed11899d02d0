package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zl.module.mail.functions.approve.ApproveEditActivity;
import com.zl.module.mail.functions.approve.detail.MailApproveDetailActivity;
import com.zl.module.mail.functions.approve.list.MailApproveListActivity;
import com.zl.module.mail.functions.box.todo.MailTodoListActivity;
import com.zl.module.mail.functions.box.unread.MailUnreadListActivity;
import com.zl.module.mail.functions.check.MailCheckActivity;
import com.zl.module.mail.functions.chooser.folder.chooser.FolderChooserActivity;
import com.zl.module.mail.functions.chooser.folder.mail.FolderMailListActivity;
import com.zl.module.mail.functions.chooser.folder.move.MailActivityMoveSelectorActivity;
import com.zl.module.mail.functions.customer.MailCustomerDetailActivity;
import com.zl.module.mail.functions.detail.MailDetailActivity;
import com.zl.module.mail.functions.detail.MailDetailPreviewActivity;
import com.zl.module.mail.functions.examine.MailExamineDetailActivity;
import com.zl.module.mail.functions.feedback.MailFeedbackActivity;
import com.zl.module.mail.functions.message_center.MailMsgCenterActivity;
import com.zl.module.mail.functions.mine.MailEditInfoActivity;
import com.zl.module.mail.functions.newmail.NewMailActivity;
import com.zl.module.mail.functions.notify.MailPendingListActivity;
import com.zl.module.mail.functions.notify.NotifyDetailActivity;
import com.zl.module.mail.functions.preview.MailImageViewerActivity;
import com.zl.module.mail.functions.preview.MailUnsupportedFilePreviewActivity;
import com.zl.module.mail.functions.search.MailSearchActivity;
import com.zl.module.mail.functions.select_contact.SelectContactActivity;
import com.zl.module.mail.functions.settings.MailSettingsActivity;
import com.zl.module.mail.functions.todo.MailTodoCenterActivity;
import com.zl.module.mail.main.MailMainAct;

import java.util.Map;

/**
 * The screens under /mail (RPath), registered as ARouter's route compiler would.
 */
public class ARouter$$Group$$mail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mail/Mail_MainAct", RouteMeta.build(RouteType.ACTIVITY, MailMainAct.class, "/mail/Mail_MainAct", "mail", null, -1, -2147483648));
    atlas.put("/mail/todo_list", RouteMeta.build(RouteType.ACTIVITY, MailTodoListActivity.class, "/mail/todo_list", "mail", null, -1, -2147483648));
    atlas.put("/mail/todo", RouteMeta.build(RouteType.ACTIVITY, MailTodoCenterActivity.class, "/mail/todo", "mail", null, -1, -2147483648));
    atlas.put("/mail/settings", RouteMeta.build(RouteType.ACTIVITY, MailSettingsActivity.class, "/mail/settings", "mail", null, -1, -2147483648));
    atlas.put("/mail/detail", RouteMeta.build(RouteType.ACTIVITY, MailDetailActivity.class, "/mail/detail", "mail", null, -1, -2147483648));
    atlas.put("/mail/unread_list", RouteMeta.build(RouteType.ACTIVITY, MailUnreadListActivity.class, "/mail/unread_list", "mail", null, -1, -2147483648));
    atlas.put("/mail/search", RouteMeta.build(RouteType.ACTIVITY, MailSearchActivity.class, "/mail/search", "mail", null, -1, -2147483648));
    atlas.put("/mail/msg_center", RouteMeta.build(RouteType.ACTIVITY, MailMsgCenterActivity.class, "/mail/msg_center", "mail", null, -1, -2147483648));
    atlas.put("/mail/editinfo", RouteMeta.build(RouteType.ACTIVITY, MailEditInfoActivity.class, "/mail/editinfo", "mail", null, -1, -2147483648));
    atlas.put("/mail/status_check", RouteMeta.build(RouteType.ACTIVITY, MailCheckActivity.class, "/mail/status_check", "mail", null, -1, -2147483648));
    atlas.put("/mail/folder_chooser", RouteMeta.build(RouteType.ACTIVITY, FolderChooserActivity.class, "/mail/folder_chooser", "mail", null, -1, -2147483648));
    atlas.put("/mail/folder_mail_list", RouteMeta.build(RouteType.ACTIVITY, FolderMailListActivity.class, "/mail/folder_mail_list", "mail", null, -1, -2147483648));
    atlas.put("/mail/customer_detail", RouteMeta.build(RouteType.ACTIVITY, MailCustomerDetailActivity.class, "/mail/customer_detail", "mail", null, -1, -2147483648));
    atlas.put("/mail/examine_detail", RouteMeta.build(RouteType.ACTIVITY, MailExamineDetailActivity.class, "/mail/examine_detail", "mail", null, -1, -2147483648));
    atlas.put("/mail/notification_detail", RouteMeta.build(RouteType.ACTIVITY, NotifyDetailActivity.class, "/mail/notification_detail", "mail", null, -1, -2147483648));
    atlas.put("/mail/detail_preview", RouteMeta.build(RouteType.ACTIVITY, MailDetailPreviewActivity.class, "/mail/detail_preview", "mail", null, -1, -2147483648));
    atlas.put("/mail/newmail", RouteMeta.build(RouteType.ACTIVITY, NewMailActivity.class, "/mail/newmail", "mail", null, -1, -2147483648));
    atlas.put("/mail/unsupported_file_preview", RouteMeta.build(RouteType.ACTIVITY, MailUnsupportedFilePreviewActivity.class, "/mail/unsupported_file_preview", "mail", null, -1, -2147483648));
    atlas.put("/mail/feedback", RouteMeta.build(RouteType.ACTIVITY, MailFeedbackActivity.class, "/mail/feedback", "mail", null, -1, -2147483648));
    atlas.put("/mail/pending_list", RouteMeta.build(RouteType.ACTIVITY, MailPendingListActivity.class, "/mail/pending_list", "mail", null, -1, -2147483648));
    atlas.put("/mail/mail_move_selector", RouteMeta.build(RouteType.ACTIVITY, MailActivityMoveSelectorActivity.class, "/mail/mail_move_selector", "mail", null, -1, -2147483648));
    atlas.put("/mail/select_contact", RouteMeta.build(RouteType.ACTIVITY, SelectContactActivity.class, "/mail/select_contact", "mail", null, -1, -2147483648));
    atlas.put("/mail/approve_edit", RouteMeta.build(RouteType.ACTIVITY, ApproveEditActivity.class, "/mail/approve_edit", "mail", null, -1, -2147483648));
    atlas.put("/mail/approve_list", RouteMeta.build(RouteType.ACTIVITY, MailApproveListActivity.class, "/mail/approve_list", "mail", null, -1, -2147483648));
    atlas.put("/mail/approve_detail", RouteMeta.build(RouteType.ACTIVITY, MailApproveDetailActivity.class, "/mail/approve_detail", "mail", null, -1, -2147483648));
    atlas.put("/mail/image_viewer", RouteMeta.build(RouteType.ACTIVITY, MailImageViewerActivity.class, "/mail/image_viewer", "mail", null, -1, -2147483648));
  }
}

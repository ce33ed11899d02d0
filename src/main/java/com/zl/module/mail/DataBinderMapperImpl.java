/*
 * Connects the Android layout resources of this module to their data binding classes, and connects
 * tag strings and variable ids back to layouts and names. A static SparseIntArray turns each
 * R.layout id into a dense internal id from 1 to 52. getDataBinder reads the root view's tag and
 * splits the internal id into groups of fifty. It then hands off to one of two switch methods,
 * which compare the tag with the expected string and build the matching BindingImpl. getLayoutId
 * maps a tag string to an R.layout id through a HashMap held in a nested class,
 * convertBrIdToString maps variable ids to names, and collectDependencies returns two further
 * mapper instances.
 */
package com.zl.module.mail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.databinding.MailActivityApproveBindingImpl;
import com.zl.module.mail.databinding.MailActivityApproveDetailBindingImpl;
import com.zl.module.mail.databinding.MailActivityApproveEditBindingImpl;
import com.zl.module.mail.databinding.MailActivityCheckstateBindingImpl;
import com.zl.module.mail.databinding.MailActivityContactSelectedBindingImpl;
import com.zl.module.mail.databinding.MailActivityCustomerDetailBindingImpl;
import com.zl.module.mail.databinding.MailActivityDetailPreviewBindingImpl;
import com.zl.module.mail.databinding.MailActivityEditUserinfoBindingImpl;
import com.zl.module.mail.databinding.MailActivityExamineDetailBindingImpl;
import com.zl.module.mail.databinding.MailActivityFeedbackBindingImpl;
import com.zl.module.mail.databinding.MailActivityFilePreviewUnsupportBindingImpl;
import com.zl.module.mail.databinding.MailActivityFolderChooserBindingImpl;
import com.zl.module.mail.databinding.MailActivityFolderMaillistBindingImpl;
import com.zl.module.mail.databinding.MailActivityImageViewerBindingImpl;
import com.zl.module.mail.databinding.MailActivityMainBindingImpl;
import com.zl.module.mail.databinding.MailActivityMessageNoticeListBindingImpl;
import com.zl.module.mail.databinding.MailActivityMoveChooseBindingImpl;
import com.zl.module.mail.databinding.MailActivityMsgCenterBindingImpl;
import com.zl.module.mail.databinding.MailActivityNewmailBindingImpl;
import com.zl.module.mail.databinding.MailActivityNotificationCenterBindingImpl;
import com.zl.module.mail.databinding.MailActivityNotificationDetailBindingImpl;
import com.zl.module.mail.databinding.MailActivityOverviewListBindingImpl;
import com.zl.module.mail.databinding.MailActivityOverviewSearchBindingImpl;
import com.zl.module.mail.databinding.MailActivityPendingListBindingImpl;
import com.zl.module.mail.databinding.MailActivitySearchBindingImpl;
import com.zl.module.mail.databinding.MailActivitySystemSettingsBindingImpl;
import com.zl.module.mail.databinding.MailActivityTodoBindingImpl;
import com.zl.module.mail.databinding.MailActivityUnreadBindingImpl;
import com.zl.module.mail.databinding.MailActvityDetailBindingImpl;
import com.zl.module.mail.databinding.MailFragmentApproveBindingImpl;
import com.zl.module.mail.databinding.MailFragmentCustomerDetailListBindingImpl;
import com.zl.module.mail.databinding.MailFragmentDeletedBindingImpl;
import com.zl.module.mail.databinding.MailFragmentDraftsBindingImpl;
import com.zl.module.mail.databinding.MailFragmentExamineBindingImpl;
import com.zl.module.mail.databinding.MailFragmentHistoryBindingImpl;
import com.zl.module.mail.databinding.MailFragmentInboxBindingImpl;
import com.zl.module.mail.databinding.MailFragmentJunkBindingImpl;
import com.zl.module.mail.databinding.MailFragmentListCommonBindingImpl;
import com.zl.module.mail.databinding.MailFragmentNoticeListBindingImpl;
import com.zl.module.mail.databinding.MailFragmentOutboxBindingImpl;
import com.zl.module.mail.databinding.MailFragmentOverviewBindingImpl;
import com.zl.module.mail.databinding.MailFragmentPersonalBindingImpl;
import com.zl.module.mail.databinding.MailFragmentResultBindingImpl;
import com.zl.module.mail.databinding.MailFragmentSearchResultEmptyBindingImpl;
import com.zl.module.mail.databinding.MailFragmentTodoBindingImpl;
import com.zl.module.mail.databinding.MailFragmentUnloginBindingImpl;
import com.zl.module.mail.databinding.MailFragmentUnreadBindingImpl;
import com.zl.module.mail.databinding.MailFragmentWorkbenchBindingImpl;
import com.zl.module.mail.databinding.MailItemAttachmentAddedBindingImpl;
import com.zl.module.mail.databinding.MailMenuBindingImpl;
import com.zl.module.mail.databinding.MailSearchLayoutBindingImpl;
import com.zl.module.mail.databinding.MailStatusLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper用于处理本模块的布局文件，保存资源id
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 52 with no gaps and follow the layout names in alphabetical order.
   * Zero is left unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not a layout of this module". The group split in getDataBinder depends on these
   * values being contiguous from 1. A new layout therefore needs a new constant, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the group method its number falls into, and an entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_MAILACTIVITYAPPROVE = 1;

  private static final int LAYOUT_MAILACTIVITYAPPROVEDETAIL = 2;

  private static final int LAYOUT_MAILACTIVITYAPPROVEEDIT = 3;

  private static final int LAYOUT_MAILACTIVITYCHECKSTATE = 4;

  private static final int LAYOUT_MAILACTIVITYCONTACTSELECTED = 5;

  private static final int LAYOUT_MAILACTIVITYCUSTOMERDETAIL = 6;

  private static final int LAYOUT_MAILACTIVITYDETAILPREVIEW = 7;

  private static final int LAYOUT_MAILACTIVITYEDITUSERINFO = 8;

  private static final int LAYOUT_MAILACTIVITYEXAMINEDETAIL = 9;

  private static final int LAYOUT_MAILACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_MAILACTIVITYFILEPREVIEWUNSUPPORT = 11;

  private static final int LAYOUT_MAILACTIVITYFOLDERCHOOSER = 12;

  private static final int LAYOUT_MAILACTIVITYFOLDERMAILLIST = 13;

  private static final int LAYOUT_MAILACTIVITYIMAGEVIEWER = 14;

  private static final int LAYOUT_MAILACTIVITYMAIN = 15;

  private static final int LAYOUT_MAILACTIVITYMESSAGENOTICELIST = 16;

  private static final int LAYOUT_MAILACTIVITYMOVECHOOSE = 17;

  private static final int LAYOUT_MAILACTIVITYMSGCENTER = 18;

  private static final int LAYOUT_MAILACTIVITYNEWMAIL = 19;

  private static final int LAYOUT_MAILACTIVITYNOTIFICATIONCENTER = 20;

  private static final int LAYOUT_MAILACTIVITYNOTIFICATIONDETAIL = 21;

  private static final int LAYOUT_MAILACTIVITYOVERVIEWLIST = 22;

  private static final int LAYOUT_MAILACTIVITYOVERVIEWSEARCH = 23;

  private static final int LAYOUT_MAILACTIVITYPENDINGLIST = 24;

  private static final int LAYOUT_MAILACTIVITYSEARCH = 25;

  private static final int LAYOUT_MAILACTIVITYSYSTEMSETTINGS = 26;

  private static final int LAYOUT_MAILACTIVITYTODO = 27;

  private static final int LAYOUT_MAILACTIVITYUNREAD = 28;

  private static final int LAYOUT_MAILACTVITYDETAIL = 29;

  private static final int LAYOUT_MAILFRAGMENTAPPROVE = 30;

  private static final int LAYOUT_MAILFRAGMENTCUSTOMERDETAILLIST = 31;

  private static final int LAYOUT_MAILFRAGMENTDELETED = 32;

  private static final int LAYOUT_MAILFRAGMENTDRAFTS = 33;

  private static final int LAYOUT_MAILFRAGMENTEXAMINE = 34;

  private static final int LAYOUT_MAILFRAGMENTHISTORY = 35;

  private static final int LAYOUT_MAILFRAGMENTINBOX = 36;

  private static final int LAYOUT_MAILFRAGMENTJUNK = 37;

  private static final int LAYOUT_MAILFRAGMENTLISTCOMMON = 38;

  private static final int LAYOUT_MAILFRAGMENTNOTICELIST = 39;

  private static final int LAYOUT_MAILFRAGMENTOUTBOX = 40;

  private static final int LAYOUT_MAILFRAGMENTOVERVIEW = 41;

  private static final int LAYOUT_MAILFRAGMENTPERSONAL = 42;

  private static final int LAYOUT_MAILFRAGMENTRESULT = 43;

  private static final int LAYOUT_MAILFRAGMENTSEARCHRESULTEMPTY = 44;

  private static final int LAYOUT_MAILFRAGMENTTODO = 45;

  private static final int LAYOUT_MAILFRAGMENTUNLOGIN = 46;

  private static final int LAYOUT_MAILFRAGMENTUNREAD = 47;

  private static final int LAYOUT_MAILFRAGMENTWORKBENCH = 48;

  private static final int LAYOUT_MAILITEMATTACHMENTADDED = 49;

  private static final int LAYOUT_MAILMENU = 50;

  private static final int LAYOUT_MAILSEARCHLAYOUT = 51;

  private static final int LAYOUT_MAILSTATUSLAYOUT = 52;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 52
   * matches the number of puts below. SparseIntArray keeps its keys sorted and finds them by
   * binary search, and it grows past this capacity if more layouts are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // The static block runs once during class initialization, so the table is full before any
    // getDataBinder call can read it. Each put pairs one layout resource with exactly one internal
    // constant, and no internal id is used twice.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_approve, LAYOUT_MAILACTIVITYAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_approve_detail, LAYOUT_MAILACTIVITYAPPROVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_approve_edit, LAYOUT_MAILACTIVITYAPPROVEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_checkstate, LAYOUT_MAILACTIVITYCHECKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_contact_selected, LAYOUT_MAILACTIVITYCONTACTSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_customer_detail, LAYOUT_MAILACTIVITYCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_detail_preview, LAYOUT_MAILACTIVITYDETAILPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_edit_userinfo, LAYOUT_MAILACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_examine_detail, LAYOUT_MAILACTIVITYEXAMINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_feedback, LAYOUT_MAILACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_file_preview_unsupport, LAYOUT_MAILACTIVITYFILEPREVIEWUNSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_folder_chooser, LAYOUT_MAILACTIVITYFOLDERCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_folder_maillist, LAYOUT_MAILACTIVITYFOLDERMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_image_viewer, LAYOUT_MAILACTIVITYIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_main, LAYOUT_MAILACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_message_notice_list, LAYOUT_MAILACTIVITYMESSAGENOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_move_choose, LAYOUT_MAILACTIVITYMOVECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_msg_center, LAYOUT_MAILACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_newmail, LAYOUT_MAILACTIVITYNEWMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_notification_center, LAYOUT_MAILACTIVITYNOTIFICATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_notification_detail, LAYOUT_MAILACTIVITYNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_overview_list, LAYOUT_MAILACTIVITYOVERVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_overview_search, LAYOUT_MAILACTIVITYOVERVIEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_pending_list, LAYOUT_MAILACTIVITYPENDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_search, LAYOUT_MAILACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_system_settings, LAYOUT_MAILACTIVITYSYSTEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_todo, LAYOUT_MAILACTIVITYTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_activity_unread, LAYOUT_MAILACTIVITYUNREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_actvity_detail, LAYOUT_MAILACTVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_approve, LAYOUT_MAILFRAGMENTAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_customer_detail_list, LAYOUT_MAILFRAGMENTCUSTOMERDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_deleted, LAYOUT_MAILFRAGMENTDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_drafts, LAYOUT_MAILFRAGMENTDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_examine, LAYOUT_MAILFRAGMENTEXAMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_history, LAYOUT_MAILFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_inbox, LAYOUT_MAILFRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_junk, LAYOUT_MAILFRAGMENTJUNK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_list_common, LAYOUT_MAILFRAGMENTLISTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_notice_list, LAYOUT_MAILFRAGMENTNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_outbox, LAYOUT_MAILFRAGMENTOUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_overview, LAYOUT_MAILFRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_personal, LAYOUT_MAILFRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_result, LAYOUT_MAILFRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_search_result_empty, LAYOUT_MAILFRAGMENTSEARCHRESULTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_todo, LAYOUT_MAILFRAGMENTTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_unlogin, LAYOUT_MAILFRAGMENTUNLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_unread, LAYOUT_MAILFRAGMENTUNREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_fragment_workbench, LAYOUT_MAILFRAGMENTWORKBENCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_item_attachment_added, LAYOUT_MAILITEMATTACHMENTADDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_menu, LAYOUT_MAILMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_search_layout, LAYOUT_MAILSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mail_status_layout, LAYOUT_MAILSTATUSLAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50, the group that getDataBinder picks when (id - 1)
   * / 50 is 0. Each case accepts the view only when its tag equals the string for that layout
   * exactly, then constructs that layout's BindingImpl with the given component and view. Any
   * other tag ends in an IllegalArgumentException rather than a null result, so a view inflated
   * from a different layout fails loudly.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases are keyed by the internal constants, not by R.layout ids, so the switch works on
    // small dense values from 1 to 50.
    switch(internalId) {
      case  LAYOUT_MAILACTIVITYAPPROVE: {
        // The string literal is the receiver of equals, and tag is typed as Object. A tag of any
        // other type, such as an Integer, compares unequal without a ClassCastException and falls
        // through to the throw below.
        if ("layout/mail_activity_approve_0".equals(tag)) {
          return new MailActivityApproveBindingImpl(component, view);
        }
        // The message names the layout and appends the received tag through string concatenation,
        // which calls the tag's toString. The thrown exception leaves this method, so the code
        // never moves on to the next case.
        throw new IllegalArgumentException("The tag for mail_activity_approve is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYAPPROVEDETAIL: {
        if ("layout/mail_activity_approve_detail_0".equals(tag)) {
          return new MailActivityApproveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_approve_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYAPPROVEEDIT: {
        if ("layout/mail_activity_approve_edit_0".equals(tag)) {
          return new MailActivityApproveEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_approve_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYCHECKSTATE: {
        if ("layout/mail_activity_checkstate_0".equals(tag)) {
          return new MailActivityCheckstateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_checkstate is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYCONTACTSELECTED: {
        if ("layout/mail_activity_contact_selected_0".equals(tag)) {
          return new MailActivityContactSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_contact_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYCUSTOMERDETAIL: {
        if ("layout/mail_activity_customer_detail_0".equals(tag)) {
          return new MailActivityCustomerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_customer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYDETAILPREVIEW: {
        if ("layout/mail_activity_detail_preview_0".equals(tag)) {
          return new MailActivityDetailPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_detail_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYEDITUSERINFO: {
        if ("layout/mail_activity_edit_userinfo_0".equals(tag)) {
          return new MailActivityEditUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_edit_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYEXAMINEDETAIL: {
        if ("layout/mail_activity_examine_detail_0".equals(tag)) {
          return new MailActivityExamineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_examine_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYFEEDBACK: {
        if ("layout/mail_activity_feedback_0".equals(tag)) {
          return new MailActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYFILEPREVIEWUNSUPPORT: {
        if ("layout/mail_activity_file_preview_unsupport_0".equals(tag)) {
          return new MailActivityFilePreviewUnsupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_file_preview_unsupport is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYFOLDERCHOOSER: {
        if ("layout/mail_activity_folder_chooser_0".equals(tag)) {
          return new MailActivityFolderChooserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_folder_chooser is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYFOLDERMAILLIST: {
        if ("layout/mail_activity_folder_maillist_0".equals(tag)) {
          return new MailActivityFolderMaillistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_folder_maillist is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYIMAGEVIEWER: {
        if ("layout/mail_activity_image_viewer_0".equals(tag)) {
          return new MailActivityImageViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_image_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYMAIN: {
        if ("layout/mail_activity_main_0".equals(tag)) {
          return new MailActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYMESSAGENOTICELIST: {
        if ("layout/mail_activity_message_notice_list_0".equals(tag)) {
          return new MailActivityMessageNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_message_notice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYMOVECHOOSE: {
        if ("layout/mail_activity_move_choose_0".equals(tag)) {
          return new MailActivityMoveChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_move_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYMSGCENTER: {
        if ("layout/mail_activity_msg_center_0".equals(tag)) {
          return new MailActivityMsgCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_msg_center is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYNEWMAIL: {
        if ("layout/mail_activity_newmail_0".equals(tag)) {
          return new MailActivityNewmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_newmail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYNOTIFICATIONCENTER: {
        if ("layout/mail_activity_notification_center_0".equals(tag)) {
          return new MailActivityNotificationCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_notification_center is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYNOTIFICATIONDETAIL: {
        if ("layout/mail_activity_notification_detail_0".equals(tag)) {
          return new MailActivityNotificationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_notification_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYOVERVIEWLIST: {
        if ("layout/mail_activity_overview_list_0".equals(tag)) {
          return new MailActivityOverviewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_overview_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYOVERVIEWSEARCH: {
        if ("layout/mail_activity_overview_search_0".equals(tag)) {
          return new MailActivityOverviewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_overview_search is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYPENDINGLIST: {
        if ("layout/mail_activity_pending_list_0".equals(tag)) {
          return new MailActivityPendingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_pending_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYSEARCH: {
        if ("layout/mail_activity_search_0".equals(tag)) {
          return new MailActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYSYSTEMSETTINGS: {
        if ("layout/mail_activity_system_settings_0".equals(tag)) {
          return new MailActivitySystemSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_system_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYTODO: {
        if ("layout/mail_activity_todo_0".equals(tag)) {
          return new MailActivityTodoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_todo is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTIVITYUNREAD: {
        if ("layout/mail_activity_unread_0".equals(tag)) {
          return new MailActivityUnreadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_activity_unread is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILACTVITYDETAIL: {
        if ("layout/mail_actvity_detail_0".equals(tag)) {
          return new MailActvityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_actvity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTAPPROVE: {
        if ("layout/mail_fragment_approve_0".equals(tag)) {
          return new MailFragmentApproveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_approve is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTCUSTOMERDETAILLIST: {
        if ("layout/mail_fragment_customer_detail_list_0".equals(tag)) {
          return new MailFragmentCustomerDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_customer_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTDELETED: {
        if ("layout/mail_fragment_deleted_0".equals(tag)) {
          return new MailFragmentDeletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_deleted is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTDRAFTS: {
        if ("layout/mail_fragment_drafts_0".equals(tag)) {
          return new MailFragmentDraftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_drafts is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTEXAMINE: {
        if ("layout/mail_fragment_examine_0".equals(tag)) {
          return new MailFragmentExamineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_examine is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTHISTORY: {
        if ("layout/mail_fragment_history_0".equals(tag)) {
          return new MailFragmentHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTINBOX: {
        if ("layout/mail_fragment_inbox_0".equals(tag)) {
          return new MailFragmentInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTJUNK: {
        if ("layout/mail_fragment_junk_0".equals(tag)) {
          return new MailFragmentJunkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_junk is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTLISTCOMMON: {
        if ("layout/mail_fragment_list_common_0".equals(tag)) {
          return new MailFragmentListCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_list_common is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTNOTICELIST: {
        if ("layout/mail_fragment_notice_list_0".equals(tag)) {
          return new MailFragmentNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_notice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTOUTBOX: {
        if ("layout/mail_fragment_outbox_0".equals(tag)) {
          return new MailFragmentOutboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_outbox is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTOVERVIEW: {
        if ("layout/mail_fragment_overview_0".equals(tag)) {
          return new MailFragmentOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTPERSONAL: {
        if ("layout/mail_fragment_personal_0".equals(tag)) {
          return new MailFragmentPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTRESULT: {
        if ("layout/mail_fragment_result_0".equals(tag)) {
          return new MailFragmentResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_result is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTSEARCHRESULTEMPTY: {
        if ("layout/mail_fragment_search_result_empty_0".equals(tag)) {
          return new MailFragmentSearchResultEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_search_result_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTTODO: {
        if ("layout/mail_fragment_todo_0".equals(tag)) {
          return new MailFragmentTodoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_todo is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTUNLOGIN: {
        if ("layout/mail_fragment_unlogin_0".equals(tag)) {
          return new MailFragmentUnloginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_unlogin is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTUNREAD: {
        if ("layout/mail_fragment_unread_0".equals(tag)) {
          return new MailFragmentUnreadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_unread is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILFRAGMENTWORKBENCH: {
        if ("layout/mail_fragment_workbench_0".equals(tag)) {
          return new MailFragmentWorkbenchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_fragment_workbench is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILITEMATTACHMENTADDED: {
        if ("layout/mail_item_attachment_added_0".equals(tag)) {
          return new MailItemAttachmentAddedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_item_attachment_added is invalid. Received: " + tag);
      }
      case  LAYOUT_MAILMENU: {
        if ("layout/mail_menu_0".equals(tag)) {
          return new MailMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_menu is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. getDataBinder passes only ids 1 to 50 here,
    // and each of those has a case.
    return null;
  }

  /**
   * Builds the binding for the second group, where (id - 1) / 50 is 1, which covers internal ids
   * 51 to 100. Only 51 (mail_search_layout) and 52 (mail_status_layout) exist. The tag rule and
   * the exception on a mismatch follow the same pattern as the first group.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51 lands here: (51 - 1) / 50 = 1.
      case  LAYOUT_MAILSEARCHLAYOUT: {
        if ("layout/mail_search_layout_0".equals(tag)) {
          return new MailSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_search_layout is invalid. Received: " + tag);
      }
      // Internal id 52 lands here as well: (52 - 1) / 50 = 1, since integer division drops the
      // remainder.
      case  LAYOUT_MAILSTATUSLAYOUT: {
        if ("layout/mail_status_layout_0".equals(tag)) {
          return new MailStatusLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mail_status_layout is invalid. Received: " + tag);
      }
    }
    // Ids 53 to 100 would also be routed to this method, and with no matching case they return
    // null.
    return null;
  }

  /**
   * Turns a layout resource id and its inflated root view into a binding object. Worked example:
   * R.layout.mail_search_layout maps to internal id 51, and (51 - 1) / 50 = 1 selects
   * internalGetViewDataBinding1. That method checks the tag against "layout/mail_search_layout_0"
   * and returns a MailSearchLayoutBindingImpl. A layout id that belongs to some other module maps
   * to 0 and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any resource id outside this
    // module's 52 layouts gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive internal id goes on to the tag check. Unknown layouts skip it entirely and
    // return null, even when their view has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is passed down, so the group method compares
      // exactly the value checked here.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException before dispatch. A tag that is present but
      // wrong raises an IllegalArgumentException inside the group method instead, so the two cases
      // can be told apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // 每50个布局为一组，按组分发
      switch((localizedLayoutId-1)/50) {
        // Internal ids 1 to 50 give 0 here. Id 1 gives 0 / 50 = 0, and id 50 (mail_menu) gives 49
        // / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Internal ids 51 to 100 give 1. Id 51 gives 50 / 50 = 1, so subtracting one first keeps
        // id 50 in group 0 and id 51 in group 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts not in the lookup table, and also when the group number has no case,
    // which would take an internal id above 100.
    return null;
  }

  /**
   * 本模块没有多根视图的布局，只校验第一个视图的tag
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so the views[0] access below never
    // goes out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same layout table as the single-view method, so the same 52 layouts count as known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, the first view must carry a tag or a RuntimeException is thrown. An
    // unknown layout skips the check.
    if(localizedLayoutId > 0) {
      // Only the first element is read, and the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. Both a known layout with a tagged first view and
    // any unknown layout return null, and no binding object is created.
    return null;
  }

  /**
   * 根据tag从sKeys中查找布局id，找不到时返回0
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before sKeys is touched, so InnerLayoutIdLookup is not initialized for
    // this call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys starts that class's initialization, which
    // fills the map. Java's class initialization runs the static block once and makes the filled
    // map visible to every thread that reads it afterwards. The lookup needs an exact string
    // match, including the "layout/" prefix and the "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the found Integer or falls back to 0. Example: "layout/mail_menu_0" gives
    // R.layout.mail_menu, while "mail_menu" (no prefix) or "layout/mail_menu_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * 根据BR id返回<variable>中属性变量的名字
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that is absent, so only ids 0, 1 and 2 produce a name
    // and every other id produces null. Example: 2 gives "vm" and 1 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the tag-to-layout map in its own nested class so that the map is built only when
   * getLayoutId first needs it, not when DataBinderMapperImpl itself is loaded. The map holds 52
   * entries, matching the capacity it is created with.
   */
  private static class InnerLayoutIdLookup {
    // name与layoutId的映射
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Keys are the same tag strings the two group methods compare against, and values are the
      // R.layout ids whose internal constants select those cases. The two sides must stay in step:
      // if a tag string changes in one place but not the other, getLayoutId(tag) and getDataBinder
      // will disagree about the same view.
      sKeys.put("layout/mail_activity_approve_0", R.layout.mail_activity_approve);
      sKeys.put("layout/mail_activity_approve_detail_0", R.layout.mail_activity_approve_detail);
      sKeys.put("layout/mail_activity_approve_edit_0", R.layout.mail_activity_approve_edit);
      sKeys.put("layout/mail_activity_checkstate_0", R.layout.mail_activity_checkstate);
      sKeys.put("layout/mail_activity_contact_selected_0", R.layout.mail_activity_contact_selected);
      sKeys.put("layout/mail_activity_customer_detail_0", R.layout.mail_activity_customer_detail);
      sKeys.put("layout/mail_activity_detail_preview_0", R.layout.mail_activity_detail_preview);
      sKeys.put("layout/mail_activity_edit_userinfo_0", R.layout.mail_activity_edit_userinfo);
      sKeys.put("layout/mail_activity_examine_detail_0", R.layout.mail_activity_examine_detail);
      sKeys.put("layout/mail_activity_feedback_0", R.layout.mail_activity_feedback);
      sKeys.put("layout/mail_activity_file_preview_unsupport_0", R.layout.mail_activity_file_preview_unsupport);
      sKeys.put("layout/mail_activity_folder_chooser_0", R.layout.mail_activity_folder_chooser);
      sKeys.put("layout/mail_activity_folder_maillist_0", R.layout.mail_activity_folder_maillist);
      sKeys.put("layout/mail_activity_image_viewer_0", R.layout.mail_activity_image_viewer);
      sKeys.put("layout/mail_activity_main_0", R.layout.mail_activity_main);
      sKeys.put("layout/mail_activity_message_notice_list_0", R.layout.mail_activity_message_notice_list);
      sKeys.put("layout/mail_activity_move_choose_0", R.layout.mail_activity_move_choose);
      sKeys.put("layout/mail_activity_msg_center_0", R.layout.mail_activity_msg_center);
      sKeys.put("layout/mail_activity_newmail_0", R.layout.mail_activity_newmail);
      sKeys.put("layout/mail_activity_notification_center_0", R.layout.mail_activity_notification_center);
      sKeys.put("layout/mail_activity_notification_detail_0", R.layout.mail_activity_notification_detail);
      sKeys.put("layout/mail_activity_overview_list_0", R.layout.mail_activity_overview_list);
      sKeys.put("layout/mail_activity_overview_search_0", R.layout.mail_activity_overview_search);
      sKeys.put("layout/mail_activity_pending_list_0", R.layout.mail_activity_pending_list);
      sKeys.put("layout/mail_activity_search_0", R.layout.mail_activity_search);
      sKeys.put("layout/mail_activity_system_settings_0", R.layout.mail_activity_system_settings);
      sKeys.put("layout/mail_activity_todo_0", R.layout.mail_activity_todo);
      sKeys.put("layout/mail_activity_unread_0", R.layout.mail_activity_unread);
      sKeys.put("layout/mail_actvity_detail_0", R.layout.mail_actvity_detail);
      sKeys.put("layout/mail_fragment_approve_0", R.layout.mail_fragment_approve);
      sKeys.put("layout/mail_fragment_customer_detail_list_0", R.layout.mail_fragment_customer_detail_list);
      sKeys.put("layout/mail_fragment_deleted_0", R.layout.mail_fragment_deleted);
      sKeys.put("layout/mail_fragment_drafts_0", R.layout.mail_fragment_drafts);
      sKeys.put("layout/mail_fragment_examine_0", R.layout.mail_fragment_examine);
      sKeys.put("layout/mail_fragment_history_0", R.layout.mail_fragment_history);
      sKeys.put("layout/mail_fragment_inbox_0", R.layout.mail_fragment_inbox);
      sKeys.put("layout/mail_fragment_junk_0", R.layout.mail_fragment_junk);
      sKeys.put("layout/mail_fragment_list_common_0", R.layout.mail_fragment_list_common);
      sKeys.put("layout/mail_fragment_notice_list_0", R.layout.mail_fragment_notice_list);
      sKeys.put("layout/mail_fragment_outbox_0", R.layout.mail_fragment_outbox);
      sKeys.put("layout/mail_fragment_overview_0", R.layout.mail_fragment_overview);
      sKeys.put("layout/mail_fragment_personal_0", R.layout.mail_fragment_personal);
      sKeys.put("layout/mail_fragment_result_0", R.layout.mail_fragment_result);
      sKeys.put("layout/mail_fragment_search_result_empty_0", R.layout.mail_fragment_search_result_empty);
      sKeys.put("layout/mail_fragment_todo_0", R.layout.mail_fragment_todo);
      sKeys.put("layout/mail_fragment_unlogin_0", R.layout.mail_fragment_unlogin);
      sKeys.put("layout/mail_fragment_unread_0", R.layout.mail_fragment_unread);
      sKeys.put("layout/mail_fragment_workbench_0", R.layout.mail_fragment_workbench);
      sKeys.put("layout/mail_item_attachment_added_0", R.layout.mail_item_attachment_added);
      sKeys.put("layout/mail_menu_0", R.layout.mail_menu);
      sKeys.put("layout/mail_search_layout_0", R.layout.mail_search_layout);
      // This final entry pairs with internal id 52, so the map and INTERNAL_LAYOUT_ID_LOOKUP cover
      // the same 52 layouts.
      sKeys.put("layout/mail_status_layout_0", R.layout.mail_status_layout);
    }
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. Like InnerLayoutIdLookup, it
   * is filled on first access to sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", and ids 1 and 2 map to the variable names "viewModel" and "vm". Ids
      // are unique keys, so a second put with an existing id would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Returns a new list with new mapper instances on every call, so callers get no shared state
   * from this method. The list holds exactly two entries, in a fixed order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Written with its full package name because its simple name, DataBinderMapperImpl, is the
    // same as this class's name and would otherwise refer to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified for the same name clash. This entry is the mapper from the
    // com.zl.module.common package.
    result.add(new com.zl.module.common.DataBinderMapperImpl());
    // The base-adapters mapper comes first and the common-module mapper second, in the order they
    // were added.
    return result;
  }
}

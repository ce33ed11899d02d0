package com.zl.module.business;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zl.erp.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Finding and tapping what the lead and opportunity screens show, as a user would. */
public final class CrmViews {
  private CrmViews() {}

  /** The next screen {@code from} opens (waiting with the clock running: some open after a delay), or null. */
  public static Intent nextStarted(Activity from) throws InterruptedException {
    Intent[] next = new Intent[1];
    // getNextStartedActivity takes the intent off Robolectric's queue, so each poll keeps what it
    // found. The one-element array lets the lambda store it. The result is null only once waitFor
    // gives up.
    AppTestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Starts the next screen {@code from} opened of the given type. */
  public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
    Intent next;
    // Intents for screens of other types are taken off the queue here and dropped, so a later call
    // never sees them.
    do {
      next = nextStarted(from);
      if (next == null) throw new AssertionError("nothing opened for " + type.getSimpleName());
    } while (!type.getName().equals(next.getComponent().getClassName()));
    // setup() takes the screen through create, start and resume with the intent it was opened
    // with.
    return Robolectric.buildActivity(type, next).setup().get();
  }

  /** Hands the colleague back to the screen that opened the colleague picker ({@code picker}), as the picker does. */
  public static void handBackColleague(Intent picker, String id, String name) {
    assertNotNull("the colleague picker did not open", picker);
    com.zl.module.common.model.CompanyUserBean colleague = new com.zl.module.common.model.CompanyUserBean();
    colleague.setId(id);
    colleague.setName(name);
    java.util.Map<String, Object> picked = new java.util.HashMap<>();
    // The picker intent's "from" extra goes back unchanged, or null if it had none.
    picked.put("from", picker.getStringExtra("from"));
    // List.of is unmodifiable, so the event carries an ArrayList copy.
    picked.put("list", new java.util.ArrayList<>(java.util.List.of(colleague)));
    // Posted on the default bus, so every subscriber registered there receives it. After
    // resetEventBus, that is only screens of the current test.
    org.greenrobot.eventbus.EventBus.getDefault().post(new com.zl.module.common.event.BusEvent(50, picked));
  }

  /** Picks {@code day} in the date picker {@code from} shows, once it shows, and confirms it (the picker then closes). */
  public static void pickDay(androidx.fragment.app.FragmentActivity from, java.time.LocalDate day) throws InterruptedException {
    pickDay(from.getSupportFragmentManager(), "DatePicker", day);
    // Waits for the picker to go, so a following pickDay under the same tag cannot find this one
    // still attached.
    AppTestSupport.waitFor(() -> from.getSupportFragmentManager().findFragmentByTag("DatePicker") == null);
  }

  /** Picks {@code day} in the date picker shown under {@code tag}, once it shows, and confirms it. */
  public static void pickDay(androidx.fragment.app.FragmentManager screen, String tag, java.time.LocalDate day) throws InterruptedException {
    com.wdullaer.materialdatetimepicker.date.DatePickerDialog[] picker = new com.wdullaer.materialdatetimepicker.date.DatePickerDialog[1];
    // getDialog() is null until the fragment has built its dialog, so the fragment, its dialog and
    // its showing are all required.
    org.junit.Assert.assertTrue("the date picker did not show", AppTestSupport.waitFor(() -> (picker[0] = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
        screen.findFragmentByTag(tag)) != null && picker[0].getDialog() != null && picker[0].getDialog().isShowing()));
    // The picker counts months from 0, so 2026-11-30 is passed as (2026, 10, 30).
    picker[0].onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    picker[0].getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
  }

  /** The content of the popup (menu, dialog) shown last. */
  public static View latestPopup() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull("no popup opened", popup);
    return popup.getContentView();
  }

  public static RecyclerView latestPopupList() {
    // The first RecyclerView found depth-first in the content of the latest popup.
    RecyclerView list = find(latestPopup(), RecyclerView.class);
    assertNotNull(list);
    return list;
  }

  /** Taps a row of a list (laying it out first when nothing has yet). */
  public static void clickRow(RecyclerView list, int position) throws InterruptedException {
    rowAt(list, position).itemView.performClick();
  }

  public static RecyclerView.ViewHolder rowAt(RecyclerView list, int position) throws InterruptedException {
    // The wait's result is not checked. After a timeout, the assertion below reports the missing
    // row.
    AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
    // findViewHolderForAdapterPosition finds only rows that are laid out. A list that was never
    // laid out is first measured 1080 wide and at most 1920 tall. A row below that height still
    // comes back null and fails the assertion below.
    if (list.findViewHolderForAdapterPosition(position) == null) {
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position + " is not shown", holder);
    return holder;
  }

  /** The list shows {@code count} rows, one of them reading {@code text}. */
  public static boolean shows(RecyclerView rows, int count, String text) {
    // The count must match exactly, and isShown needs the list and all its ancestors to be
    // visible.
    return rows.getAdapter() != null && rows.getAdapter().getItemCount() == count && rows.isShown() && hasText(rows, text);
  }

  /**
   * Checks row 0 only if it is already laid out; unlike rowAt, it neither waits nor lays out.
   */
  public static boolean firstRowShows(RecyclerView rows, String text) {
    RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
    return first != null && hasText(first.itemView, text);
  }

  /**
   * Searches depth-first: the root, then its children in order. The first match wins; null if
   * none.
   */
  @SuppressWarnings("unchecked")
  public static <V extends View> V find(View root, Class<V> type) {
    if (type.isInstance(root)) return (V) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        V found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  public static boolean clickText(View root, String text) {
    // Matches the whole text of shown views only. The result is performClick's, so a match with no
    // click listener returns false and the search goes on among later views.
    if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root.performClick();
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  /** The text box of the form row whose label reads {@code label} (a required label may carry a mark). */
  public static EditText input(View root, String label) {
    View row = row(root, label);
    // The text box is searched only under the label's parent, so the label and edtInput must share
    // a parent. Null when no label matches or the parent has no edtInput.
    return row == null ? null : ((ViewGroup) row.getParent()).findViewById(com.zl.module.common.R.id.edtInput);
  }

  /** The label of the form row reading {@code label}; its row holds the input or choice. */
  public static TextView row(View root, String label) {
    if (!(root instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) root;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof TextView && child.getId() == com.zl.module.common.R.id.txtLabel
          && ((TextView) child).getText().toString().replace("*", "").trim().equals(label)) {
        return (TextView) child;
      }
      TextView found = row(child, label);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * EventBus's default instance outlives a test, and with it the screens of earlier tests that never closed (they
   * would answer this test's events): a new test starts with a new instance.
   */
  public static void resetEventBus() throws ReflectiveOperationException {
    // Clears the private field by name, so the next getDefault() builds a new instance and
    // subscribers of the old one get no more posts. If the field is renamed, this throws
    // NoSuchFieldException.
    java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  /** Lets the screen run on for {@code ms} (a user does not act within the same instant). */
  public static void settle(long ms) throws InterruptedException {
    // Measured on the wall clock. The condition holds only once strictly more than ms have passed.
    long end = System.currentTimeMillis() + ms;
    AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
  }

  /** Every text shown, for a failure message. */
  public static String texts(View view) {
    // A hidden TextView adds nothing; a shown one adds its text followed by " | ".
    if (view instanceof TextView && view.isShown()) return ((TextView) view).getText() + " | ";
    StringBuilder out = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return out.toString();
  }

  public static boolean hasText(View view, String text) {
    // Substring match, unlike clickText's whole-text match. Hidden views, and everything under a
    // hidden group, never count.
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }
}

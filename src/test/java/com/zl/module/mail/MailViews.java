/*
 * Helpers the mail tests use to reach views: the content of the latest popup, the next started
 * activity of a given class, and depth-first searches of a view tree for text or for a view type.
 * Lists are measured and laid out at a fixed 1080-pixel width before their rows are read, because
 * a RecyclerView only creates its row views during layout.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zl.erp.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the compose, approval and preview tests do with views: the dialog shown, the screen opened, rows and texts. */
final class MailViews {
  /**
   * Holds only static helpers, so it is never instantiated.
   */
  private MailViews() {}

  /**
   * Returns the content view of the most recent PopupWindow that Robolectric has recorded for the
   * application, and fails the test if no popup was recorded.
   */
  static View latestPopup() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull("no dialog opened", popup);
    return popup.getContentView();
  }

  /**
   * Takes recorded intents from the given activity one at a time until one targets the requested
   * class, so any intents for other screens queued before it are consumed and dropped. It fails
   * when the queue runs out first. setup() then runs create, start, postCreate, resume and
   * visible, so the returned activity has its views inflated.
   */
  static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
    Intent next;
    do {
      next = AppTestSupport.nextStartedActivity(from);
      if (next == null) throw new AssertionError("nothing opened for " + type.getSimpleName());
    } while (!type.getName().equals(next.getComponent().getClassName()));
    return Robolectric.buildActivity(type, next).setup().get();
  }

  /**
   * Measures the view at exactly 1080 pixels wide and at most 1920 tall, then lays it out at its
   * measured height. For a RecyclerView, this is the step that binds rows into child views, and
   * only the rows that fit are bound.
   */
  static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    view.layout(0, 0, 1080, view.getMeasuredHeight());
  }

  /**
   * Waits until the adapter holds at least position + 1 items, then lays the list out and clicks
   * the row's item view. For example, position 2 needs an item count of 3 or more. The result of
   * the wait is not checked, so a timeout shows up as the null-holder assertion, as does a row
   * that falls below 1920 pixels.
   */
  static void clickRow(RecyclerView list, int position) throws InterruptedException {
    AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
    layout(list);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position + " is not shown", holder);
    holder.itemView.performClick();
  }

  /**
   * Depth-first search for a TextView whose text contains the given text as a substring. Buttons
   * and EditTexts are TextViews, so their labels match too. Any RecyclerView met on the way is
   * laid out first, so its rows exist as children to search.
   */
  static boolean hasText(View root, String text) {
    if (root instanceof RecyclerView) layout(root);
    if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (hasText(((ViewGroup) root).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  /**
   * Uses the same substring match as hasText but returns the first matching TextView in
   * depth-first order, or null. Unlike hasText, it does not lay out RecyclerViews, so rows that
   * were never laid out are not searched.
   */
  static TextView findText(View root, String text) {
    if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = findText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Returns root itself when it is an instance of type, including subclasses, or else the first
   * match among its descendants in depth-first order, or null. The unchecked cast is guarded by
   * isInstance.
   */
  @SuppressWarnings("unchecked")
  static <V extends View> V find(View root, Class<V> type) {
    if (type.isInstance(root)) return (V) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        V found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Fails the test unless some TextView with exactly this text accepted the click.
   */
  static void clickText(View root, String text) {
    assertTrue("no " + text + " to press", click(root, text));
  }

  /**
   * Here the text must equal the view's whole text. The return value is performClick's result,
   * which is false when the view has no click listener, and in that case the search goes on to the
   * later siblings.
   */
  static boolean click(View root, String text) {
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root.performClick();
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (click(((ViewGroup) root).getChildAt(i), text)) return true;
      }
    }
    return false;
  }
}

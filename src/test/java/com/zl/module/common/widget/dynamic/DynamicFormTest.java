/*
 * Builds dynamic forms from WidgetConfig lists through FormMolecular, which groups them into
 * FormAtom units under a FrameLayout in a Robolectric activity. Tests type into or click the
 * generated views, then read values back from the configs, because each form writes its submit
 * value into the config it was built from. The test registers itself on the default EventBus to
 * record every BusEvent the forms post. It unregisters in tearDown, and the sticky-event test
 * clears its event.
 */
package com.zl.module.common.widget.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.erp.AppTestSupport;
import com.zl.module.common.R;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.common.model.ItemForm;
import com.zl.module.common.model.SelectorBean;
import com.zl.module.common.model.SelectorConfig;
import com.zl.module.common.model.UserOption;
import com.zl.module.common.widget.dynamic.config.WidgetConfig;
import com.zl.module.common.widget.dynamic.type.BaseForm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The dynamic form engine as the customer, lead and opportunity add/edit screens use it: forms built from configs
 * in a screen, filled in by the user, and the values the screens then validate and submit.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFormTest {
  private FragmentActivity activity;
  private FormMolecular molecular;
  /**
   * Every BusEvent posted during one test, in order; tests read the last entry right after a
   * click.
   */
  private final List<BusEvent> posted = new ArrayList<>();

  @Before
  public void setUp() {
    AppTestSupport.serveAppService();
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    FrameLayout root = new FrameLayout(activity);
    activity.setContentView(root);
    molecular = new FormMolecular();
    // Set before any createAtomForm call in these tests.
    molecular.setRoot(root);
    // The default EventBus is shared by the whole process, so the matching unregister in tearDown
    // keeps a finished test object from collecting later events.
    EventBus.getDefault().register(this);
  }

  @After
  public void tearDown() {
    EventBus.getDefault().unregister(this);
    AppTestSupport.resetRouter();
  }

  /**
   * With the default posting thread mode, events posted during a click are already in the list
   * when performClick returns.
   */
  @Subscribe
  public void onEvent(BusEvent event) {
    posted.add(event);
  }

  /**
   * Builds a config with no default value; tests add defaults or options as each case needs.
   */
  private static WidgetConfig<Object> config(String type, String label, String key, boolean required) {
    WidgetConfig<Object> config = new WidgetConfig<>();
    config.setType(type);
    config.setLabelText(label);
    config.setKey(key);
    config.setRequire(required);
    return config;
  }

  /**
   * The config's unique key is how an atom finds the form it built for that config.
   */
  private View viewOf(FormAtom atom, WidgetConfig<?> config) {
    BaseForm form = atom.getForm(config.getUniqueKey());
    return form.getView();
  }

  @Test
  public void typedTextBecomesTheSubmitValueAndRequiredFieldsAreStarred() {
    WidgetConfig<Object> name = config(DynamicType.TYPE_INPUT, "客户名称", "custName", true);
    // The default value is what the input shows when the form is first built.
    name.setDefaultValue("旧名称");
    WidgetConfig<Object> remark = config(DynamicType.TYPE_TEXT_AREA, "备注", "remark", false);
    FormAtom atom = molecular.createAtomForm(Arrays.asList(name, remark), "");

    EditText nameInput = viewOf(atom, name).findViewById(R.id.edtInput);
    assertEquals("旧名称", nameInput.getText().toString());
    // A required field's label gets a leading "*"; an optional one is shown as given.
    assertEquals("*客户名称", ((TextView) viewOf(atom, name).findViewById(R.id.txtLabel)).getText().toString());
    assertEquals("备注", ((TextView) viewOf(atom, remark).findViewById(R.id.txtLabel)).getText().toString());

    nameInput.setText("智路科技");
    ((EditText) viewOf(atom, remark).findViewById(R.id.edtInput)).setText("老客户");
    // Submit values are read only after prepareData copies the typed text into each config.
    atom.prepareData();

    assertEquals("智路科技", name.getDefaultSubmitValue());
    assertEquals("老客户", remark.getDefaultSubmitValue());
    // Looks a config up by its key, through the method name exactly as spelled in the code.
    assertEquals(name, molecular.findFirstConfigByFiledName("custName"));
  }

  @Test
  public void aChoiceOpensTheSelectorWithTheFieldsOptionsAndShowsWhatCameBack() throws InterruptedException {
    WidgetConfig<Object> source = config(DynamicType.TYPE_CHOOSE, "客户来源", "custSource", true);
    ItemForm item = new ItemForm();
    item.setOptions(Arrays.asList(new UserOption("1", "展会"), new UserOption("2", "官网")));
    // A choice field takes its options from the ItemForm set as the config's T.
    source.setT(item);
    FormAtom atom = molecular.createAtomForm(Collections.singletonList(source), "");
    TextView choice = viewOf(atom, source).findViewById(R.id.txtChoose);

    choice.performClick();
    // Posted as a sticky event, so it stays on the bus for a later subscriber; it carries each
    // option as a SelectorBean that is not selected and has a null last field.
    BusEvent options = EventBus.getDefault().getStickyEvent(BusEvent.class);
    assertEquals(43, options.getCode());
    assertEquals(Arrays.asList(new SelectorBean("1", "展会", false, null), new SelectorBean("2", "官网", false, null)), options.getObj());
    Intent selector = AppTestSupport.nextStartedActivity(activity);
    assertEquals(NormalSelectorActivity.class.getName(), selector.getComponent().getClassName());
    SelectorConfig sent = (SelectorConfig) selector.getSerializableExtra("config");
    assertEquals("客户来源", sent.getTitle());
    assertEquals(source.getUniqueKey(), sent.getFrom());
    // The selector gets the label as its title, the field's unique key as its origin so the answer
    // can be routed back, and a limit of one pick.
    assertEquals(1, sent.getMaxSelectedCount());

    // The screen writes the picked option into the field's config and refreshes that field.
    source.setDefaultValue("官网");
    source.setDefaultSubmitValue("2");
    // updateForm redraws only the field with this key, from whatever its config now holds.
    atom.updateForm(source.getUniqueKey());
    assertEquals("官网", choice.getText().toString());
    // Clears the sticky event so a later test's getStickyEvent cannot pick this one up.
    EventBus.getDefault().removeAllStickyEvents();
  }

  @Test
  public void numberStepperSubmitsWhatItShows() {
    WidgetConfig<Object> count = config(DynamicType.TYPE_NUMBER_WIDGET, "数量", "count", false);
    count.setDefaultValue("5");
    FormAtom atom = molecular.createAtomForm(Collections.singletonList(count), "");
    View view = viewOf(atom, count);
    EditText value = view.findViewById(R.id.edtValue);
    assertEquals("5", value.getText().toString());

    view.findViewById(R.id.btnAdd).performClick();
    assertEquals("6", value.getText().toString());
    // A button press updates the shown value and the submit value together, with no prepareData
    // call.
    assertEquals("6", count.getDefaultSubmitValue());

    view.findViewById(R.id.btnSub).performClick();
    view.findViewById(R.id.btnSub).performClick();
    // Two presses take 6 down to 4.
    assertEquals("4", count.getDefaultSubmitValue());

    value.setText("-");
    // A lone minus sign or an empty box submits an empty string, not a number.
    assertEquals("", count.getDefaultSubmitValue());
    value.setText("");
    assertEquals("", count.getDefaultSubmitValue());

    WidgetConfig<Object> bad = config(DynamicType.TYPE_NUMBER_WIDGET, "数量", "count2", false);
    bad.setDefaultValue("abc");
    FormAtom other = molecular.createAtomForm(Collections.singletonList(bad), "");
    assertEquals("0", ((EditText) viewOf(other, bad).findViewById(R.id.edtValue)).getText().toString());
    // A default that is not a number shows and submits "0".
    assertEquals("0", bad.getDefaultSubmitValue());
  }

  @Test
  public void removedContactGroupIsLeftOutAndTheOthersAreRenumbered() {
    List<FormAtom> atoms = new ArrayList<>();
    List<WidgetConfig<Object>> lines = new ArrayList<>();
    for (int i = 1; i <= 3; i++) {
      WidgetConfig<Object> line = config(DynamicType.TYPE_LINE, "联系人" + i, "", false);
      WidgetConfig<Object> phone = config(DynamicType.TYPE_INPUT, "电话", "phone", true);
      lines.add(line);
      // Three groups, each a header line with an empty key and a required phone field, with atom
      // keys link1, link2 and link3.
      atoms.add(molecular.createAtomForm(Arrays.asList(line, phone), "link" + i));
    }

    // The user taps the second contact's header: the screen hears its key and hides that group.
    viewOf(atoms.get(1), lines.get(1)).performClick();
    // A header tap posts code 56 with the tapped group's atom key as its object.
    BusEvent tap = posted.get(posted.size() - 1);
    assertEquals(56, tap.getCode());
    FormAtom tapped = molecular.getAtomByKey((String) tap.getObj());
    assertEquals(atoms.get(1), tapped);
    tapped.markVisible(false);
    // Hiding comes first, then notifyAllLabels renumbers the headers of the groups still visible.
    molecular.notifyAllLabels();

    assertEquals(2, molecular.getVisibleAtomCount());
    // A hidden group still counts toward getAtomCount; only the visible count drops.
    assertEquals(3, molecular.getAtomCount());
    for (WidgetConfig<?> c : tapped.getConfigs()) assertTrue(c.isMarkDelete());
    // Only the hidden group's configs are marked for deletion.
    for (WidgetConfig<?> c : atoms.get(2).getConfigs()) assertFalse(c.isMarkDelete());
    assertEquals("联系人2", lines.get(2).getLabelText());
    // The third group is now the second visible one, so both its config and its label view read
    // 联系人2.
    assertEquals("联系人2", ((TextView) viewOf(atoms.get(2), lines.get(2)).findViewById(R.id.txtLabel)).getText().toString());
    // The hidden group's header view is set to GONE.
    assertEquals(View.GONE, viewOf(tapped, lines.get(1)).getVisibility());
  }

  @Test
  public void attachmentsAreSubmittedAsJsonAndTheUploadButtonAsksForFiles() {
    WidgetConfig<Object> files = config(DynamicType.TYPE_UPLOAD_MULTI, "附件", "files", false);
    files.setDefaultValue("[{\"fileGuid\":\"https://oss/a.pdf\",\"fileName\":\"a.pdf\",\"fileSize\":\"12\"}]");
    FormAtom atom = molecular.createAtomForm(Collections.singletonList(files), "");
    View view = viewOf(atom, files);
    RecyclerView list = view.findViewById(R.id.rcyFiles);
    // The default value's JSON array of one file fills the list with one row.
    assertEquals(1, list.getAdapter().getItemCount());

    atom.prepareData();
    String submitted = (String) files.getDefaultSubmitValue();
    assertTrue(submitted, submitted.contains("\"fileName\":\"a.pdf\""));
    // prepareData writes the file list back as a JSON string holding each file's name and address.
    assertTrue(submitted, submitted.contains("https://oss/a.pdf"));

    view.findViewById(R.id.imgUpload).performClick();
    BusEvent ask = posted.get(posted.size() - 1);
    assertEquals(120, ask.getCode());
    // The upload icon posts code 120 carrying this field's unique key.
    assertEquals(files.getUniqueKey(), ask.getObj());
  }

  @Test
  public void anUnknownFieldTypeOrAnEmptyGroupIsRefused() {
    try {
      molecular.createAtomForm(Collections.singletonList(config("signature", "签名", "sign", false)), "");
      fail("an unknown type built a form");
    } catch (NullPointerException expected) {
      // An unknown type ("signature" here) is refused with a NullPointerException whose message
      // the test pins.
      assertEquals("未找到对应类型表单", expected.getMessage());
    }
    try {
      molecular.createAtomForm(Collections.<WidgetConfig<?>>emptyList(), "");
      fail("an empty group built an atom");
    } catch (NullPointerException expected) {
      // An empty config list is refused the same way, with its own message.
      assertEquals("表单配置:configs 为空", expected.getMessage());
    }
  }
}

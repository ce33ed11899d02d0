package com.zl.module.common.functions.selector;

import static org.junit.Assert.assertEquals;

import com.zl.module.common.functions.selector.tree.TreeHelper;
import com.zl.module.common.model.Node;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order the tree selectors show their nodes in. */
public class TreeHelperTest {
  @Test
  public void childrenFollowTheirParentDepthFirstAndOnlyExpandedLevelsShow() {
    // Beans come unordered: a child before its parent, and "99" under "77", which matches no node.
    List<TestNodeBean> beans = Arrays.asList(
        new TestNodeBean("11", "1", "东城区"), new TestNodeBean("2", "0", "天津"),
        new TestNodeBean("111", "11", "东华门街道"), new TestNodeBean("1", "0", "北京"),
        new TestNodeBean("21", "2", "和平区"), new TestNodeBean("99", "77", "雄安"));

    // Roots keep the input order, so 天津 leads though 北京 has the smaller id.
    List<Node<?>> sorted = TreeHelper.getSortedNodes(beans, 1);

    // Roots in the order given (a parent id matching no node makes a root), each followed by its descendants.
    assertEquals(Arrays.asList("天津", "和平区", "北京", "东城区", "东华门街道", "雄安"), texts(sorted));
    // Roots are level 1 and each generation adds one; the node with an unmatched parent is a root
    // at level 1.
    assertEquals(Arrays.asList(1, 2, 1, 2, 3, 1), levels(sorted));
    // Level 1 starts expanded: its children show, a level-2 node's children wait for a tap.
    assertEquals(Arrays.asList("天津", "和平区", "北京", "东城区", "雄安"), texts(TreeHelper.filterVisibleNode(sorted)));
  }

  private static List<String> texts(List<Node<?>> nodes) {
    List<String> out = new ArrayList<>();
    for (Node<?> n : nodes) out.add(n.getText());
    return out;
  }

  private static List<Integer> levels(List<Node<?>> nodes) {
    List<Integer> out = new ArrayList<>();
    for (Node<?> n : nodes) out.add(n.getLevel());
    return out;
  }
}

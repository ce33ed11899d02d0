package com.zl.module.common.functions.selector.tree;

import com.zl.module.common.model.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a flat list of beans into tree nodes. A bean marks its id, parent id and label with
 * {@link TreeNodeId}, {@link TreeNodePid} and {@link TreeNodeLabel}; a Node in the list is taken
 * as it is. Parents and children are linked by id and pid.
 */
public class TreeHelper {

    /**
     * Nodes in display order: each root followed depth first by its descendants. Nodes down to
     * defaultExpandLevel (roots are level 1) start expanded. A null list gives null.
     */
    public static <T> List<Node<?>> getSortedNodes(List<T> datas, int defaultExpandLevel) {
        if (datas == null) {
            return null;
        }
        List<Node<?>> nodes = convertData2Node(datas);
        List<Node<?>> result = new ArrayList<>();
        for (Node<?> node : nodes) {
            // Nodes in a pid cycle all have a parent, so none of them starts a walk and none
            // appears in the result.
            if (node.getParent() == null) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /**
     * Roots, and every node whose parent is expanded.
     */
    public static List<Node<?>> filterVisibleNode(List<Node<?>> nodes) {
        List<Node<?>> result = new ArrayList<>();
        for (Node<?> node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    private static void addNode(List<Node<?>> result, Node<?> node, int defaultExpandLevel, int level) {
        node.setLevel(level);
        // Only ever sets expand to true. A Node passed in keeps its own expanded state below the
        // cutoff. With defaultExpandLevel 1, only roots start expanded; with 0, none do.
        if (defaultExpandLevel >= level) {
            node.setExpand(true);
        }
        result.add(node);
        for (Node<?> child : node.getChildren()) {
            // Children come out in list order, right after their parent and before the parent's
            // next sibling.
            addNode(result, child, defaultExpandLevel, level + 1);
        }
    }

    private static <T> List<Node<?>> convertData2Node(List<T> datas) {
        List<Node<?>> nodes = new ArrayList<>();
        for (T t : datas) {
            Node<?> node;
            if (t instanceof Node) {
                node = (Node<?>) t;
            } else {
                // A bean without one of the marked fields gets an empty string for it.
                node = new Node<>(read(t, TreeNodeId.class), read(t, TreeNodePid.class), read(t, TreeNodeLabel.class),
                        1, false, false, t, null, null);
            }
            // A Node from the list is reused in place. Its parent, children and, later, level are
            // overwritten, so links from an earlier call do not carry over.
            node.setParent(null);
            node.setChildren(new ArrayList<Node<?>>());
            nodes.add(node);
        }
        // Links by id; a pid matching no id leaves the node a root.
        for (Node<?> node : nodes) {
            for (Node<?> parent : nodes) {
                // O(n²) over the list. With duplicate ids, the node links to the first match in
                // list order.
                if (parent != node && parent.getId().equals(node.getPid())) {
                    node.setParent(parent);
                    ((List<Node<?>>) parent.getChildren()).add(node);
                    break;
                }
            }
        }
        return nodes;
    }

    private static String read(Object bean, Class<? extends java.lang.annotation.Annotation> mark) {
        // Walks up superclasses, so a marked field may be declared in a parent class. The first
        // marked field found wins.
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(mark)) {
                    // Needed to read private fields.
                    field.setAccessible(true);
                    try {
                        Object value = field.get(bean);
                        // A null field value reads as an empty string, not "null".
                        return value == null ? "" : value.toString();
                    } catch (IllegalAccessException e) {
                        return "";
                    }
                }
            }
        }
        return "";
    }
}

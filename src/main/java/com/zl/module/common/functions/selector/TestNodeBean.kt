/*
 * A NodeModel whose id, parent id and label each carry their tree annotation, all defaulting to an
 * empty string.
 */
package com.zl.module.common.functions.selector

import com.zl.module.common.functions.selector.tree.TreeNodeId
import com.zl.module.common.functions.selector.tree.TreeNodeLabel
import com.zl.module.common.functions.selector.tree.TreeNodePid
import com.zl.module.common.model.NodeModel

data class TestNodeBean(
    @TreeNodeId var id: String? = "",
    @TreeNodePid var pid: String? = "",
    @TreeNodeLabel var label: String? = "") : NodeModel

/*
 * Declares an empty marker interface with no members for models to implement.
 */
package com.zl.module.common.model

interface NodeModel

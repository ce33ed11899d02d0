/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package com.zl.module.common.widget.edittext

class SearchEditTextDelegate

/*
 * Declares an empty class with no members or behavior.
 */
package com.zl.module.common.functions.test

class MyCameraHelper

/*
 * Declares an interface with no members, so implementers need nothing.
 */
package com.zl.module.common.service

interface ApiService {







}

/*
 * Declares no members, so it only serves as a type tag.
 */
package com.zl.module.common.core

interface ManagerServiceInterface

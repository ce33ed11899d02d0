/*
 * Declares an interface with no members, so it imposes no contract.
 */
package com.zl.module.common.repository

interface IRepository {
}

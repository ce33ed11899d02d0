// Stand-in for the unserved LitePal library: only the members this app calls.
package org.litepal.extension

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

/** Saves every element in one transaction. */
fun <T : LitePalSupport> Collection<T>.saveAll(): Boolean = LitePal.saveAll(this)

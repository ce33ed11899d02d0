/*
 * Marker type joining FromDB and FromServer, with no members of its own.
 */
package com.zl.module.mail.model

interface FromBoth:FromDB,FromServer {
}

/*
 * Marker subtype of BaseMailModel, with no members of its own.
 */
package com.zl.module.mail.model

interface FromServer:BaseMailModel {

}

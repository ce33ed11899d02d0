/*
 * Holds a user's account, name, role and group; every field is nullable and has a default, so it
 * can be built with no arguments.
 */
package com.zl.module.common.model

data class CompanyUserBean(var id:String?="",
var group:String?="",
var tenant_id:String?="",
var account:String?="",
var name:String?="",
var role:String?="",
var showGroup:Boolean?=false,
var isSelected:Boolean?=false)

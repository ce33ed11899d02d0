package com.tencent.external.tmselfupdatesdk.apkupdate;

/** The store path's pending task; SelfUpdateManager keeps a slot for it. */
class TaskHolder {
}

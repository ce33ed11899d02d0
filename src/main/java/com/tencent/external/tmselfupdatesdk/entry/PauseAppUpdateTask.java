/*
 * Pauses the download of each given update in list order, on whatever thread runs it;
 * SelfUpdateManager.pauseAppUpdate starts it on a new thread. Each download is found by its update
 * URL under the shared client key. A failure on one item is logged and the loop goes on with the
 * rest.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;

class PauseAppUpdateTask implements Runnable {
	final SelfUpdateManager manager;
	final ArrayList items;

	PauseAppUpdateTask(SelfUpdateManager manager, ArrayList items) {
		this.manager = manager;
		this.items = items;
	}

	@Override
	public void run() {
		Iterator it = this.items.iterator();
		while (it.hasNext()) {
			TMAppUpdateInfo info = (TMAppUpdateInfo) it.next();
			try {
				LogUtil.info("AppUpdate", "pauseAppUpdate. packageName：" + info.packageName + ". updateDownloadUrl：" + info.updateDownloadUrl);
				this.manager.getClient().pauseDownloadTaskInternal("selfUpdateSDK_client_sdkupdate", info.updateDownloadUrl);
			} catch (Throwable e) {
				LogUtil.info("AppUpdate", "pauseAppUpdate exception!!");
				e.printStackTrace();
			}
		}
	}
}

/*
 * Starts one app update on the handler thread. It records the info in the manager's map keyed by
 * download URL, builds a Bundle with the host package, channel id and via, and passes it to the
 * patch or full download path chosen by updateMethod. It ends by reporting a start statistic, and
 * any throwable becomes a failure notification with status 102 and error -17.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import android.os.Bundle;

import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadConst;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.tmselfupdatesdk.util.UpdateStatistics;

class UpdateApkTask implements Runnable {
	final SelfUpdateManager manager;
	final TMAppUpdateInfo info;

	UpdateApkTask(SelfUpdateManager manager, TMAppUpdateInfo info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		try {
			LogUtil.info("AppUpdate", "packagename=" + (this.info.packageName != null ? this.info.packageName : "") +

			"; versioncode=" + this.info.versioncode + "; updatemethod=" + this.info.updateMethod + "; url=" + (this.info.updateDownloadUrl != null ? this.info.updateDownloadUrl : "") + "; overwriteChannelid=" + this.info.overwriteChannelid);

			// Stored before downloading, so later lookups by URL find this info.
			this.manager.updateInfos.put(this.info.updateDownloadUrl, this.info);

			Bundle param = new Bundle();
			param.putString(TMAssistantDownloadConst.PARAM_TASK_PACKNAME, this.manager.packageName);
			param.putString(TMAssistantDownloadConst.PARAM_CHANNELID, this.manager.channelId);
			param.putString(TMAssistantDownloadConst.PARAM_VIA, this.manager.via);
			// Statistic code: a full download keeps 2, a patch sets 1, no update sets 3 and an
			// unknown method sets 4; only 4 is reported as unsuccessful. For example, updateMethod
			// 2 reports "1" with true. If a download method throws, no statistic is reported.
			int errorCode = 2;

			if (this.info.updateMethod == 2) {
				this.manager.downloadPatchApk(param, this.info);
				errorCode = 1;
			} else if (this.info.updateMethod == 1) {
				this.manager.downloadFullApk(param, this.info);
			} else if (this.info.updateMethod == 0) {
				errorCode = 3;
				this.manager.notifyDownloadAppStateChanged(this.info.packageName, 100, -15, "SelfUpdate success, NO Update!");
			} else {
				this.manager.notifyDownloadAppStateChanged(this.info.packageName, 102, -17, "SelfUpdate failure, UNKNOWN EXCEPTION!");
				errorCode = 4;
			}
			UpdateStatistics.report("doAppUpdateStart", errorCode != 4, String.valueOf(errorCode));
		} catch (Throwable e) {
			this.manager.notifyDownloadAppStateChanged(this.info.packageName, 102, -17, "SelfUpdate failure, UNKNOWN EXCEPTION!");
			LogUtil.info("AppUpdate", "exception:", e);
			e.printStackTrace();
		}
		LogUtil.info("AppUpdate", "updateApk exit");
	}
}

/*
 * Checks, downloads, patches and installs updates for the host app or for other packages, and
 * passes the results to registered listeners. init must run first: it records the context and host
 * package name and registers the check listener with ApkUpdateManager. startAppUpdate posts one
 * UpdateApkTask per item, and that task picks downloadPatchApk or downloadFullApk by updateMethod.
 * Downloaded patches are handed through mergePatchApk to ApkUpdateManager for merging, and full
 * APKs go to installApk. getClient loads the downloader client lazily, and every notify method
 * reads the listener list, which holds weak references and serves as its own lock.
 */
package com.tencent.external.tmselfupdatesdk.entry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.sdk.api.internal.DownloaderInternalApi;
import com.tencent.external.tmassistantbase.util.ApkUtil;
import com.tencent.external.tmassistantbase.util.ContextHolder;
import com.tencent.external.tmassistantbase.util.HandlerUtil;
import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmdownloader.sdkdownload.downloadclient.TMAssistantDownloadConst;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.external.tmselfupdatesdk.ITMAppUpdateListener;
import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.update.apkupdate.ApkUpdateListener;
import com.tencent.external.tmselfupdatesdk.update.apkupdate.ApkUpdateManager;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;
import com.tencent.external.tmselfupdatesdk.util.ApkCommentUtil;
import com.tencent.external.tmselfupdatesdk.util.ReflectException;
import com.tencent.external.tmselfupdatesdk.util.ReflectionHelper;
import com.tencent.external.tmselfupdatesdk.util.UpdateStatistics;
import com.tencent.external.yybsdk.apkpatch.ApkPatchManager;
import com.tencent.external.yybsdk.apkpatch.PatchCallback;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SelfUpdateManager {
	private static SelfUpdateManager instance;
	private Context context;
	private DownloaderInternalApi client;
	private IDownloadStateListener downloadStateListener = new DownloadStateListener(this);
	private ApkUpdateListener apkUpdateListener = new CheckUpdateListener(this);
	private PatchCallback patchCallback = new ApkPatchListener(this);
	/**
	 * Receives each listener WeakReference once its listener has been collected; addListener
	 * drains it to prune the list.
	 */
	private ReferenceQueue<Object> referenceQueue = new ReferenceQueue();
	/**
	 * Listeners are held only weakly, so a caller must keep its own strong reference or it stops
	 * getting callbacks after collection. The list object is also the lock for every read and
	 * change of the list.
	 */
	private volatile ArrayList<WeakReference<Object>> listeners = new ArrayList();
	String packageName;
	/**
	 * Update infos keyed by download URL, filled by UpdateApkTask before each download starts.
	 */
	HashMap<String, TMAppUpdateInfo> updateInfos = new HashMap();
	String via;
	String channelId;
	boolean updateByPkg = false;
	long mergeStartTime;
	/**
	 * True when the last request named only the host package; notifyCheckUpdateFailed uses it to
	 * choose the callback form for self-update listeners.
	 */
	private boolean isSelfUpdate = true;

	/**
	 * Creates the instance lazily under the class lock; the inner null check stops two threads
	 * that both saw null from building two instances.
	 */
	public static SelfUpdateManager getInstance() {
		if (instance == null) {
			synchronized (SelfUpdateManager.class) {
				if (instance == null) {
					instance = new SelfUpdateManager();
				}
			}
		}
		return instance;
	}

	private SelfUpdateManager() {

	}

	/**
	 * Must run before any other call: the host package name, the context and the check listener
	 * registration all come from here, and channelId and via are later copied into every download
	 * Bundle.
	 */
	public void init(Context context, String channelId, String via) {
		this.context = context;
		this.packageName = this.context.getPackageName();
		ApkUpdateManager.getInstance().init(this.context);
		ApkUpdateManager.getInstance().addListener(this.apkUpdateListener);
		this.channelId = channelId;
		this.via = via;
	}

	public void checkAppUpdate(ArrayList<String> packageNames) {
		LogUtil.info("AppUpdate", "checkAppUpdate..");
		// Marks this as a check-only request; startAppUpdateByPkg sets the same flag to true. A
		// null or empty list is logged and starts no check and no statistic.
		this.updateByPkg = false;
		if ((packageNames == null) || (packageNames.isEmpty())) {
			LogUtil.error("AppUpdate", "checkAppUpdate error! 包名不能为空.");
			return;
		}
		// Self update only when the list holds exactly one name equal to the host package; for
		// example [host] gives true, while [host, other] gives false even though host is in it.
		if ((packageNames.size() == 1) && (((String) packageNames.get(0)).equals(this.packageName)) ) {
			this.isSelfUpdate = true;
		} else {
			this.isSelfUpdate = false;
		}
		ApkUpdateManager.getInstance().updateByPackageNames(packageNames);
		UpdateStatistics.report("checkAppUpdateStart");
	}

	public void startAppUpdateByPkg(ArrayList<String> packageNames) {
		LogUtil.info("AppUpdate", "startAppUpdateByPkg enter..");
		this.updateByPkg = true;
		if ((packageNames.size() == 1) && (((String) packageNames.get(0)).equals(this.packageName)) ) {
			this.isSelfUpdate = true;
		} else {
			this.isSelfUpdate = false;
		}
		LogUtil.info("AppUpdate", "isSelfUpdate=" + this.isSelfUpdate + ". packageNames.size=" + packageNames.size());

		// The patch callback is set before the update starts, so merge results for these packages
		// reach this manager.
		ApkPatchManager.getInstance().setListener(this.patchCallback);
		ApkUpdateManager.getInstance().updateByPackageNames(packageNames);
	}

	public void startAppUpdate(ArrayList<TMAppUpdateInfo> updateInfos) {
		LogUtil.info("AppUpdate", "startAppUpdate enter..");
		if ((updateInfos == null) || (updateInfos.size() == 0)) {
			LogUtil.error("AppUpdate", "更新应用接口传入的参数有误，更新信息为空，请检查！");
			return;
		}

		if ((updateInfos.size() == 1) && (((TMAppUpdateInfo) updateInfos.get(0)).packageName.equals(this.packageName)) ) {
			this.isSelfUpdate = true;
		} else {
			this.isSelfUpdate = false;
		}
		LogUtil.info("AppUpdate", "isSelfUpdate=" + this.isSelfUpdate + ". updateInfos.size=" + updateInfos.size());

		ApkPatchManager.getInstance().setListener(this.patchCallback);

		// Each item is posted separately, so this method returns before any download begins.
		Iterator it = updateInfos.iterator();
		while (it.hasNext()) {
			TMAppUpdateInfo updateInfo = (TMAppUpdateInfo) it.next();
			updateApk(updateInfo);
		}

		LogUtil.info("AppUpdate", "startAppUpdate exit..");
	}

	public void pauseAppUpdate(ArrayList<TMAppUpdateInfo> updateInfos) {
		LogUtil.info("AppUpdate", "pauseAppUpdate start.. ");
		if ((updateInfos == null) || (updateInfos.isEmpty())) {
			return;
		}

		// Pausing goes through the download client, so it is moved off the calling thread; each
		// call starts a thread of its own.
		new Thread(new PauseAppUpdateTask(this, updateInfos), "pauseDownload").start();
	}

	/**
	 * Returns null when the lookup throws, which includes the case where getClient() yields null
	 * and the call on it fails.
	 */
	public TMAssistantDownloadTaskInfo getAppUpdateState(TMAppUpdateInfo updateInfo) {
		try {
			return getClient().getDownloadTaskStateInternal("selfUpdateSDK_client_sdkupdate", updateInfo.updateDownloadUrl);
		} catch (Throwable e) {
			LogUtil.error("AppUpdate", "getAppUpdateState exception!");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The work runs later on the handler from HandlerUtil; tasks posted to one handler run one at
	 * a time in posting order.
	 */
	private void updateApk(TMAppUpdateInfo updateInfo) {
		LogUtil.info("AppUpdate", "updateApk enter..");

		HandlerUtil.getHandler().post(new UpdateApkTask(this, updateInfo));
	}

	void downloadPatchApk(Bundle info, TMAppUpdateInfo updateInfo) throws InterruptedException {
		LogUtil.info("AppUpdate", "downloadPatchApk enter");
		if (getClient() != null) {
			// Replaces the host package name that UpdateApkTask put under the same key with the
			// package being updated.
			info.putString(TMAssistantDownloadConst.PARAM_TASK_PACKNAME, updateInfo.packageName);
			info.putByte(TMAssistantDownloadConst.PARAM_DOWNLOADTYPE, (byte) 3);

			// Size of the patch file, not of the full APK.
			info.putLong("file_size", updateInfo.patchSize);
			int result = getClient().startDownloadTaskInternal("selfUpdateSDK_client_sdkupdate", updateInfo.updateDownloadUrl, 2, "application/tm.android.apkdiff", null, null, info);

			LogUtil.info("AppUpdate", "apkPatch start download Result :" + result);
			UpdateStatistics.report("doUpdateDownloadStart", true, new String[]{updateInfo.packageName, "patch", String.valueOf(result)});
			// Result 4 sends the stored task's save path straight to the merge instead of waiting
			// for a download callback; any other result ends this method.
			if (4 == result) {
				TMAssistantDownloadTaskInfo taskState = getClient().getDownloadTaskStateInternal("selfUpdateSDK_client_sdkupdate", updateInfo.updateDownloadUrl);

				if (taskState != null) {
					String patchPath = taskState.mSavePath;
					LogUtil.info("AppUpdate", "apkPatch has yet exists：url:" + updateInfo.updateDownloadUrl + ";  patchPath:" + patchPath);
					mergePatchApk(updateInfo, patchPath);
				}
			}
		} else {
			LogUtil.error("AppUpdate", "downloadPatchApk enter but getClient return null!");
			UpdateStatistics.report("doNormalDownloadStartFailed", false, new String[]{updateInfo.packageName, "patch", "client null"});
			// Without a download client nothing is downloaded, and listeners get an immediate
			// failure.
			notifyDownloadAppStateChanged(updateInfo.packageName, 102, -18, "SelfUpdate failure, TMAssistantDownloadSDKClient_IS_NULL!");
		}
	}

	void downloadFullApk(Bundle info, TMAppUpdateInfo updateInfo) throws InterruptedException {
		if (getClient() != null) {
			info.putString(TMAssistantDownloadConst.PARAM_TASK_PACKNAME, updateInfo.packageName);
			info.putByte(TMAssistantDownloadConst.PARAM_DOWNLOADTYPE, (byte) 1);
			info.putLong("file_size", updateInfo.newApkSize);

			int result = getClient().startDownloadTaskInternal("selfUpdateSDK_client_sdkupdate", updateInfo.updateDownloadUrl, 2, "application/vnd.android.package-archive", null, null, info);
			LogUtil.info("AppUpdate", "newapk start download Result :" + result);
			UpdateStatistics.report("doUpdateDownloadStart", true, new String[]{updateInfo.packageName, "full", String.valueOf(result)});
			// As with patches, result 4 uses the task's save path at once; a missing task state or
			// an empty path reports error -19 instead of installing.
			if (4 == result) {
				TMAssistantDownloadTaskInfo taskState = getClient().getDownloadTaskStateInternal("selfUpdateSDK_client_sdkupdate", updateInfo.updateDownloadUrl);

				if (taskState != null) {
					String savePath = taskState.mSavePath;
					LogUtil.info("AppUpdate", "newapk has yet exists：url:" + updateInfo.updateDownloadUrl + "; apkPath:" + savePath);
					if (TextUtils.isEmpty(savePath)) {
						notifyDownloadAppStateChanged(updateInfo.packageName, 102, -19, "SelfUpdate failure, SelfUpdateSDKErrorCode_getSavePath_IS_NULL!");
					} else {
						LogUtil.info("AppUpdate", "downloadUpdateApk overwriteChannelid = " + updateInfo.overwriteChannelid);
						// The old channel comment is copied only when overwriteChannelid is 1, and
						// before installation, so the installed file carries it.
						if (updateInfo.overwriteChannelid == 1) {
							writeChannelId(updateInfo.packageName, savePath);
						}
						// Success is notified once installApk returns.
						installApk(updateInfo.packageName, savePath);
						notifyDownloadAppStateChanged(updateInfo.packageName, 100, 0, "SelfUpdate success !");
					}
				} else {
					notifyDownloadAppStateChanged(updateInfo.packageName, 102, -19, "SelfUpdate failure, SelfUpdateSDKErrorCode_GetDownloadTaskState_IS_NULL!");
				}
			}
		} else {
			UpdateStatistics.report("doNormalDownloadStartFailed", false, new String[]{updateInfo.packageName, "full", "client null"});
			notifyDownloadAppStateChanged(updateInfo.packageName, 102, -18, "SelfUpdate failure, TMAssistantDownloadSDKClient_IS_NULL!");
		}
	}

	void installApk(String packageName, String filePath) {
		// only install an archive whose package matches the expected one
		if ((TextUtils.isEmpty(filePath)) || (!packageName.equals(ApkUtil.getArchivePackageName(context, filePath)))) {
			return;
		}

		// The statistic is reported only for archives that passed the check above.
		UpdateStatistics.report("doAppUpdateInstallStart", true, packageName);
		ApkUtil.install(context, filePath);
	}

	/**
	 * Copies the APK comment from the installed copy of the package (its sourceDir) onto the
	 * downloaded file. Any exception, such as the package not being installed, is logged and
	 * swallowed, so the caller still goes on to install.
	 */
	protected void writeChannelId(String packageName, String savePath) {
		LogUtil.info("AppUpdate", "writeChannelIdPath: " + savePath);
		try {
			PackageManager pkgManager = this.context.getPackageManager();

			PackageInfo info = pkgManager.getPackageInfo(packageName, 0);
			if (info != null) {

				String oldApk = info.applicationInfo.sourceDir;
				boolean result = ApkCommentUtil.copyComment(oldApk, savePath);
				LogUtil.info("AppUpdate", "writeOldCommentToNewFile; result=" + result + "; packageName=" + packageName + "; oldApk=" + oldApk + "; newGenApkPath=" + savePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.info("AppUpdate", "exception: ", e);
		}
		LogUtil.info("AppUpdate", "exit");
	}

	/**
	 * Looks up the downloader on first use and caches it; a failed lookup leaves client null, so
	 * the next call tries again. The initialization and listener registration below run on every
	 * call that finds a client, not only the first.
	 */
	final DownloaderInternalApi getClient() {
		LogUtil.info("AppUpdate", "enter");
		if (this.client == null) {
			try {
				// the downloader module is optional and is looked up by reflection
				this.client = (DownloaderInternalApi) ReflectionHelper.forName("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").method("get").invoke();
			} catch (ReflectException e) {
				Log.e("TMAssistantSDK", "使用应用宝下载模块未加载，请使用包含此模块的SDK！CommonUpdateManager init..");
			}
		}

		if (this.client != null) {
			this.client.initDownloaderInternal(ContextHolder.getInstance().getContext(), "selfUpdateSDK_client_sdkupdate");
			this.client.registerDownloadStateListenerInternal("selfUpdateSDK_client_sdkupdate", this.downloadStateListener);
		}
		LogUtil.info("AppUpdate", "get selfUpdateSDK_client_sdkupdate");
		LogUtil.info("AppUpdate", "exit");

		return this.client;
	}

	/**
	 * Routes a finished download by updateMethod: 2 merges the patch, 1 writes the channel comment
	 * and installs, 0 reports no update, and any other value reports a failure.
	 */
	void onDownloadFinished(TMAppUpdateInfo updateInfo, String filePath) {
		if (updateInfo == null) {
			LogUtil.error("AppUpdate", "doOnUpdateDownloadSuccess.. updateInfo is null!!!");
			return;
		}

		String packageName = updateInfo.packageName;

		if (updateInfo.updateMethod == 2) {
			mergePatchApk(updateInfo, filePath);
		} else if (updateInfo.updateMethod == 1) {
			LogUtil.info("AppUpdate", "onDownloadStateChanged download finished overwriteChannelid = " + updateInfo.overwriteChannelid);
			writeChannelId(packageName, filePath);

			installApk(packageName, filePath);
			notifyDownloadAppStateChanged(updateInfo.packageName, 100, 0, "SelfUpdate success !");
		} else if (updateInfo.updateMethod == 0) {
			notifyDownloadAppStateChanged(updateInfo.packageName, 100, -15, "SelfUpdate success, NO Update!");
		} else {
			notifyDownloadAppStateChanged(updateInfo.packageName, 102, -20, "onDownloadStateChanged,onDownloadStateChanged,unknown exception!");
		}
	}

	/**
	 * Returns without any listener call when the info or the patch path is missing.
	 */
	private void mergePatchApk(TMAppUpdateInfo updateInfo, String patchApkPath) {
		LogUtil.info("AppUpdate", "<patchGenInstallNew> enter ");
		if (updateInfo == null) {
			return;
		}

		if (TextUtils.isEmpty(patchApkPath)) {
			return;
		}

		// the merged apk is written next to the downloaded patch
		String fullApkPath = patchApkPath + "_" + updateInfo.packageName + "_new.apk";
		// Example: patch path /data/p.diff for package pkg.demo gives
		// /data/p.diff_pkg.demo_new.apk, so the same patch always maps to the same output file.
		File f = new File(fullApkPath);
		if (f.exists()) {
			// A leftover merged file is reused only if the package manager can parse it as an
			// archive; otherwise it is deleted and merged again.
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(fullApkPath, 1);
			if (info != null) {
				LogUtil.info("AppUpdate", "new apk has yet exists：url:" + updateInfo.updateDownloadUrl + ";  newPath:" + fullApkPath);
				installApk(updateInfo.packageName, fullApkPath);
				notifyDownloadAppStateChanged(updateInfo.packageName, 100, -14, "SelfUpdate success,New Pakage is exists!");
				UpdateStatistics.report("doAppUpdateMergeSuccess", true, new String[]{updateInfo.packageName, String.valueOf(updateInfo.patchAlgorithm)});
				LogUtil.info("AppUpdate", "exit");
				return;
			}

			f.delete();
		}

		UpdateStatistics.report("doAppUpdateMergeStart", true, new String[]{updateInfo.packageName, String.valueOf(updateInfo.patchAlgorithm)});

		LogUtil.info("AppUpdate", "<patchGenInstallNew> new apk dont exit or illegal, begin patch new apk ");
		// Start time of the merge, kept in a package-visible field.
		this.mergeStartTime = System.currentTimeMillis();

		// The merge runs inside ApkUpdateManager; this method does not install its result.
		ApkUpdateManager.getInstance().patchByPackageName(updateInfo.packageName, patchApkPath, fullApkPath, updateInfo);
	}

	/**
	 * Self-update listeners get one converted info only when the first item is the host package;
	 * otherwise only app-update listeners get the whole list. A listener that implements both
	 * interfaces gets a single callback, and the self form takes priority. A null list returns
	 * before any listener is called.
	 */
	final void notifyCheckUpdateSuccess(ArrayList<TMAppUpdateInfo> updateInfos) {
		LogUtil.info("AppUpdate", "notifyCheckUpdateSucess.. ");
		if (updateInfos == null) {
			return;
		}
		synchronized (this.listeners) {
			if (this.listeners != null) {
				if (this.listeners.size() > 0) {
					Iterator it = this.listeners.iterator();
					while (it.hasNext()) {
						WeakReference wr = (WeakReference) it.next();
						Object listener = wr.get();
						if (listener == null) {
							LogUtil.error("AppUpdate", "notifyCheckUpdateSucess listener = null");
						} else {
							if ((updateInfos != null) && (!updateInfos.isEmpty()) && (packageName.equals(((TMAppUpdateInfo) updateInfos.get(0)).packageName)) && ((listener instanceof ITMSelfUpdateListener)) ) {
								TMSelfUpdateUpdateInfo info = toSelfUpdateInfo((TMAppUpdateInfo) updateInfos.get(0));
								((ITMSelfUpdateListener) listener).onUpdateInfoReceived(info);
							} else {
								if ((listener instanceof ITMAppUpdateListener)) {
									((ITMAppUpdateListener) listener).onUpdateInfoReceived(updateInfos);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the fields into the self-update form with 0 as its first argument;
	 * notifyCheckUpdateFailed builds the same type with 1 and empty fields.
	 */
	private TMSelfUpdateUpdateInfo toSelfUpdateInfo(TMAppUpdateInfo updateAppInfo) {
		TMSelfUpdateUpdateInfo updateInfo = new TMSelfUpdateUpdateInfo(0, updateAppInfo.updateMethod, updateAppInfo.newApkSize, updateAppInfo.patchSize, updateAppInfo.newFeature, updateAppInfo.updateDownloadUrl, updateAppInfo.overwriteChannelid, updateAppInfo.versionname, updateAppInfo.versioncode);

		return updateInfo;
	}

	/**
	 * While isSelfUpdate is true, self-update listeners get an empty info built with 1 as its
	 * first argument instead of errMsg. In every other case, listeners that implement
	 * ITMAppUpdateListener get onCheckUpdateFailed.
	 */
	void notifyCheckUpdateFailed(String errMsg) {
		synchronized (this.listeners) {
			if (this.listeners != null) {
				if (this.listeners.size() > 0) {
					Iterator it = this.listeners.iterator();
					while (it.hasNext()) {
						WeakReference wr = (WeakReference) it.next();
						Object listener = wr.get();
						if (listener == null) {
							LogUtil.error("AppUpdate", "notifyCheckUpdateSucess listener = null");
						} else {
							if ((listener instanceof ITMSelfUpdateListener)) {
								if (this.isSelfUpdate) {
									TMSelfUpdateUpdateInfo info = new TMSelfUpdateUpdateInfo(1, 0, 0L, 0L, "", "", (byte) 0, "", 0);

									((ITMSelfUpdateListener) listener).onUpdateInfoReceived(info);
								} else {
									if ((listener instanceof ITMAppUpdateListener)) {
										((ITMAppUpdateListener) listener).onCheckUpdateFailed(errMsg);
									}
								}
							} else {
								if ((listener instanceof ITMAppUpdateListener)) {
									((ITMAppUpdateListener) listener).onCheckUpdateFailed(errMsg);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Events for the host package go to self-update listeners without the package name. Other
	 * packages, and listeners that are not self-update listeners, go to ITMAppUpdateListener with
	 * the name. Collected listeners are logged and skipped.
	 */
	final void notifyDownloadAppStateChanged(String packageName, int statusCode, int errorCode, String errorMsg) {

		synchronized (this.listeners) {
			if (this.listeners != null) {
				if (this.listeners.size() > 0) {
					Iterator it = this.listeners.iterator();
					while (it.hasNext()) {
						WeakReference wr = (WeakReference) it.next();
						Object listener = wr.get();
						if (listener == null) {
							LogUtil.error("AppUpdate", "notifyCheckUpdateSucess listener = null");
							continue;
						}

						if ((this.packageName.equals(packageName)) && ((listener instanceof ITMSelfUpdateListener))) {
							((ITMSelfUpdateListener) listener).onDownloadAppStateChanged(statusCode, errorCode, errorMsg);
						} else if ((listener instanceof ITMAppUpdateListener)) {
							((ITMAppUpdateListener) listener).onDownloadAppStateChanged(packageName, statusCode, errorCode, errorMsg);
						}
					}
				}
			}
		}
	}

	/**
	 * Routes progress the same way as notifyDownloadAppStateChanged: host package to self-update
	 * listeners, everything else to app-update listeners with the package name.
	 */
	void notifyDownloadProgressChanged(String packageName, long received, long total) {

		synchronized (this.listeners) {
			if (this.listeners != null) {
				if (this.listeners.size() > 0) {
					Iterator it = this.listeners.iterator();
					while (it.hasNext()) {
						WeakReference wr = (WeakReference) it.next();
						Object listener = wr.get();
						if (listener == null) {
							LogUtil.error("AppUpdate", "notifyCheckUpdateSucess listener = null");
							continue;
						}

						if ((this.packageName.equals(packageName)) && ((listener instanceof ITMSelfUpdateListener))) {
							((ITMSelfUpdateListener) listener).onDownloadAppProgressChanged(received, total);
						} else if ((listener instanceof ITMAppUpdateListener)) {
							((ITMAppUpdateListener) listener).onDownloadAppProgressChanged(packageName, received, total);
						}
					}
				}
			}
		}
	}

	/**
	 * Null is ignored. Adding the same object twice, compared by identity, keeps a single entry,
	 * so removeListener only needs to drop the first match.
	 */
	public void addListener(Object listener) {
		if (listener == null) {
			return;
		}
		synchronized (this.listeners) {
			// drop references whose listeners were already collected
			Reference r;
			// Each reference in the queue belongs to a collected listener, so removing it only
			// shrinks the list.
			while ((r = this.referenceQueue.poll()) != null) {
				this.listeners.remove(r);
			}
			Iterator it = this.listeners.iterator();
			while (it.hasNext()) {
				WeakReference wr = (WeakReference) it.next();
				if (wr.get() == listener) {
					return;
				}
			}
			// Registering with the queue lets later addListener calls find this entry once its
			// listener is collected.
			WeakReference wrl = new WeakReference(listener, this.referenceQueue);
			this.listeners.add(wrl);
		}
	}

	/**
	 * Compares by identity and stops at the first match; an object that was never added leaves the
	 * list unchanged.
	 */
	public void removeListener(Object listener) {
		if (listener == null)
			return;
		synchronized (this.listeners) {
			Iterator it = this.listeners.iterator();
			while (it.hasNext()) {
				WeakReference wr = (WeakReference) it.next();
				if (wr.get() == listener) {
					this.listeners.remove(wr);
					break;
				}
			}
		}
	}

	public void clearListeners() {
		synchronized (this.listeners) {
			if (this.listeners != null)
				this.listeners.clear();
		}
	}
}

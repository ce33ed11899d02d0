/*
 * Contract a task owner offers its TaskWorkers: dispatch a worker to a source, give its progress
 * record, accept received bytes through writeData, and take start and finish notices.
 */
package com.tencent.external.hlyyb.downloader.progress;

import com.tencent.external.hlyyb.common.util.DispatchResult;
import com.tencent.external.hlyyb.downloader.source.SourceInfo;

public interface TaskHandler {
    DispatchResult dispatch(TaskWorker worker, SourceInfo sourceInfo, String taskReportItem, long fileSize, boolean primaryHost, String backupUrls, String bakHosts, String extraHeaders, String cookie);

    ProgressRecord getRecord(TaskWorker worker);

    boolean isFinished();

    boolean writeData(TaskWorker worker, long offset, byte[] data, int size, boolean recvEnd);

    void onStart(TaskWorker worker);

    void onFinish(TaskWorker worker);

}

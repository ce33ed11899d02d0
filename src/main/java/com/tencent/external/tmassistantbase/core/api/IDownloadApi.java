package com.tencent.external.tmassistantbase.core.api;

import com.tencent.external.tmassistantbase.sdk.api.DownloaderApi;

/** The download module's public calls, under the name the facade uses. */
public interface IDownloadApi extends DownloaderApi {
}

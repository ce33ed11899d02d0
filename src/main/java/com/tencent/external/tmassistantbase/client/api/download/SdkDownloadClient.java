package com.tencent.external.tmassistantbase.client.api.download;

import com.tencent.external.tmassistantbase.sdk.api.internal.DownloaderInternalApi;

/** The download module's per-client calls, under the name the store path uses. */
public interface SdkDownloadClient extends DownloaderInternalApi {
}

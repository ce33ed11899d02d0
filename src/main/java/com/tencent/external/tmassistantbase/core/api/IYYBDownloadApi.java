package com.tencent.external.tmassistantbase.core.api;

import com.tencent.external.tmassistantbase.sdk.api.YybDownloadApi;

/** The store bridge's public calls, under the name the facade uses. */
public interface IYYBDownloadApi extends YybDownloadApi {
}

package com.tencent.external.tmassistantbase.client.api.download;

import com.tencent.external.tmassistantbase.sdk.api.internal.YybCallApiV1;

/** The store bridge's calls, under the name the store path uses. */
public interface YybDownloadClient extends YybCallApiV1 {
}

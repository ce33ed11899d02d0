package com.tencent.external.tmassistantbase.core.api;

import com.tencent.external.tmassistantbase.sdk.api.SelfUpdateApi;

/** The self-update calls, under the name the facade uses. */
public interface ISelfUpdateApi extends SelfUpdateApi {
}

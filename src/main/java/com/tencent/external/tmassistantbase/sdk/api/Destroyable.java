/*
 * Lets a component release what it holds through destroy.
 */
package com.tencent.external.tmassistantbase.sdk.api;

public interface Destroyable {

    void destroy();
}

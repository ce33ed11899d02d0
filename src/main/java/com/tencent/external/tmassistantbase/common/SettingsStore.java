package com.tencent.external.tmassistantbase.common;

/** Another name of SettingsManager, under which the hot patch reaches it. */
public class SettingsStore extends SettingsManager {
    /**
     * Private; getInstance still returns the SettingsManager instance, not a SettingsStore.
     */
    private SettingsStore() {
    }
}

package com.tencent.external.tmassistantbase.common;

/** Told of packages installed (action 1) or removed (action 2). */
public interface PackageActionListener {
    void onPackageAction(String packageName, int action);
}

/*
 * A single shared receiver passes package install and removal broadcasts on to the added
 * listeners. register attaches it once to the application context with a filter on the package
 * scheme. onReceive takes the package name from the intent data and hands it, with action 1 or 2,
 * to each listener in the order they were added.
 */
package com.tencent.external.tmassistantbase.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/** Receives the system's package added/removed broadcasts and tells the listeners (action 1 added, 2 removed). */
public class PackageInstallReceiver extends BroadcastReceiver {
    public static final int PACKAGE_ADDED = 1;
    public static final int PACKAGE_REMOVED = 2;
    private static final PackageInstallReceiver instance = new PackageInstallReceiver();
    /**
     * Copy-on-write, so a listener can be added while a broadcast is being delivered without
     * breaking the loop.
     */
    private final CopyOnWriteArrayList<PackageActionListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    public static PackageInstallReceiver getInstance() {
        return instance;
    }

    public void addListener(PackageActionListener listener) {
        // A listener that is already present is not added a second time.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void register(Context context) {
        // Registration happens once. A null context is ignored and leaves registered false, so a
        // later call can still register. Registering on the application context keeps the receiver
        // independent of any single activity's lifetime.
        if (registered || context == null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) return;
        // The scheme-specific part of a package: URI is the bare package name.
        String pkg = intent.getData().getSchemeSpecificPart();
        // Any action other than added is reported as removed, which under this filter means
        // ACTION_PACKAGE_REMOVED.
        int action = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? PACKAGE_ADDED : PACKAGE_REMOVED;
        for (PackageActionListener listener : listeners) listener.onPackageAction(pkg, action);
    }
}

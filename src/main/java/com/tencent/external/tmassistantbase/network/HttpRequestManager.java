/*
 * Singleton that keeps the application context for update requests and the set of requests in
 * flight. startRequest adds a request and calls its start, and each request removes itself through
 * finished when it is done.
 */
package com.tencent.external.tmassistantbase.network;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Holds the context the update requests need and starts them; release forgets the requests still running. */
public class HttpRequestManager {
    private static final HttpRequestManager instance = new HttpRequestManager();
    private Context context;
    private final Set<NetworkEngine> running = new HashSet<>();

    public static HttpRequestManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Prefers the application context, so the singleton does not hold on to the passed
        // component. getContext returns null until init has run.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void startRequest(NetworkEngine request) {
        running.add(request);
        request.start();
    }

    synchronized void finished(NetworkEngine request) {
        running.remove(request);
    }

    public synchronized void release() {
        running.clear();
    }
}

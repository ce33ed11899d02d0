/*
 * Keeps the candidate download sources for one URL and chooses which to try next. Candidates come
 * from the original URL, an optional backup URL, a backup list, and per-network-type NetworkState
 * objects keyed by the current NetUtils network type, which hold dispatched sources, alternates
 * and headers. scheduleResource posts a schedule request and hands the parsed reply to a
 * LatchCallback; nextSource and pickSource then walk that state in a fixed priority, falling back
 * to the main source. markSourceUsed sets a per-network primary or secondary flag that
 * isSourceAvailable checks, and scheduleResource runs only while the primary flag is unset.
 */
package com.tencent.external.hlyyb.downloader.source;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.external.hlyyb.common.config.NetUtils;
import com.tencent.external.hlyyb.common.core.ReportManager;
import com.tencent.external.hlyyb.common.core.protocol.cloud.CloudRequest;
import com.tencent.external.hlyyb.common.core.protocol.cloud.request.ScheduleRequest;
import com.tencent.external.hlyyb.common.net.http.HttpRequest;
import com.tencent.external.hlyyb.common.net.http.HttpResponse;
import com.tencent.external.hlyyb.common.util.CommonUtils;
import com.tencent.external.hlyyb.downloader.schedule.RangeInfo;
import com.tencent.external.hlyyb.downloader.schedule.ScheduleCallback;
import com.tencent.external.hlyyb.downloader.schedule.response.DispatchParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class ResourceTask {
    /**
     * One NetworkState per network type string, created on demand by getOrCreateState; the
     * concurrent map lets readers look up without the map's lock.
     */
    private Map<String, NetworkState> taskStates;
    /**
     * Hands out sourceId values in creation order: the main source gets 0, and each
     * setBackupSource call takes the next one.
     */
    AtomicInteger sourceCounter;
    /**
     * Read by copySegments under the list's own lock; null means no slices are known.
     */
    List<RangeInfo> sliceList;
    /**
     * Keyed by Integer: 0 for HEADER_DIRECT and 1 for HEADER_DIRECT_PREFERRED, as getHeaders reads
     * them.
     */
    Map<Integer, Map<String, String>> headerMaps;
    volatile long expireTime;
    /**
     * Set once, on the first scheduleResource call; -1 before that.
     */
    long startTime;
    public int index;
    public SourceInfo mainSource;
    /**
     * Holds the source made by setBackupSource, of type BACKUP; it stays null until then, and
     * nextSource returns it for the BACKUP level.
     */
    public SourceInfo primarySource;
    String lastUrl;
    private long fileSize;
    private String host;
    /**
     * Guarded by its own monitor; addBackup flags each entry as backup when adding it.
     */
    private final List<SourceInfo> backupSources;
    String lastHost;
    /**
     * While false, scheduleResource marks its request as the first one.
     */
    volatile boolean connected;

    public ResourceTask(String url, long filesize) {
        this.taskStates = new ConcurrentHashMap<>();
        this.sourceCounter = new AtomicInteger(0);
        this.fileSize = -1;
        this.expireTime = -1;
        this.lastUrl = "";
        this.lastHost = "";
        this.connected = false;
        this.index = 0;
        this.startTime = -1;
        this.backupSources = new ArrayList<>();
        this.mainSource = new SourceInfo(url, SourceType.ORIGINAL);
        // The fresh counter gives the main source id 0.
        this.mainSource.sourceId = sourceCounter.getAndIncrement();
        this.fileSize = filesize;

        // A malformed URL leaves host null, which getHost2 then returns.
        try {
            URL u = new URL(url);
            this.host = u.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Answers whether the current network type may still use the primary or the secondary slot:
     * false with no network, true when no state exists for that type yet or its flag is unset.
     */
    public final boolean isSourceAvailable(boolean isPrimary) {
        NetUtils.refresh();
        String networkType = NetUtils.getNetworkType();
        if (TextUtils.isEmpty(networkType)) {
            return false;
        } else {
            NetworkState taskState = taskStates.get(networkType);
            return taskState == null || !(isPrimary ? taskState.primaryUsed : taskState.secondaryUsed);
        }
    }

    /**
     * Null or empty URLs are ignored and keep any earlier backup source; any other URL replaces it
     * and consumes a new id.
     */
    public final void setBackupSource(String url) {
        if (!TextUtils.isEmpty(url)) {
            primarySource = new SourceInfo(url, SourceType.BACKUP);
            primarySource.sourceId = sourceCounter.getAndIncrement();
        }
    }

    /**
     * Counterpart of isSourceAvailable: records the slot as used for the current network type,
     * creating its state if needed, and does nothing with no network.
     */
    public final void markSourceUsed(boolean isPrimary) {
        NetUtils.refresh();
        String networkType = NetUtils.getNetworkType();
        if (!TextUtils.isEmpty(networkType)) {
            NetworkState taskState = this.getOrCreateState(networkType);
            if (taskState != null) {
                if (isPrimary) {
                    taskState.primaryUsed = true;
                } else {
                    taskState.secondaryUsed = true;
                }
            }
        }
    }

    /**
     * Asks the scheduling service for sources and passes the parsed reply, or a failure, to a
     * LatchCallback before waiting on its latch for up to 20 seconds. A non-200 status or a
     * non-zero errorCode counts as failure, while an empty body with status 200 reaches neither
     * onScheduled nor onFailed.
     */
    public final void scheduleResource(int port) {
        // Only the first call records the start time.
        if (this.startTime == -1) {
            this.startTime = SystemClock.elapsedRealtime();
        }

        if (this.isSourceAvailable(true)) {
            CountDownLatch latch = new CountDownLatch(1);
            ScheduleCallback callback = new LatchCallback(this, latch);
            // 1 while no connection has been made, 0 after; e.g. connected false gives 1 ^ 0 = 1.
            int isFirstPeer = 1 ^ (this.connected ? 1 : 0);
            String url = this.mainSource.url;
            long fileSize = this.fileSize;
            long ts = SystemClock.elapsedRealtime();
            CloudRequest request = new CloudRequest();
            ScheduleRequest scheduleRequest = new ScheduleRequest();
            scheduleRequest.url = url;
            scheduleRequest.fileSize = fileSize;
            scheduleRequest.firstRequest = isFirstPeer;
            Object scheduleBody = scheduleRequest.toJson();
            request.params.put("resScheduleInfo", scheduleBody);
            HttpRequest req = HttpRequest.create("https://scheduler.example/cloud", false, null, request.toBytes(), port, CommonUtils.getRequestOption(), true, ReportManager.getInstance().getReportInfo());
            req.setTag("res_sche");
            HttpResponse rsp = req.execute();
            if (rsp.statusCode == 200 && rsp.errorCode == 0) {
                byte[] body = rsp.body;
                if (!CommonUtils.isEmpty(body)) {
                    try {
                        // Decodes with the platform default charset.
                        String text = new String(body);
                        JSONObject json = new JSONObject(text);
                        // Only the ResDispatch object is parsed; optJSONObject passes null when it
                        // is missing.
                        DispatchParser parser = new DispatchParser(json.optJSONObject("ResDispatch"), url);
                        if (parser.success) {
                            callback.onScheduled(parser.dispatchSources, parser.expireTime, parser.ipInfo, parser.headers, parser.slices, parser.extra);
                        } else {
                            callback.onFailed();
                        }
                    } catch (Throwable e) {
                        callback.onFailed();
                        e.printStackTrace();
                    }
                }
            } else {
                callback.onFailed();
            }

            // ts was taken before the request was built, so the reported cost includes building,
            // parsing and callback time.
            long elapsed = SystemClock.elapsedRealtime() - ts;
            req.costTime = elapsed;
            req.report(false);
            ReportManager.getInstance().report(2);

            // waits for the schedule callback, at most 20 seconds
            try {
                SystemClock.elapsedRealtime();
                latch.await(20000L, TimeUnit.MILLISECONDS);
                SystemClock.elapsedRealtime();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Returns new RangeInfo copies with the same start and end, so callers can change them without
     * touching sliceList; returns null when no slices are set.
     */
    public final List<RangeInfo> copySegments() {
        List<RangeInfo> slices = this.sliceList;
        if (slices == null) {
            return null;
        } else {
            synchronized (slices) {
                List<RangeInfo> segments = new ArrayList<>();
                for (RangeInfo info : this.sliceList) {
                    segments.add(new RangeInfo(info.start, info.end));
                }
                return segments;
            }
        }
    }

    /**
     * Steps through the dispatch list for the network type: a current not in the list, or null,
     * gives the first entry, any other entry gives its successor, and the last entry or an empty
     * list gives null. E.g. list [a, b, c]: current b returns c, current c returns null.
     * SourceInfo does not override equals, so indexOf matches by identity.
     */
    private SourceInfo findNextSource(String networkType, SourceInfo current) {
        SourceInfo next = null;
        NetworkState taskState = taskStates.get(networkType);
        if (taskState != null) {
            synchronized (taskState) {
                List<SourceInfo> dispatchResults = taskState.dispatchList;
                if (dispatchResults != null && dispatchResults.size() > 0) {
                    int index = dispatchResults.indexOf(current);
                    if (index == -1) {
                        next = dispatchResults.get(0);
                    } else if (index != dispatchResults.size() - 1) {
                        next = dispatchResults.get(index + 1);
                    }
                }
            }
        }
        return next;
    }

    /**
     * Same stepping rule as findNextSource, applied to backupSources under that list's lock.
     */
    private SourceInfo findNextBackup(SourceInfo current) {
        SourceInfo next = null;
        synchronized (backupSources) {
            if (backupSources.size() > 0) {
                int index = backupSources.indexOf(current);
                if (index == -1) {
                    next = backupSources.get(0);
                } else if (index != backupSources.size() - 1) {
                    next = backupSources.get(index + 1);
                }
            }
            return next;
        }
    }

    /**
     * Lookup and insertion run under the map's monitor, and this is the only place that inserts,
     * so two threads cannot create separate states for one network type; an empty type gives null.
     */
    private NetworkState getOrCreateState(String networkType) {
        if (TextUtils.isEmpty(networkType)) {
            return null;
        } else {
            synchronized (this.taskStates) {
                NetworkState taskState = this.taskStates.get(networkType);
                if (taskState == null) {
                    taskState = new NetworkState(this, networkType);
                    this.taskStates.put(networkType, taskState);
                }

                return taskState;
            }
        }
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    /**
     * ORIGINAL and INITIAL map to the state's originalSource and every other type to
     * alternateSource; the state for the current network is created if needed, and null is
     * returned with no network type. Unlike isSourceAvailable, NetUtils is not refreshed first.
     */
    public final SourceInfo getSourceByType(int type) {
        String netType = NetUtils.getNetworkType();
        NetworkState taskState = getOrCreateState(netType);
        if (taskState != null) {
            SourceInfo result;
            if (type != SourceType.ORIGINAL && type != SourceType.INITIAL) {
                result = taskState.alternateSource;
            } else {
                result = taskState.originalSource;
            }
            return result;
        } else {
            return null;
        }
    }


    /**
     * Picks the source to try after current, in this order: the next dispatched source if
     * nextPrimary, the next backup if nextBackup, the state's alternative for a direct-type
     * current when isDirect is false, then up to ten steps along SourceInfo.nextType's order from
     * current's type, and finally mainSource if nothing was found.
     */
    public final SourceInfo nextSource(String networkType, SourceInfo current, boolean isFirstPeer, boolean isDirect, boolean nextBackup, boolean nextPrimary) {
        SourceInfo next = null;
        if (nextPrimary) {
            next = this.findNextSource(networkType, current);
            if (next != null) {
                return next;
            }
        }

        if (nextBackup) {
            next = this.findNextBackup(current);
            if (next != null) {
                return next;
            }
        }

        // A null current starts the type walk at 0, which nextType maps to the first type in its
        // order.
        int nextLevel = current == null ? 0 : current.type;
        if (current != null && !isDirect && SourceInfo.isDirectType(current.type)) {
            NetworkState taskState = taskStates.get(networkType);
            if (taskState != null) {
                next = taskState.findAlternative(current);
                if (next != null) {
                    return next;
                }
            }
        }

        SourceType.init();
        int loopCount;
        // The cap of ten bounds the walk, since nextType wraps to the first type after the last
        // one and a primary level may have no source in the state.
        for (loopCount = 10; next == null && loopCount > 0; --loopCount) {
            nextLevel = SourceInfo.nextType(nextLevel, isFirstPeer);
            if (SourceInfo.isPrimaryType(nextLevel)) {
                NetworkState taskState = taskStates.get(networkType);
                if (taskState != null) {
                    next = taskState.getSourceByType(nextLevel);
                }
            } else if (nextLevel == SourceType.BACKUP) {
                // primarySource may be null, and then the walk continues.
                next = this.primarySource;
            } else {
                // Any level that is neither primary nor BACKUP, e.g. ORIGINAL, returns mainSource
                // and ends the walk.
                next = mainSource;
            }
        }

        if (next == null) {
            next = this.mainSource;
        }

        return next;
    }

    /**
     * With useDirect, the first HEADER_DIRECT_PREFERRED source not in excludedSources wins even if
     * it is exhausted; otherwise, or if there is none, the first source that is neither excluded
     * nor exhausted wins. Returns null when the current network has no state or every source is
     * ruled out; excludedSources must be non-null whenever the state has sources.
     */
    public final synchronized SourceInfo pickSource(List<SourceInfo> excludedSources, boolean useDirect) {
        String networkType = NetUtils.getNetworkType();
        NetworkState taskState = taskStates.get(networkType);
        if (taskState != null) {
            List<SourceInfo> sources = taskState.getSources();
            if (useDirect) {
                for (SourceInfo info : sources) {
                    if (info.type == SourceType.HEADER_DIRECT_PREFERRED && !excludedSources.contains(info)) {
                        return info;
                    }
                }
            }

            for (SourceInfo info : sources) {
                if (!excludedSources.contains(info) && !info.exhausted) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Flags the source as backup and appends it; duplicates are kept, and indexOf in
     * findNextBackup finds the first copy.
     */
    public final void addBackup(SourceInfo source) {
        synchronized (backupSources) {
            source.backup = true;
            backupSources.add(source);
        }
    }

    /**
     * This method, addHeaderAt and setHeader all ignore an empty network type or header string and
     * otherwise forward to that type's NetworkState, creating it if needed.
     */
    public final void addHeader(String networkType, String headers) {
        if (!TextUtils.isEmpty(networkType) && !TextUtils.isEmpty(headers)) {
            NetworkState taskState = getOrCreateState(networkType);
            if (taskState != null) {
                taskState.addHeader(headers);
            }
        }

    }

    public final void addHeaderAt(String networkType, String headers, int index) {
        if (!TextUtils.isEmpty(networkType) && !TextUtils.isEmpty(headers)) {
            NetworkState taskState = getOrCreateState(networkType);
            if (taskState != null) {
                taskState.addHeaderAt(headers, index);
            }
        }

    }

    public final String getLastUrl() {
        return this.lastUrl;
    }

    public final void setHeader(String networkType, String header) {
        if (!TextUtils.isEmpty(networkType) && !TextUtils.isEmpty(header)) {
            NetworkState taskState = getOrCreateState(networkType);
            if (taskState != null) {
                taskState.setHeader(header);
            }
        }

    }

    public final String getLastHost() {
        return this.lastHost;
    }

    /**
     * Looks up by Integer key, not list position: HEADER_DIRECT reads key 0,
     * HEADER_DIRECT_PREFERRED reads key 1, and any other type, or a null or empty map, gives null.
     */
    public final Map<String, String> getHeaders(int sourceType) {
        Map<String, String> headers = null;
        if (this.headerMaps != null && this.headerMaps.size() > 0) {
            if (sourceType == SourceType.HEADER_DIRECT) {
                headers = this.headerMaps.get(0);
            } else if (sourceType == SourceType.HEADER_DIRECT_PREFERRED) {
                headers = this.headerMaps.get(1);
            }
        }

        return headers;
    }

    public final String getHost2() {
        return this.host;
    }

    public final int getBackupCount() {
        synchronized (this.backupSources) {
            return this.backupSources.size();
        }
    }

    /**
     * Counts the current network's sources, or gives 1 when no state exists for it.
     */
    public final int getSourceCount() {
        String networkType = NetUtils.getNetworkType();
        NetworkState taskState = taskStates.get(networkType);
        return taskState != null ? taskState.getSources().size() : 1;
    }

    /**
     * True when the current network's state has a non-empty sourceList or, failing that, a
     * non-empty dispatchList; false when there is no state.
     */
    public final boolean hasSources() {
        String networkType = NetUtils.getNetworkType();
        NetworkState taskState = taskStates.get(networkType);
        if (taskState == null) {
            return false;
        } else {
            List<SourceInfo> sources = taskState.sourceList;
            boolean result;
            if (sources != null && sources.size() > 0) {
                result = true;
            } else {
                result = false;
            }

            if (!result && taskState.dispatchList != null && taskState.dispatchList.size() > 0) {
                return true;
            } else {
                return result;
            }
        }
    }

    /**
     * Serializes as semicolon-terminated entries: "0," plus the main source, "1," plus
     * primarySource if set, then each NetworkState's own string. The states follow the map's
     * iteration order, which ConcurrentHashMap does not fix.
     */
    public final String toRecordString() {
        StringBuilder sb = new StringBuilder();
        if (this.mainSource != null) {
            sb.append("0,").append(this.mainSource).append(";");
        }

        if (this.primarySource != null) {
            sb.append("1,").append(this.primarySource).append(";");
        }

        for (String k : taskStates.keySet()) {
            NetworkState taskState = taskStates.get(k);
            if (taskState != null) {
                sb.append(taskState).append(";");
            }
        }

        return sb.toString();
    }


}

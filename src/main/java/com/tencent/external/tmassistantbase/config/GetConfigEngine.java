/*
 * Fetches remote configuration through the inherited network sender and saves each recognised
 * section into ConfigStore. requestConfig sends a fetch only when no request is in flight and no
 * success has been recorded in the last five minutes. It then encodes a request for four config
 * type ids and sends it, and the reply arrives later in onFinish. onFinish clears the in-flight
 * flag, records the success time, decodes the body and hands each ConfigItem, by its type, to a
 * typed decode, a log line and a save. The requesting flag and the stored success time are the
 * state shared by the two paths.
 */
package com.tencent.external.tmassistantbase.config;

import com.qq.taf.jce.JceStruct;
import com.tencent.external.tmassistantbase.common.ConfigStore;
import com.tencent.external.tmassistantbase.common.JceCodec;
import com.tencent.external.tmassistantbase.jce.BatchReportConfig;
import com.tencent.external.tmassistantbase.jce.BlackListConfig;
import com.tencent.external.tmassistantbase.jce.BypassInterceptConfig;
import com.tencent.external.tmassistantbase.jce.ConfigItem;
import com.tencent.external.tmassistantbase.jce.GetConfigRequest;
import com.tencent.external.tmassistantbase.jce.GetConfigResponse;
import com.tencent.external.tmassistantbase.jce.LogConfig;
import com.tencent.external.tmassistantbase.jce.Response;
import com.tencent.external.tmassistantbase.network.NetworkEngine;
import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmassistantbase.util.TMLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Used as a singleton, so every caller shares one in-flight flag and overlapping requestConfig
 * calls produce one network request.
 */
public class GetConfigEngine extends NetworkEngine {

    /**
     * Created on first use by the synchronized getInstance, so concurrent first calls still get
     * one engine.
     */
    protected static GetConfigEngine instance;
    /**
     * True from the moment requestConfig commits to a request until onFinish runs; volatile so the
     * unlocked check in requestConfig sees writes made under requestLock.
     */
    private volatile boolean requesting = false;
    /**
     * Refreshed from ConfigStore on every requestConfig call; onFinish writes the stored value,
     * not this field.
     */
    private long lastRequestSuccessTime = 0;
    /**
     * Guards the check-and-set of requesting in both requestConfig and onFinish.
     */
    private Object requestLock = new Object();

    protected GetConfigEngine() {
    }

    public static synchronized GetConfigEngine getInstance() {
        if (instance == null) {
            instance = new GetConfigEngine();
        }
        return instance;
    }

    public void requestConfig() {
        if (requesting) {
            LogUtil.d("GetConfigEngine", "正在请求中.. 不发起请求.");
            return;
        }
        // With no stored time the default 0 makes the elapsed time huge, so a first run always
        // passes the five-minute gate.
        lastRequestSuccessTime = ConfigStore.getInstance().getLong("", "key_last_getconfig_success_time", (long) 0);
        // Skip when the last successful fetch was less than five minutes ago
        if (System.currentTimeMillis() - lastRequestSuccessTime < 5 * 60 * 1000) {
            // Example: a success stored 120000 ms ago gives 120000 < 300000, so this logs and
            // returns; at 300000 ms or more the request goes ahead.
            LogUtil.d("GetConfigEngine", "距离上次请求成功间隔 " + (System.currentTimeMillis() - lastRequestSuccessTime) + "ms." +
                    " 不发起请求. " + "lastRequestSuccessTime=" + lastRequestSuccessTime);
            return;
        }
        // Two threads can both pass the unlocked check above; only the first into the lock sets
        // requesting, and the other returns here.
        synchronized (requestLock){
            if (requesting) {
                LogUtil.d("GetConfigEngine", "正在请求中.. 不发起请求.");
                return;
            }
            requesting = true;
        }
        LogUtil.i("GetConfigEngine", "满足请求条件，开始发起请求..");
        GetConfigRequest request = new GetConfigRequest();
        // These ids are the ones the switch in onFinish handles; a type added here without a
        // matching case is ignored when it comes back.
        request.typeList = new ArrayList<>();
        request.typeList.add(5);
        request.typeList.add(6);
        request.typeList.add(7);
        request.typeList.add(9);
        // The request is wrapped by buildRequest, then encoded to bytes; the reply comes back
        // through onFinish.
        byte[] bytes = JceCodec.encodeRequest(JceCodec.buildRequest(request));
        TMLog.d("GetConfigEngine", "halleyTest sendConfigRequest begin");
        super.sendRequest(bytes);
    }

    @Override
    protected void onFinish(byte[] request, byte[] responseBuff, int errorCode) {
        // Cleared first, before any early return, so a failed or unreadable reply still lets the
        // next requestConfig call go out.
        synchronized (requestLock){
            requesting = false;
        }
        JceStruct uni;
        TMLog.i("GetConfigEngine", "onFinish enter");
        // On a network error or empty reply nothing is saved and the success time is unchanged, so
        // the next call is not held back by the five-minute gate.
        if (responseBuff == null || errorCode != 0) {
            TMLog.i("GetConfigEngine", "onFinished errorCode = " + errorCode + " response = " + responseBuff);
            return;
        }
        Response response = JceCodec.decodeResponse(responseBuff);
        if (response != null && response.body != null) {
            // Written as soon as the envelope has a body, even if that body then fails to decode
            // as GetConfigResponse, so that case also starts the five-minute wait.
            ConfigStore.getInstance().setValue("key_last_getconfig_success_time", Long.valueOf(System.currentTimeMillis()));
            LogUtil.i("GetConfigEngine", "拉取配置成功，记录当前成功时间.lastRequestSuccessTime=" + lastRequestSuccessTime);
            if ((uni = JceCodec.decodeBody(response.body, GetConfigResponse.class)) != null && (uni instanceof GetConfigResponse)) {
                Iterator<ConfigItem> iterator = ((GetConfigResponse) uni).settingList.iterator();
                while (iterator.hasNext()) {
                    ConfigItem configItem = iterator.next();
                    // Null items and items without a payload are skipped; a type not matched by
                    // any case passes through the switch untouched.
                    if (configItem != null && configItem.configuration != null) {
                        switch (configItem.type) {
                            case 5:
                                try {
                                    // Each case decodes the payload only to check and log it;
                                    // ConfigStore is given the raw configuration bytes. An
                                    // exception is printed and drops only that item, and the loop
                                    // goes on.
                                    BlackListConfig blackListConfig = (BlackListConfig) JceCodec.decodeConfig(configItem.configuration, BlackListConfig.class);
                                    TMLog.i("GetConfigEngine", "BlackListConfig.blackList:" + blackListConfig.blackList.get(0));
                                    ConfigStore.getInstance().saveBlackListConfig(configItem.configuration);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 6:
                                try {
                                    BatchReportConfig reportConfig = (BatchReportConfig) JceCodec.decodeConfig(configItem.configuration, BatchReportConfig.class);
                                    // Only a payload that decodes to a non-null object is saved.
                                    if (reportConfig != null) {
                                        TMLog.i("GetConfigEngine", "reportConfig.batchReportInterval = " + reportConfig.batchReportInterval + " reportConfig.batchReportMaxCount = " + reportConfig.batchReportMaxCount + " reportConfig.reportRetryCount = " + reportConfig.reportRetryCount);
                                        ConfigStore.getInstance().saveBatchReportConfig(configItem.configuration);
                                        break;
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    break;
                                }
                                break;
                            case 7:

                                try {
                                    LogConfig logConfig = (LogConfig) JceCodec.decodeConfig(configItem.configuration, LogConfig.class);
                                    TMLog.i("GetConfigEngine", "logConfig.logStatus:" + logConfig.logStatus);
                                    ConfigStore.getInstance().saveLogConfig(configItem.configuration);
                                    break;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    break;
                                }
                            case 9:
                                try {
                                    BypassInterceptConfig config = (BypassInterceptConfig) JceCodec.decodeConfig(configItem.configuration, BypassInterceptConfig.class);
                                    LogUtil.i("GetConfigEngine", "拉取安装拦截配置成功：bypassConfig.pkgList:"
                                            + (config.pkgList != null ? config.pkgList.size() : "null"));
                                    if (config != null && config.pkgList.size() > 0) {
                                        // Joins the packages with a trailing separator, so ["a",
                                        // "b"] is stored as "a|b|"; an empty list leaves the
                                        // earlier stored value in place.
                                        StringBuilder builder = new StringBuilder();
                                        for (String item : config.pkgList) {
                                            builder.append(item);
                                            builder.append("|");
                                        }
                                        ConfigStore.getInstance().setValue("key_intercept_pkg_list", builder.toString());

                                        LogUtil.i("GetConfigEngine", "配置列表：" + builder.toString());
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                break;
                        }
                    }
                }

            } else {
                TMLog.i("GetConfigEngine", "GetConfigResponse is null");
            }
        }
        TMLog.i("GetConfigEngine", "onFinish exit");
    }
}

package com.tencent.external.tmassistantbase.data.manager;

import com.tencent.external.tmassistantbase.util.AppInfoUtil;
import com.tencent.external.tmassistantbase.util.GlobalUtil;

/** Data the SDK keeps about packages; init readies it once the context is known. */
public class DataManager {
    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    public void init() {
        // Does nothing while the context is null, so it has to be called again once the context is
        // set.
        if (GlobalUtil.getInstance().getContext() != null) AppInfoUtil.getInstance().init(GlobalUtil.getInstance().getContext());
    }
}

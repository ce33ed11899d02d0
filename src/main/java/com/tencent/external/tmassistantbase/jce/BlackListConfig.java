package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Config type 5: phone models the store jump is barred on. Tags follow the field order.
 */
public final class BlackListConfig extends JceStruct {
    /**
     * The single empty string only tells the reader the element type.
     */
    static ArrayList<String> cache_blackList = new ArrayList<String>();
    static {
        cache_blackList.add("");
    }
    public ArrayList<String> blackList = null;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.blackList, 0);
    }

    @Override
    public void readFrom(JceInputStream in) {
        this.blackList = (ArrayList) in.read((Object) cache_blackList, 0, false);
    }
}

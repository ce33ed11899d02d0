/*
 * Holds a list of package names in JCE tag 0, which is optional on read.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Config type 9: packages whose install isn't intercepted. Tags follow the field order.
 */
public final class BypassInterceptConfig extends JceStruct {
    /**
     * The single empty string is a type sample that tells the JCE reader the list holds strings;
     * it is not part of the data.
     */
    static ArrayList<String> cache_pkgList = new ArrayList<String>();
    static {
        cache_pkgList.add("");
    }
    public ArrayList<String> pkgList = null;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.pkgList, 0);
    }

    @Override
    public void readFrom(JceInputStream in) {
        this.pkgList = (ArrayList) in.read((Object) cache_pkgList, 0, false);
    }
}

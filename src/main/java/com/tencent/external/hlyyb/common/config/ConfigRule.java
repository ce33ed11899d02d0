/*
 * Parses one config key of up to five '-'-separated parts and compares each part with a request
 * field (src, appId, https, md5, scene), with "all" acting as a wildcard. The constructor fills
 * the per-part flags and the overall matched flag that ConfigStore uses to filter and rank keys.
 */
package com.tencent.external.hlyyb.common.config;

final class ConfigRule {
    private String[] parts;
    public String key;
    public boolean matched;
    public boolean matchFifth;
    public boolean matchFourth;
    public boolean matchSecond;
    public boolean matchThird;
    public boolean matchFirst;

    public ConfigRule(ConfigStore configStore, String key, int src, String appId, String https, String md5, String scene) {
        this.matched = true;
        this.matchFirst = false;
        this.matchSecond = false;
        this.matchThird = false;
        this.matchFourth = false;
        this.matchFifth = false;
        this.key = key;
        // Key holds up to five '-'-separated parts; missing parts default to "all".
        String[] partsExisted = key.split("-");
        if (partsExisted.length < 5) {
            this.parts = new String[]{"all", "all", "all", "all", "all"};
            for (int i = 0; i < partsExisted.length; i++) {
                this.parts[i] = partsExisted[i];
            }
        } else {
            this.parts = partsExisted;
        }
        // src is compared as its decimal string, so key "7-all" with src 7 gives matchFirst true.
        this.matchFirst = matchPart(0, "" + src);
        this.matchSecond = matchPart(1, appId);
        this.matchThird = matchPart(2, https);
        this.matchFourth = matchPart(3, md5);
        this.matchFifth = matchPart(4, scene);
        // The parts array is released once the flags are set, so matchPart cannot run after this
        // point.
        this.parts = null;
    }

    private boolean matchPart(int pos, String thePart) {
        boolean ret = false;
        if (this.parts.length >= pos + 1) {
            // Returns true only on an exact match; an "all" part leaves matched untouched but
            // returns false, which ranks wildcards below exact parts.
            boolean ret2 = this.parts[pos].equals(thePart);
            if (!(ret2 || this.parts[pos].equals("all"))) {
                this.matched = false;
            }
            ret = ret2;
        }
        return ret;
    }
}

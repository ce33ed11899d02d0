package com.tencent.external.hlyyb.common.config;

/** A scheduled server address: ip, port and ip type. */
public class IpEntry {
    private String ip;
    private int port;
    private byte ipType;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public byte getIpType() {
        return ipType;
    }

    public void setIpType(byte ipType) {
        this.ipType = ipType;
    }
}

/*
 * Groups one upload endpoint: a host string, a port and a type, given to the constructor yet
 * changeable later through setters. No range check is made, so a port outside 0 to 65535 is stored
 * as given.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * Where files of one kind are uploaded: server address, port and type.
 */
public class SocketConfig implements Serializable {
    private String serverIp;
    private int port;
    private int type;

    /**
     * With no no-arg constructor, every instance starts with all three values supplied.
     */
    public SocketConfig(String serverIp, int port, int type) {
        this.serverIp = serverIp;
        this.port = port;
        this.type = type;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

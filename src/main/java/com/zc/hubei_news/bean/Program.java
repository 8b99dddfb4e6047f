/*
 * Holds one program of a channel as plain settable fields: identifiers, name, timing, three
 * parameter strings, the owning Channel and a list of Stream entries. startTime and duration are
 * strings, so any time arithmetic needs parsing in callers. The class is Serializable, so writing
 * a Program also writes its Channel and each Stream when they are non-null, and these must then be
 * serializable as well.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A program of a TV or radio channel.
 */
public class Program implements Serializable {
    /**
     * programid and localProgramID are two independent identifiers; setting one does not fill the
     * other.
     */
    private String programid;
    private String localProgramID;
    private String name;
    private String startTime;
    private String duration;
    /**
     * params, mobileParams and countParams are stored as raw strings, and nothing here parses or
     * validates them.
     */
    private String params;
    private String mobileParams;
    private String countParams;
    private Channel channel;
    /**
     * Null until set.
     */
    private List<Stream> streamList;

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getLocalProgramID() {
        return localProgramID;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getMobileParams() {
        return mobileParams;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}

/*
 * Base for channel payloads: a resource sid whose meaning depends on the feature, plus a label
 * that defaults to empty.
 */
package com.cynelix.core.channel.basechannel;

public class BaseChannelBean {

    protected long sid; //资源ID, 根据具体业务决定, 有可能为subSid, asid
    protected String label = "";

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getSid() {
        return sid;
    }



}

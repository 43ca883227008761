/*
 * Adds a raw byte payload to the inherited sid and label.
 */
package com.cynelix.core.channel.basechannel;

public class ChannelBytesBean extends BaseChannelBean {

    public byte[] data;
}

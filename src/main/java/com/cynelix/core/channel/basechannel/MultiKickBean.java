/*
 * Adds no fields; it gives the kick payload its own type over the inherited sid and label.
 */
package com.cynelix.core.channel.basechannel;

public class MultiKickBean extends BaseChannelBean{
}

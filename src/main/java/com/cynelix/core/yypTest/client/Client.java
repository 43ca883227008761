package com.cynelix.core.yypTest.client;

import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.io.IOException;

/**
 * Packet Client
 */
public interface Client {

    /**
     * reconnect
     */
    void reconnect() throws Exception;

    /**
     * check connection
     */
    boolean isConnected();

    /**
     * close connection
     */
    void close() throws IOException;

    /**
     * set socket timeout
     */
    void setTimeout(int timeout) throws Exception;

    /**
     * send message
     * 
     * @param packet The message to send
     */
    void send(ProtocolPacker packet) throws Exception;

    /**
     * Receive message
     * 
     * @return the received message
     */
    ProtocolUnpacker receive() throws Exception;

}

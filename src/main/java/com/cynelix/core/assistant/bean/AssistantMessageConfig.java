/*
 * Serializable reply wrapper holding a result code, a message that defaults to empty, and the
 * message data.
 */
package com.cynelix.core.assistant.bean;

import java.io.Serializable;

public class AssistantMessageConfig implements Serializable {
    public int code;
    public String msg = "";
    public AssistantMessage data;
}

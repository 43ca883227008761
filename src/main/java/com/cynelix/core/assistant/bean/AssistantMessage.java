/*
 * Serializable message content with a status and empty-string defaults for avatar, title and
 * content.
 */
package com.cynelix.core.assistant.bean;

import java.io.Serializable;

public class AssistantMessage implements Serializable {
    public int status;
    public String avatar = "";
    public String title = "";
    public String content = "";
}

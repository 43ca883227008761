package com.cynelix.core.messagenotifycenter.bean;

import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageClassifyAndMessageInfo implements Serializable {
    public ClassifyTemplateMessage classifyInfo;
    public List<MessageNotifyCenterInfo> messageNotifyCenterInfo = new ArrayList<>();
    public MessageClassifyAndMessageInfo(){}

    @Override
    public String toString() {
        return "MessageNotifyCenterClassifyAndMessageInfo{"
                + "classifyInfo = "  + classifyInfo + " messageNotifyCenterInfos = "+ messageNotifyCenterInfo +"}";
    }
}

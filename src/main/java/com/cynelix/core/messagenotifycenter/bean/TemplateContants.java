package com.cynelix.core.messagenotifycenter.bean;

public interface TemplateContants {
}

// Stand-in for the face-verification camera's own step on the chosen settings.
package com.webank.mbank.wecamera.config;

public interface ConfigOperate {
}

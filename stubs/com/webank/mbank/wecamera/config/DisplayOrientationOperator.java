// Stand-in for the face-verification camera's display rotation rule.
package com.webank.mbank.wecamera.config;

public interface DisplayOrientationOperator {
}

// Stand-in for the short-video SDK's recording resolutions.
package com.zalsaza.api.config;

public enum ResolutionType {
    R720P
}

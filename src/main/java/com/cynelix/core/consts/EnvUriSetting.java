package com.cynelix.core.consts;

/**
 * UriProvider.applyEnvUri gives Test and Preview the same preview URL set.
 */
public enum EnvUriSetting {

    /** Release Host */
    Product,

    /** Test Host */
    Test,

    /** Preview Host */
    Preview

}

package com.cynelix.core.consts;

/**
 * Chooses the IM host set; EnvSettings returns Product whenever switching is not allowed.
 */
public enum EnvImSetting {

    /** Release Host */
    Product,
    Test

}

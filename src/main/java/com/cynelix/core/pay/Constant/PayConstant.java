/*
 * Holds an empty PayStatus interface nested in a constant holder class.
 */
package com.cynelix.core.pay.Constant;

public class PayConstant {

    public interface PayStatus {
    }
}

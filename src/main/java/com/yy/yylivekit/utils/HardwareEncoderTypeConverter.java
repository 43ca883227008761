/*
 * Tells whether an integer encoder code is hardware: 200 and 220 return true, while 201, 221 and
 * any other code return false.
 */
package com.yy.yylivekit.utils;

public class HardwareEncoderTypeConverter {
    public static boolean isHardwareEncoderType(int encoderType){
        switch (encoderType){
            case 200:
                return true;
            case 201:
                return false;
            case 220:
                return true;
            case 221:
                return false;
        }
        return false;
    }
}

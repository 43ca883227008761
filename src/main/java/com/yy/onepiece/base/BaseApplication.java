/*
 * Application class that adds nothing to MultiDexApplication, which supplies multidex support.
 */
package com.yy.onepiece.base;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {}

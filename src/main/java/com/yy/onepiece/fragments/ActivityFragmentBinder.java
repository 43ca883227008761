/*
 * Static helper offering a bind entry point for an activity and a fragment.
 */
package com.yy.onepiece.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ActivityFragmentBinder {
    public static void bind(Activity activity, Fragment fragment) {
    }
}

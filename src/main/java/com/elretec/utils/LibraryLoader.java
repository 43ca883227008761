package com.elretec.utils;

/** Loads the SDK's native libraries; an UnsatisfiedLinkError reaches the caller. */
public class LibraryLoader {
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}

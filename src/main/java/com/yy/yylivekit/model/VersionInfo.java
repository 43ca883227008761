/*
 * Reports component version strings. livekit, yyLiveSdk and openTracing are set as literals in the
 * constructor. The other fields start as empty strings at declaration, and only yyVideoLib and
 * signal can be reassigned afterwards.
 */
package com.yy.yylivekit.model;

public class VersionInfo {

    public final String livekit;                // livekit版本号
    public final String yyLiveSdk;              // yylive.jar 版本号
    /**
     * Final and initialised at declaration, so this value can never change for any instance.
     */
    public final String mediaTrans = "";        // 目前没有库，预留
    public       String yyVideoLib = "";        // 目前没有库，预留
    public       String signal = "";            // yysignal.so
    public final String ffmpegneno = "";        // 目前没有库，预留
    public final String ittiamhevcdec = "";     // 目前没有库，预留
    public final String openTracing;

    /**
     * The versions are hard-coded literals, not read from packages at runtime, so they must be
     * edited here whenever a component changes.
     */
    public VersionInfo() {
        livekit = "7.36.1_op";
        yyLiveSdk = "7.36.0";
        openTracing = "1.0.0";
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "livekit='" + livekit + '\'' +
                ", yyLiveSdk='" + yyLiveSdk + '\'' +
                ", mediaTrans='" + mediaTrans + '\'' +
                ", yyVideoLib='" + yyVideoLib + '\'' +
                ", signal='" + signal + '\'' +
                ", ffmpegneno='" + ffmpegneno + '\'' +
                ", ittiamhevcdec='" + ittiamhevcdec + '\'' +
                ", openTracing='" + openTracing + '\'' +
                '}';
    }
}

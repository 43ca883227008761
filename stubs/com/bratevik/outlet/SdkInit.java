// Stand-in for the signalling SDK's init settings: app name and version, log and library paths, log level, icons by type, switches.
package com.bratevik.outlet;

import java.util.HashMap;
import java.util.Map;

public class SdkInit {
    public static class Config {
        public byte[] appname;
        public byte[] appVer;
        public byte[] logPath;
        public byte[] libPath;
        public int logLevel;
        public Map<Integer, byte[]> type2Icon = new HashMap<Integer, byte[]>();
        public boolean writeLog;
        public boolean useIpV6;
    }
}

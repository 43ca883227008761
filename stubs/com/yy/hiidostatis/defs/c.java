// Stand-in for the statistics SDK's separate reporting API: keeps its option and the last record it is handed; sends nothing.
package com.yy.hiidostatis.defs;

import android.content.Context;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.d;
import com.yy.hiidostatis.defs.obj.Property;

public class c {
    private Context context;
    private d option;
    private volatile long uid;
    private volatile String lastReport;

    public void init(Context context, d option) {
        this.context = context;
        this.option = option;
    }

    /** Sets the uid this API reports under. */
    public void b(long uid) {
        this.uid = uid;
    }

    /** A run report of the user. */
    public void a(long uid) {
        lastReport = "run:" + uid;
    }

    /** A call that succeeded. */
    public void a(long uid, String uri, String code, long duration, String event) {
        lastReport = "success:" + uid + ":" + uri + ":" + code + ":" + duration + ":" + event;
    }

    /** A call that failed. */
    public void a(long uid, String uri, String code, String resCode, String res, String event) {
        lastReport = "failure:" + uid + ":" + uri + ":" + code + ":" + resCode + ":" + res + ":" + event;
    }

    /** An event with its label and properties. */
    public void a(long uid, String eventId, String label, Property property) {
        lastReport = "event:" + uid + ":" + eventId + ":" + label;
    }

    /** A record of content under an action id. */
    public void b(String act, StatisContent content, boolean withCommon, boolean now) {
        lastReport = act + ":" + content.getContent();
    }
}

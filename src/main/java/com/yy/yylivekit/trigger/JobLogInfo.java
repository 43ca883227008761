/*
 * Per-job logging settings: PeriodicTrigger prints a job's skip diagnostics only when shouldPrint
 * is true, and jobTag is used only in toString here.
 */
package com.yy.yylivekit.trigger;

public class JobLogInfo {
    public boolean shouldPrint;
    public String jobTag;

    public JobLogInfo(boolean shouldPrint, String jobTag) {
        this.shouldPrint = shouldPrint;
        this.jobTag = jobTag;
    }

    @Override
    public String toString() {
        return "JobLogInfo{" +
            "shouldPrint=" + shouldPrint +
            ", jobTag='" + jobTag + '\'' +
            '}';
    }
}

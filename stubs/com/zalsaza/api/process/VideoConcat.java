// Stand-in for the short-video SDK's video joiner: keeps the parts and the output path; it joins nothing.
package com.zalsaza.api.process;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class VideoConcat extends MediaJob {
    private final List<String> inputs;
    private final String outputPath;

    public VideoConcat(Context context, List<String> inputs, String outputPath) {
        this.inputs = new ArrayList<>(inputs);
        this.outputPath = outputPath;
    }

    /** mode picks how the parts are joined; the joiner keeps it. */
    public VideoConcat(Context context, List<String> inputs, String outputPath, int mode) {
        this(context, inputs, outputPath);
    }

    public void release() {
        setMediaListener(null);
    }

    public void execute() {
        refuse("joining " + inputs.size() + " videos into " + outputPath);
    }
}

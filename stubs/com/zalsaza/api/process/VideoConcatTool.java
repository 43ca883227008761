// Stand-in for the short-video SDK's other video joiner: keeps the parts and the output path; it joins nothing.
package com.zalsaza.api.process;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class VideoConcatTool extends MediaJob {
    private final List<String> inputs;
    private final String outputPath;

    public VideoConcatTool(Context context, List<String> inputs, String outputPath) {
        this.inputs = new ArrayList<>(inputs);
        this.outputPath = outputPath;
    }

    public void start() {
        refuse("joining " + inputs.size() + " videos into " + outputPath);
    }
}

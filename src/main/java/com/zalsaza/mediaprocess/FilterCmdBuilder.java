/*
 * Assembles an ffmpeg filtergraph string from a FilterChainConfig by appending stages in a fixed
 * order: a preset effect, an optional raw filter chain, one overlay per timed or moving segment,
 * then one overlay per segment group. Stages are chained through the static labelIndex. The first
 * stage appended reads from [in] and writes [out1], and each later one reads the previous [outN]
 * and writes [outN+1], so labelIndex names the newest output. buildCommand resets that counter,
 * runs the builders and then cuts off the final output label.
 */
package com.zalsaza.mediaprocess;

import android.text.TextUtils;

import com.zalsaza.utils.YYLog;

import java.util.ArrayList;

public class FilterCmdBuilder implements IVideoFilter {

    public static final String TAG = "d";
    /**
     * Shared by every build; buildCommand sets it back to 1 so labels restart at [out1].
     */
    private static int labelIndex = 1;

    public static String buildCommand(FilterChainConfig config) {
        labelIndex = 1;
        String command = null;
        command = buildFilterGraph(config);
        if (command == null) {
            return null;
        }
        // Dropping the trailing [outN]; leaves the last stage unlabelled, so its result becomes
        // the graph's output; for example "[in]mopi[out1];" becomes "[in]mopi". An empty graph has
        // no match and comes back as the empty string.
        int endIndex = command.lastIndexOf("[out" + labelIndex + "];");
        if (-1 != endIndex) {
            command = command.substring(0, endIndex);
        }

        if (YYLog.isDebuggable()) {
            if (command.length() > 3000) {//日志过长，需要截段输出
                // Each piece is logged with its start offset; a 7000-character command logs pieces
                // at 0, 3000 and 6000, and the last piece holds 1000 characters.
                int currentIndex = 0;
                while (currentIndex < command.length()) {
                    int nextIndex = currentIndex + 3000;
                    if (nextIndex < command.length()) {
                        YYLog.debug(TAG, "ffplay cmd" + currentIndex + ":" + command.substring(currentIndex, nextIndex));
                    } else {
                        YYLog.debug(TAG, "ffplay cmd" + currentIndex + ":" + command.substring(currentIndex, command.length()));
                    }
                    currentIndex = nextIndex;
                }
            } else {
                YYLog.debug(TAG, "ffplay cmd:" + command);
            }
        }
        return command;
    }

    private static String buildFilterGraph(FilterChainConfig config) {
        StringBuilder command = new StringBuilder();
        int groupCount = config.groups.size();
        int i = 0;

        // The effect goes first, so when present it is the stage that consumes [in]; the order of
        // these calls fixes the order of stages in the graph.
        appendEffect(command, config);
        appendFilterChain(command, config.text);
        int size = config.segments.size();
        for (int j = 0; j < size; ++j) {
            FilterChainConfig.TimedSegment segment = null;
            Object timedSetment = config.segments.get(j);
            // Entries are matched by exact class, so subclasses of these types and any other
            // objects add no stage.
            if (timedSetment.getClass().equals(FilterChainConfig.TimedSegment.class)) {
                segment = (FilterChainConfig.TimedSegment) timedSetment;
                appendImageOverlay(command, segment);
            } else if (timedSetment.getClass().equals(FilterChainConfig.IndexedSegment.class)) {
                FilterChainConfig.IndexedSegment indexAndTimedSegment = (FilterChainConfig.IndexedSegment) timedSetment;
                appendMovingOverlay(command, indexAndTimedSegment);
            } else if (timedSetment.getClass().equals(FilterChainConfig.SegmentGroup.class)) {
                // groups are appended after all segments
            }
        }

        // Groups are read from config.groups, not from the segments list.
        for (; i < groupCount; ++i) {
            FilterChainConfig.SegmentGroup group = config.groups.get(i);
            appendTimedOverlays(command, group.path, group.x, group.y, group.timeRanges);
        }

        String cmd = command.toString();

        return cmd;
    }


    private static void appendImageOverlay(StringBuilder command, FilterChainConfig.TimedSegment segment) {
        command.append("movie=" + segment.path + " [watermark];");
        // Until some stage has consumed [in], this overlay reads the source video; otherwise it
        // reads the previous [outN] and bumps labelIndex so its own output gets the next number.
        if (-1 == command.indexOf("[in]") && !command.equals("")) {
            command.append("[in]");
        } else {
            command.append("[out" + labelIndex + "]");
            labelIndex++;
        }

        // enable limits the overlay to startTime..endTime seconds; the backslashes keep the commas
        // inside between() from being read as filter separators.
        command.append("[watermark] overlay=" + segment.x + ":" + segment.y + ":enable=between(t\\," + segment.startTime + "\\," + segment.endTime + ")");
        command.append("[out" + labelIndex + "];");
    }

    private static void appendMovingOverlay(StringBuilder command, FilterChainConfig.IndexedSegment segment) {
        command.append("movie=" + segment.path + " [watermark];");
        if (-1 == command.indexOf("[in]") && !command.equals("")) {
            command.append("[in]");
        } else {
            command.append("[out" + labelIndex + "]");
            labelIndex++;
        }
        // x and y move linearly from startTime, with startIndex and endIndex acting as per-second
        // rates, e.g. startTime 2, startIndex 10 and x 5 give x=15 at t=3; before startTime the
        // position is NAN.
        command.append("[watermark] overlay=x='if(gte(t," + segment.startTime + "),((t-" + segment.startTime + ")*" + segment.startIndex + ")+" + segment.x + ",NAN)':y='if(gte(t," + segment.startTime + "),((t-" + segment.startTime + ")*" + segment.endIndex + ")+" + segment.y + ",NAN)':enable=between(t\\," + segment.startTime + "\\," + segment.endTime + ")");
        command.append("[out" + labelIndex + "];");
    }

    private static void appendTimedOverlays(StringBuilder command, String path, int x, int y, ArrayList<FilterChainConfig.Bounds> timePoints) {

        // No ranges means no overlay and no change to labelIndex.
        if (timePoints == null || timePoints.size() == 0) {
            return;
        }
        StringBuilder timedTags = new StringBuilder();

        // Summing between() terms enables the overlay whenever t falls in any range; ranges [1,2]
        // and [5,6] give :enable=between(t\,1\,2)+between(t\,5\,6).
        for (int i = 0, sizeOfTimedTags = timePoints.size(); i < sizeOfTimedTags; ++i) {
            if (i == 0) {
                timedTags.append(":enable=between(t\\," + timePoints.get(i).minValue + "\\," + timePoints.get(i).maxValue + ")");
            } else {
                timedTags.append("+between(t\\," + timePoints.get(i).minValue + "\\," + timePoints.get(i).maxValue + ")");
            }
        }

        if (-1 == command.indexOf("[in]") && !command.equals("")) { // first filter in the chain reads from [in]
            command.append("movie=" + path + " [watermark];[in][watermark] " +
                    "overlay=" + x + ":" + y + timedTags + "[out" + labelIndex + "];");
        } else {
            command.append("movie=" + path + " [watermark];[out" + labelIndex + "][watermark] " +
                    "overlay=" + x + ":" + y + timedTags + "[out" + (labelIndex + 1) + "];");
            labelIndex++;
        }
    }

    private static void appendFilterChain(StringBuilder command, String filterChain) {
        // A null or empty chain adds no stage.
        if (TextUtils.isEmpty(filterChain)) {
            return;
        }

        if (-1 == command.indexOf("[in]") && !command.equals("")) { // first filter in the chain reads from [in]
            command.append("[in]" + filterChain + "[out" + labelIndex + "];");
        } else {
            command.append("[out" + labelIndex + "]" + filterChain + "[out" + (labelIndex + 1) + "];");
            labelIndex++;
        }
    }

    private static void appendEffect(StringBuilder command, FilterChainConfig config) {
        String filterChain = "";

        // Each index selects one preset, and numbers are concatenated as Java text, so case 2
        // yields colorbalance=rm=0.28:bm=-0.34:gm=-0.07,eq=brightness=0:saturation=0.35.
        switch (config.selectedIndex) {
            case 0:
                // When isReversed() is false or resolvePath() is null, the literal null is written
                // in that slot.
                String stringBuilder = "gpubeauty=name='BeautyFace'@" +
                        (config.isReversed() ? config.getAlpha() : "null") + "@" +
                        (config.resolvePath() == null ? "null" : config.resolvePath());
                filterChain += stringBuilder;
                break;
            case 1:
                filterChain = "colorbalance=rm=" + 0 + ":bm=" + 0 + ":gm=" + 0 + ",eq=brightness=" + 0 + ":saturation=" + 0;
                break;
            case 2:
                filterChain = "colorbalance=rm=" + 0.28 + ":bm=" + -0.34 + ":gm=" + -0.07 + ",eq=brightness=" + 0 + ":saturation=" + 0.35;
                break;
            case 3:
                filterChain = "filterseffect=mode=" + 3;
                break;
            case 4:
                filterChain = "filterseffect=mode=" + 4;
                break;
            case 5:
                filterChain = "filterseffect=mode=" + 5;
                break;
            case 6:
                filterChain = "filterseffect=mode=" + 6;
                break;
            case 7:
                filterChain = "filterseffect=mode=" + 7;
                break;
            case 8:
                filterChain = "filterseffect=mode=" + 8;
                break;
            case 9:
                filterChain = "filterseffect=mode=" + 9;
                break;
            case 10:
                filterChain = "colorbalance=rm=" + 0 + ":bm=" + 0.59 + ":gm=" + -0.06 + ",eq=brightness=" + 0 + ":saturation=" + 0.37;
                break;
            case 11:
                filterChain = "filterseffect=mode=" + 11;
                break;
            case 12:
                filterChain = "filterseffect=mode=" + 12;
                break;
            case 13:
                filterChain = "mopi";
                break;
            case 14:
                filterChain = "screenfusion=w=200,mopi";
                break;
            case 15:
                filterChain = "screenfusion=w=150,nlm=d=150";
                break;
            case 16:
                filterChain = "colorbalance=rm=" + 0.15 + ":bm=" + 0 + ":gm=" + 0 + ",eq=brightness=" + 0.24 + ":saturation=" + 0.24;
                break;
            case 17:
                filterChain = "colorbalance=rm=" + 0.36 + ":bm=" + 0 + ":gm=" + 0 + ",eq=brightness=" + 0.2 + ":saturation=" + 0.58;
                break;
            // Unlisted indexes leave the chain empty, so no effect stage is added below.
            default:
                break;
        }

        if (TextUtils.isEmpty(filterChain)) {
            return;
        }

        if (-1 == command.indexOf("[in]") && !command.equals("")) {
            command.append("[in]" + filterChain + "[out" + labelIndex + "];");
        } else {
            command.append("[out" + labelIndex + "]" + filterChain + "[out" + (labelIndex + 1) + "];");
            labelIndex++;
        }
    }
}

package com.yy.common.richtext;

import android.content.Context;
import android.text.Spannable;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * filter channel links.
 *
 */
public class ChannelLinkFilter extends DrawableTextFilter {
    /**
     * The scheme "yy" is matched case-insensitively, the id must be one or more ASCII digits, and
     * the closing ] is matched literally.
     */
    private static final Pattern channelPattern = Pattern.compile("(((?i)yy)://qun-\\[gaid=([0-9]+)&action=add])");
    private static final Pattern digitsPattern = Pattern.compile("[0-9]+");

    /**
     * @param drawableId The drawable resource id.
     */
    public ChannelLinkFilter(int drawableId) {
        super(drawableId);
    }

    @Override
    public void applyFilter(Context context, Spannable text, int color) {
        applyFilter(context, text, color, null);
    }

    public void applyFilter(Context context, Spannable text, int color, Object param) {
        // Returning early here means the drawable is never loaded for text that contains no link.
        if (!containsChannelLink(text)) {
            return;
        }

        // The drawable is loaded on first use and then shared by every span this filter creates
        // afterwards.
        if (drawable == null) {
            drawable = loadDrawable(context);
        }

        addChannelSpans(text, color);
    }

    private void addChannelSpans(Spannable text, int color) {
        List<ChannelMatch> matches = findChannelLinks(text.toString());
        for (ChannelMatch match : matches) {
            List<Object> spans = FP.toList(new Object[]{
                    new LabeledImageSpan(drawable, "Y群" + match.groupId, color),
                    new ChannelSpan(match.groupId)
            });
            setSpans(spans, text, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Find all channel info url match
     *
     * @param text the text to match.
     * @return
     */
    public static List<ChannelMatch> findChannelLinks(String text) {

        List<ChannelMatch> matches = new ArrayList<ChannelMatch>();

        Matcher m = channelPattern.matcher(text);

        while (m.find()) {
            String item = text.substring(m.start(), m.end());

            Matcher digits = digitsPattern.matcher(item);
            try {
                if (digits.find()) {
                    // The first digit run in a match is the id, because nothing before "gaid="
                    // contains digits. An id too large for a long, such as 20 digits, throws
                    // NumberFormatException, and that match is logged and skipped.
                    long groupId = Long.parseLong(item.substring(digits.start(), digits.end()));
                    matches.add(new ChannelMatch(m.start(), m.end(), groupId));
                }
            } catch (NumberFormatException e) {
                LogHelper.logError("ChannelLink", "parse Channel sid or subSid error :%s", e, new Object[0]);
            }

        }

        return matches;
    }

    /**
     * check if the text contains channel link.
     *
     * @return
     */
    public static boolean containsChannelLink(CharSequence text) {
        return channelPattern.matcher(text).find();
    }

    public static class ChannelMatch {
        public int start, end;
        public long groupId;

        public ChannelMatch(int start, int end, long gid) {
            this.start = start;
            this.end = end;
            groupId = gid;
        }

        @Override
        public String toString() {
            return "[start = " + start + "; end = " + end + "; groupId = " + groupId + "]";
        }
    }

    public class ChannelSpan extends ClickSpan {
        public final long groupId;

        public ChannelSpan(long groupId) {
            this.groupId = groupId;
        }
    }
}

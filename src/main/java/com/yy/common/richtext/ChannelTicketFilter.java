package com.yy.common.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Shows each channel ticket link of a text ({@code yy://pd-123}, {@code yy://pd-[123]/[456]}, or the
 * short {@code yy://123}) as a labelled ticket over the background drawable, clickable as a
 * {@link TicketSpan} with the channel and sub-channel ids.
 */
public class ChannelTicketFilter extends DrawableTextFilter {

    public ChannelTicketFilter(int drawableId) {
        super(drawableId);
    }

    @Override
    public void applyFilter(Context context, Spannable text, int iconWidth) {
        Matcher matcher = ChannelAirTicketParser.pdPattern.matcher(ChannelAirTicketParser.normalizeLinks(text));
        while (matcher.find()) {
            if (drawable == null) {
                drawable = loadDrawable(context);
            }
            String sid = matcher.group(6) != null ? matcher.group(6) : matcher.group(7);
            List<Object> spans = new ArrayList<>();
            spans.add(new LabeledImageSpan(drawable, sid, iconWidth));
            spans.add(new TicketSpan(sid, matcher.group(9)));
            setSpans(spans, text, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public class TicketSpan extends ClickSpan {
        public final String sid;
        public final String subSid;

        public TicketSpan(String sid, String subSid) {
            this.sid = sid;
            this.subSid = subSid;
        }
    }
}

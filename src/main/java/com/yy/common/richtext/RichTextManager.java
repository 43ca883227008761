/*
 * A registry that maps each Feature to a text filter and runs the requested filters over a piece
 * of text. The constructor registers filters for IMAGE, CHANNELAIRTICKET, GROUPTICKET, EMOTICON
 * and VOICE. Any other feature has no entry and is skipped silently. Input that is already
 * Spannable is changed in place, and other input is wrapped in a new SpannableString. Filters run
 * in the order the caller lists them. A later filter sees the spans added by earlier ones, and the
 * overlap check in BaseRichTextFilter may skip its spans or remove earlier ones.
 */
package com.yy.common.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.yy.common.R;
import com.yy.common.richtext.media.ImageFilter;
import com.yy.common.richtext.media.VoiceFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextManager {
	public enum Feature {
		EMOTICON(0),
		CHANNELAIRTICKET(1),
		GROUPTICKET(2),
		IMAGE(3),
		VOICE(4),
		VIPEMOTICON(5),
		NUMBER(6),
	    NOBLEEMOTION(7),
		NOBLEGIFEMOTION(8);
		private int value;

		private Feature(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}

	/**
	 * Filled only in the constructor and never changed afterwards.
	 */
	private Map<Feature, BaseRichTextFilter> filters = new HashMap<Feature, BaseRichTextFilter>();

	private static RichTextManager instance;

	/**
	 * Created lazily under the class lock. The constructor is public, so separately built
	 * instances can exist beside this one.
	 */
	public static synchronized RichTextManager getInstance() {
		if (instance == null) {
			instance = new RichTextManager();
		}

		return instance;
	}

	public RichTextManager() {
		// 注册各特性对应的Filter
		filters.put(Feature.IMAGE, new ImageFilter());
		// Both ticket features use the same nine-patch background resource.
		filters.put(Feature.CHANNELAIRTICKET, new ChannelTicketFilter(R.drawable.feijipiao_bg));
		filters.put(Feature.GROUPTICKET, new ChannelLinkFilter(R.drawable.feijipiao_bg));
		filters.put(Feature.EMOTICON, new EmoticonFilter());

		filters.put(Feature.VOICE, new VoiceFilter());
	}

	public Spannable applyFeatures(Context context, CharSequence src, List<Feature> features) {
		Spannable spannable;

		// A caller passing a Spannable gets the same object back, with the spans added to it.
		if (src instanceof Spannable) {
			spannable = (Spannable) src;
		} else {
			spannable = new SpannableString(src);
		}

		// A feature listed twice runs its filter twice over the same text.
		for (Feature feature : features) {
			BaseRichTextFilter filter = filters.get(feature);
			if (filter != null) {
				// Integer.MAX_VALUE is passed as the icon width, which places no limit on icon
				// size.
				filter.applyFilter(context, spannable, Integer.MAX_VALUE);
			}
		}

		return spannable;
	}

	public Spannable applyEmoticons(Context context, CharSequence src) {
		Spannable spannable;
		if (src instanceof Spannable) {
			spannable = (Spannable) src;
		} else {
			spannable = new SpannableString(src);
		}
		// Does the same as applyFeatures with a list holding only EMOTICON.
		BaseRichTextFilter filter = filters.get(Feature.EMOTICON);
		if (filter != null) {
			filter.applyFilter(context, spannable, Integer.MAX_VALUE);
		}
		return spannable;
	}
}

/*
 * Rewrites bare numeric links into the pd- form and tests text for pd-form links. normalizeLinks
 * turns every scheme-plus-digits link into the pd- form, whatever the case of the scheme.
 * containsPdLink runs that normalization first, so plain numeric links also count as matches.
 */
package com.yy.common.richtext;

import com.yy.common.mLog.LogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelAirTicketParser {
	
	public static final Pattern simplePattern 	= Pattern.compile("(((?i)yy)://(\\d+))", Pattern.CASE_INSENSITIVE);// 简单匹配模式
	public static final Pattern pdPattern 		= Pattern.compile("((((?i)yy)://pd-)((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)", Pattern.CASE_INSENSITIVE);// 频道飞机票匹配模式

	/**
	 * 判断消息中是否含有频道飞机票链接
	 */
	public static boolean containsPdLink(CharSequence source) {
		final CharSequence spannable = normalizeLinks(source);// 文本预处理
		if (spannable == null) {
			return false;
		}
		Matcher matcher = pdPattern.matcher(spannable);
		return matcher.find();
	}
	
	/**
	 * 完整文本转化为规范文本，即：yy://111转化为yy://pd-111
	 */
	public static CharSequence normalizeLinks(CharSequence text) {
		
		CharSequence parsedText = text;
		String result;
		// 解析文本，转化为规范文本
		Matcher matcher = simplePattern.matcher(text);// yy://xxxxxx
		while (matcher.find()) {
			try {
				String linkString = text.subSequence(matcher.start(), matcher.end()).toString();
				CharSequence back = linkString.subSequence(0, 2);
				result = linkString.replace(back, "yy");
				result = result.replace("yy://", "yy://pd-");
				// Matches are found in the original text but replaced in the working copy. After a
				// link has been rewritten, "pd-" follows "://" instead of digits, so the simple
				// pattern no longer matches it and the next replaceFirst reaches the next bare
				// link.
				parsedText = simplePattern.matcher(parsedText).replaceFirst(result);
			} catch (Throwable e) {
				// A failed link is logged and left as it was, and the loop goes on to the next
				// match.
				LogHelper.logInfo("[ChannelAirTicketParser]", "[parseCompleteFormatMsg] error! "+e);
			}
		}
		return parsedText;
	}
}

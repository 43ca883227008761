package com.yy.common.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于处理带有yyvip的字符串
 *
 */
public class YyVipFilter extends BaseRichTextFilter {

    /**
     * pattern of the vip tags
     */
    public static final Pattern pattern = buildPattern();

    @Override
    public void applyFilter(Context context, Spannable text, int color) {
        applyFilter(context, text, color, null);
    }

    public void applyFilter(Context context, Spannable text, int color, Object param) {
    }

    /**
     * Escape brackets
     *
     * @param in
     * @return
     */
    private static String escapeBrackets(String in) {
        return in.replace("[", "\\[").replace("]", "\\]");
    }

    /**
     * build pattern for vip tags
     *
     * @return
     */
    private static Pattern buildPattern() {
        StringBuilder builder = new StringBuilder();
        //含有yyvip
        builder.append("yy://yyvip-").append(escapeBrackets("[="));

        builder.append(escapeBrackets(".*?"));

        builder.append(escapeBrackets("]"));

        return Pattern.compile(builder.toString());
    }

    /**
     * check if the message contains the vip tags
     *
     * @param message
     * @return
     */
    public static boolean containsVipTag(String message) {
        // message must not be null.
        return pattern.matcher(message).find();
    }

    /**
     * 把YYVIP替换为字符串
     *
     * @param message
     * @return the message with the vip tags replaced, or {@code to} if nothing else is left
     */
    public static String replaceVipTag(String message, String to) {
        if (!containsVipTag(message)) {
            return message;
        }
        message = pattern.matcher(message).replaceAll(Matcher.quoteReplacement(to));
        message = message.trim();

        // to is removed as plain text here, so that a label like "[VIP]"
        // matches literally rather than as a character class.
        message = message.replace(to, "");
        message = message.trim();
        return TextUtils.isEmpty(message) ? to : message;
    }

}

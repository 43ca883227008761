/*
 * Holds four optional strings and a visibility flag, defaulting to true; each setter returns the
 * same instance so values can be chained, for example new
 * StringFieldsBuilder().setTitle(a).setFooter(b).
 */
package com.yy.onepiece.personalcenter.bean;

public class StringFieldsBuilder {
    private String title;
    private String subtitle;
    private String content;
    private String footer;
    private boolean visible = true;

    public String getTitle() {
        return title;
    }

    /**
     * Fields left unset stay null; the getters return them as is.
     */
    public StringFieldsBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public StringFieldsBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getContent() {
        return content;
    }

    public StringFieldsBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public String getFooter() {
        return footer;
    }

    public StringFieldsBuilder setFooter(String footer) {
        this.footer = footer;
        return this;
    }
}

package com.yy.onepiece.home.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One home navigation tab: its title (text, image or SVGA), colours, and the page it shows, either
 * its own home page or one of its children, or a web page.
 */
public class NavData implements Serializable {

    public String name;
    /**
     * 1 marks the tab selected by default.
     */
    public int selected;
    @SerializedName("page_id")
    public int pageId;
    @SerializedName("login_relative")
    public int loginRelative;
    @SerializedName("selected_color")
    public String selectedColor;
    @SerializedName("unselected_color")
    public String unselectedColor;
    @SerializedName("title_image")
    public String titleImage;
    @SerializedName("title_svga")
    public String titleSVGA;
    public int width;
    public int height;
    @SerializedName("be_attention_tab")
    public boolean beAttentionTab;
    @SerializedName("customer_entry")
    public int customerEntry;
    @SerializedName("content_web_url")
    public String contentWebUrl;
    public List<NavData> children;
    /**
     * The cached home page of this tab.
     */
    public HomePageDataWrapConfig data;

    public String getName() {
        return name;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public String getTitleSVGA() {
        return titleSVGA;
    }

    public boolean isImageTitle() {
        return !TextUtils.isEmpty(titleImage);
    }

    public boolean isSVGATitle() {
        return !TextUtils.isEmpty(titleSVGA);
    }

    public boolean isWebContent() {
        return !TextUtils.isEmpty(contentWebUrl);
    }
}

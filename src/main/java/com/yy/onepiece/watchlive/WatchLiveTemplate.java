/*
 * Sets up the watch-live channel screen. registerComponents reads channel IDs from the template's
 * bundle, joins that channel, then builds a WatchLiveViewPagerContainer that owns the components.
 * The getters return that container, its page index map and its component list. registerComponents
 * must run before any getter, because until then viewPagerContainer is null.
 */
package com.yy.onepiece.watchlive;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynelix.core.channel.ChannelCore;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.component.BaseComponentTemplate;
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer;
import com.yy.onepiece.basicchanneltemplate.component.IComponent;

import java.util.List;
import java.util.Map;

public class WatchLiveTemplate extends BaseComponentTemplate {

    private static String logTag = "WatchLiveTemplateRoot";
    /**
     * Created anew on each registerComponents call; it is the Fragment returned by getContent.
     */
    WatchLiveViewPagerContainer viewPagerContainer;
    ChannelTemplate template;
    long topSid;

    @Override
    public Fragment getContent() {
        return getComponentContainer();
    }

    @Override
    public void registerComponents(ChannelTemplate channelTemplate) {
        if (channelTemplate != null) {
            parseBundle(channelTemplate.getBundle());
        }

        // Stored even when null, and clearPreTemplate later checks it for null.
        template = channelTemplate;
        viewPagerContainer = new WatchLiveViewPagerContainer();
        viewPagerContainer.setTemplate(template);
        viewPagerContainer.registerComponents(channelTemplate);
    }

    @Override
    public ComponentContainer getComponentContainer() {
        return viewPagerContainer;
    }

    @Override
    public Map<String, Integer> getComponentIdMap() {
        return viewPagerContainer.getPageIndexMap();
    }

    @Override
    public List<IComponent> getComponents() {
        return viewPagerContainer.getIncludeComponents();
    }

    @Override
    public void clearPreTemplate(ChannelTemplate preTemplate) {
        // Clears the template only once, because a cleared template fails the isCleared check.
        if (template != null && !template.isCleared()) {
            template.clear();
            //前一模板类型为 3 或 2 时保留频道
            if (!(preTemplate != null && preTemplate.getTemplateType() == 3L)
                    && !(preTemplate != null && preTemplate.getTemplateType() == 2L)) {
                ChannelCore.getInstance().leaveChannel();
            }
        }
    }

    private void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Joins only for a positive top sid. For example, top 12 with no sub key gives
            // joinChannel(12, 0). A missing top key reads -1, so there is no join and topSid keeps
            // its previous value.
            if (bundle.getLong("watch_live_top_sid", -1) > 0) {
                topSid = bundle.getLong("watch_live_top_sid", topSid);
                LogHelper.logVerbose(logTag, "parseBundle mTopSid = " + topSid);
                ChannelCore.getInstance().joinChannel(
                        bundle.getLong("watch_live_top_sid", -1),
                        bundle.getLong("watch_live_sub_sid", 0));
            }

        }
    }

    @Override
    public boolean needJoinChannelWhenInit() {
        return true;
    }

    @Override
    public boolean needLeaveChannelWhenClear() {
        return true;
    }
}

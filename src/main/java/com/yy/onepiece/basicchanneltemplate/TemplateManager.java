/*
 * Keeps one process-wide list of ChannelTemplate objects and tracks which is current.
 * applyTemplate builds a template whose component class follows the channel type, has the current
 * template clear itself against the new one and drops it from the list, then attaches the new one
 * to a fragment container. removeTemplate destroys a template, may leave the channel, and makes
 * the first remaining template current.
 */
package com.yy.onepiece.basicchanneltemplate;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cynelix.core.channel.ChannelCore;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.basicchanneltemplate.component.IComponentRoot;
import com.yy.onepiece.mobilelive.lunmai.LunmaiComponent;
import com.yy.onepiece.mobilelive.template.MobileLiveTemplate;
import com.yy.onepiece.watchlive.WatchLiveTemplate;

import java.util.ArrayList;
import java.util.List;

public class TemplateManager {

    private static final String TAG = "TemplateManager";

    private static TemplateManager instance;

    /**
     * Templates still in play; one leaves it when removed or when applyTemplate replaces it.
     */
    private List<ChannelTemplate> templates = new ArrayList<>();
    private ChannelTemplate currentTemplate;

    private TemplateManager() {}

    public static TemplateManager getInstance() {
        if (instance == null) {
            synchronized (TemplateManager.class) {
                if (instance == null) {
                    instance = new TemplateManager();
                }
            }
        }

        return instance;
    }

    /**
     * Example: with A current, applying B adds B, asks A's component root to clear against B,
     * removes A from the list, then attaches B into containerId through fm.
     */
    public ChannelTemplate applyTemplate(int channelType, Bundle data, int containerId, FragmentManager fm) {
        ChannelTemplate targetTemplate = new ChannelTemplate(channelType, getComponentClass(channelType));
        targetTemplate.setData(data);
        templates.add(targetTemplate);
        LogHelper.logVerbose(TAG, "applyTemplate template:" + targetTemplate + " mTemplateList:" + templates);
        clearPreviousTemplate(targetTemplate);
        currentTemplate = targetTemplate;
        currentTemplate.attach(fm, containerId);

        return currentTemplate;
    }

    /**
     * Types 1, 2 and 3 map to component classes; any other type yields null.
     */
    private Class<? extends IComponentRoot> getComponentClass(int channelType) {
        Class<? extends IComponentRoot> result = null;
        switch (channelType) {
            case 1:
                result = MobileLiveTemplate.class;
                break;
            case 2:
                result = WatchLiveTemplate.class;
                break;
            case 3:
                result = LunmaiComponent.class;
            default:
                break;
        }

        return result;
    }

    public void removeTemplate(ChannelTemplate template) {
        removeTemplate(template, true);
    }

    public void removeTemplate(ChannelTemplate template, boolean checkLeave) {
        LogHelper.logVerbose(TAG, "removeTemplate template:" + template + " needCheckLeaveChannel:" + checkLeave);
        // Null or already destroyed templates are ignored, so a second removal does nothing.
        if (null != template && !template.isDestroyed()) {
            boolean needLeaveChannel = template.getComponentRoot().needLeaveChannelWhenClear();
            template.destroy();
            // The channel is left only if the caller asked for the check, this template wanted it,
            // and no other live template needs the channel joined; the removed template is still
            // listed here but already destroyed, so it does not count.
            if (checkLeave && needLeaveChannel && !hasNeedJoinChannelInitedTemplate()) {
                ChannelCore.getInstance().leaveChannel();
            }

            if (templates.contains(template)) templates.remove(template);
            // The first list entry becomes current, not the newest; an empty list leaves none.
            currentTemplate = templates.size() > 0 ? templates.get(0) : null;
        }
    }

    public ChannelTemplate getCurrentTemplate() {
        return currentTemplate;
    }

    public boolean hasNeedJoinChannelInitedTemplate() {
        LogHelper.logVerbose(TAG, "hasNeedJoinChannelInitedTemplate mTemplateList:" + templates);
        for (ChannelTemplate template : templates) {
            if (!template.isDestroyed() && template.getComponentRoot().needJoinChannelWhenInit()) {
                return true;
            }
        }
        return false;
    }

    private void clearPreviousTemplate(ChannelTemplate targetTemplate) {
        // Skipped on the first apply or when the current template is already destroyed, in which
        // case it is not removed from the list here.
        if (null != currentTemplate && !currentTemplate.isDestroyed()) {
            currentTemplate.getComponentRoot().clearPreTemplate(targetTemplate);
            if (templates.contains(currentTemplate)) templates.remove(currentTemplate);
        }
    }
}

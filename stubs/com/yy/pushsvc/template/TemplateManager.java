// Stand-in for the push SDK's card templates: the default image and the image-failure callback; no templates are loaded.
package com.yy.pushsvc.template;

import com.yy.pushsvc.util.PushLog;

public class TemplateManager {
    /** Told when a card's image cannot be loaded. */
    public interface IImgFailCallback {
        void onImgFail(String pushId, String url);
    }

    private static final TemplateManager INSTANCE = new TemplateManager();

    private final IImgFailCallback imgFailCallback = new IImgFailCallback() {
        @Override
        public void onImgFail(String pushId, String url) {
            PushLog.inst().log("TemplateManager image failed, pushId=" + pushId + " url=" + url);
        }
    };

    public static TemplateManager getInstance() {
        return INSTANCE;
    }

    public int getDefaultBigImgId() {
        return android.R.drawable.sym_def_app_icon;
    }

    public IImgFailCallback getIImgFailCallback() {
        return imgFailCallback;
    }
}

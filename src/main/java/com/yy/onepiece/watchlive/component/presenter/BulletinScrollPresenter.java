/*
 * Loads the scrolling bulletin bars for the current channel anchor and hands them to the view.
 * attachView starts a load when already in a channel, and later anchor changes arrive through
 * onAnchorChanged. currentAnchorUid and needsRefresh make sure at most one load starts per anchor.
 * loadBulletins parses the JSON reply into BulletinScrollBar objects, and any failure ends
 * silently.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.google.gson.Gson;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.config.model.MobBaseConfig;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.watchlive.bean.BulletinScrollBar;
import com.yy.onepiece.watchlive.component.presenterapi.IBulletinBoardScrollComponentView;
import com.yy.onepiece.watchlive.component.weiget.BulletinScrollAnim;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class BulletinScrollPresenter extends TemplatePresenter<IBulletinBoardScrollComponentView> {

    /**
     * Anchor uid that the last load was started for; it starts at 0.
     */
    private long currentAnchorUid;
    /**
     * Starts true, so the first enabled onAnchorChanged loads even for uid 0, and is set again
     * whenever the anchor changes.
     */
    private boolean needsRefresh = true;

    @Override
    public void attachView(IBulletinBoardScrollComponentView view) {
        super.attachView(view);
        //根据当前主播各自获取浮动小条
        ChannelState state = ChannelCore.getInstance().getChannelState();
        // Outside a channel, nothing loads until an anchor-change event arrives.
        if(ChannelState.In_Channel == state) {
            onAnchorChanged(ChannelCore.getInstance().getCurrentChannelAnchorUid());
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Observe(cls = IChannelClient.class)
    public void onAnchorChanged(long anchorUid) {
        if(!MobBaseConfig.getInstance().isShowLiveBulletinBoard()){
            return;
        }
        if (currentAnchorUid != anchorUid) {
            currentAnchorUid = anchorUid;
            needsRefresh = true;
        }

        if(needsRefresh) {
            // The flag is cleared before the request, so a failed load is not retried for the same
            // anchor.
            needsRefresh = false;
            loadBulletins();
        }
    }

    private void loadBulletins() {
        // The request uses the channel core's current anchor uid, not the argument stored in
        // currentAnchorUid.
        BulletinScrollAnim.fetchScrollBulletin(
                ChannelCore.getInstance().getCurrentChannelAnchorUid())
                .as(bindToLifecycle2())
                .subscribe(
                new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody response) throws Exception {
                        JSONObject jsonObject = new JSONObject(response.string());
                        // A missing or false "success" value ends the load without touching the
                        // view.
                        boolean result = jsonObject.optBoolean("success",false);
                        if(!result){
                            return;
                        }
                        ArrayList<BulletinScrollBar> barList = new ArrayList<>();
                        // getJSONArray throws when "data" is absent; a throw inside this consumer
                        // goes to the error consumer below.
                        JSONArray array = jsonObject.getJSONArray("data");
                        for(int i = 0;i<array.length();i++){
                            JSONObject json = array.getJSONObject(i);
                            // Each array element is turned back into a JSON string and mapped by
                            // Gson, keeping the server's order.
                            BulletinScrollBar bulletinScrollBar =
                                    new Gson().fromJson(json.toString(),
                                            BulletinScrollBar.class);
                            barList.add(bulletinScrollBar);
                        }
                        // An empty "data" array still reaches the view as an empty list.
                        view.startScrollBulletin(barList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // errors are ignored
                    }
                }
        );
    }
}

package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.ApiUrls;
import com.google.gson.Gson;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.watchlive.bean.BulletinBoardContent;
import com.yy.onepiece.watchlive.bean.BulletinBoardCreateRet;
import com.yy.onepiece.watchlive.bean.BulletinBoardData;
import com.yy.onepiece.watchlive.component.presenterapi.IBulletinBoardShowComponentView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Holds the live room's bulletin board: queries it for the current channel, closes it, and
 * queries it again after the edit dialogs report a change.
 */
public class BulletinBoardShowPresenter extends TemplatePresenter<IBulletinBoardShowComponentView> {

    private static final String TAG = "BulletinBoardShowPresenter";

    private BulletinBoardData bulletinBoardData = new BulletinBoardData();
    private final ArrayList<BulletinBoardContent> contentList = new ArrayList<>();

    @Override
    public void attachView(IBulletinBoardShowComponentView view) {
        super.attachView(view);
        RxBus.getDefault().observe(BulletinBoardCreateRet.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<BulletinBoardCreateRet>bindToLifecycle2())
                .subscribe(this::onBulletinBoardChanged, throwable -> LogHelper.logError(TAG, "board event", throwable));
        requestBulletinBoard(false);
    }

    public BulletinBoardData getBulletinBoardData() {
        return bulletinBoardData;
    }

    public ArrayList<BulletinBoardContent> getContentList() {
        return contentList;
    }

    /**
     * A board that the server returned has a record id; -1 means the anchor has written none.
     */
    public boolean hasBulletinBoard() {
        return bulletinBoardData.recordId != -1;
    }

    /**
     * With showPopup, the board opens once the answer is in.
     */
    public void requestBulletinBoard(final boolean showPopup) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", String.valueOf(ChannelCore.getInstance().getChannelInfo().topSid));
        params.put("ssid", String.valueOf(ChannelCore.getInstance().getChannelInfo().subSid));
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.liveNoticeQueryUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ResponseBody>bindToLifecycle2())
                .subscribe(response -> {
                    BulletinBoardData board = parseBoard(response.string());
                    if (board == null) {
                        return;
                    }
                    setBoard(board);
                    if (showPopup && view != null) {
                        view.showPopup();
                    }
                }, throwable -> LogHelper.logError(TAG, "requestBulletinBoard", throwable));
    }

    public void closeBulletinBoard() {
        JSONObject body = new JSONObject();
        try {
            body.put("recordId", bulletinBoardData.recordId);
            body.put("token", InternationalAuthCore.getInstance().getToken());
        } catch (Exception e) {
            LogHelper.logError(TAG, "closeBulletinBoard", e);
        }
        HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.liveNoticeCloseUrl, RequestBodies.jsonBody(body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ResponseBody>bindToLifecycle2())
                .subscribe(response -> {
                    if (new JSONObject(response.string()).optBoolean("success", false)) {
                        bulletinBoardData.isClose = true;
                        if (view != null) {
                            view.showBulletinBoard(bulletinBoardData);
                        }
                    }
                }, throwable -> LogHelper.logError(TAG, "closeBulletinBoard", throwable));
    }

    /**
     * The answer is {"success": .., "data": board}, the board with the fields of BulletinBoardData;
     * no data means no board. Returns null when the query failed.
     */
    static BulletinBoardData parseBoard(String json) throws Exception {
        JSONObject result = new JSONObject(json);
        if (!result.optBoolean("success", false)) {
            return null;
        }
        JSONObject data = result.optJSONObject("data");
        BulletinBoardData board = data == null ? new BulletinBoardData() : new Gson().fromJson(data.toString(), BulletinBoardData.class);
        board.isRequestData = true;
        return board;
    }

    private void setBoard(BulletinBoardData board) {
        bulletinBoardData = board;
        contentList.clear();
        if (board.contents != null) {
            for (String line : board.contents) {
                BulletinBoardContent content = new BulletinBoardContent();
                content.setContent(line);
                contentList.add(content);
            }
        }
        if (view != null) {
            view.showBulletinBoard(board);
            view.notifyDataChanged();
        }
    }

    private void onBulletinBoardChanged(BulletinBoardCreateRet ret) {
        if (ret.getType() == BulletinBoardCreateRet.BulletinBoardCreateRetType.OpenEditBulletinBoard) {
            if (view != null) {
                view.showBulletinBoardEditDialog();
            }
        } else if (ret.getType() == BulletinBoardCreateRet.BulletinBoardCreateRetType.CloseBulletinBoard) {
            closeBulletinBoard();
        } else if (ret.success) {
            requestBulletinBoard(false);
        }
    }
}

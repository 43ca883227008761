/*
 * Helpers for a scrolling bulletin bar: one fetches a seller's announcement list, the other builds
 * a linear horizontal slide whose duration grows with the view's width and the screen width.
 * calculateDuration estimates a per-character pixel width, and the scroll moves five such widths
 * per second.
 */
package com.yy.onepiece.watchlive.component.weiget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cynelix.core.consts.ApiUrls;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.util.ScreenUtils;
import com.yy.onepiece.watchlive.bean.BulletinScrollBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class BulletinScrollAnim {

    private static int baseWidth = 280;

    public interface IBulletinScrollListener {
        /**
         * 开始滚动公告
         */
        void startScrollBulletin(ArrayList<String> boards);
    }

    /**
     * GET with sellerUid as a query parameter; the request runs on the io scheduler and the result
     * is observed on the main thread.
     */
    public static Single<ResponseBody> fetchScrollBulletin(long customerId) {
        Map<String, String> params = new HashMap();
        params.put("sellerUid", "" + customerId);

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.announcementListUrl, params)
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    @NotNull
    public static ObjectAnimator createScrollAnimator(BulletinScrollBar data, View view, int optionViewWidth, boolean hasSmallIcon) {
        int textWidth = view.getWidth();
        int textLength = data.content.length();
        long duration = calculateDuration(view.getContext(), textWidth, textLength, hasSmallIcon);
        // Slides from 0 to minus the text width plus optionViewWidth, so the view travels fully
        // past its left edge; before layout view.getWidth() is 0, which gives a zero duration.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0F, -(textWidth + optionViewWidth)).setDuration(duration);
        translationX.setInterpolator(new LinearInterpolator());
        return translationX;
    }

    private static long calculateDuration(Context mContext, int textWidth, int textLength, boolean hasSmallIcon) {
        if (textLength <= 0) {
            return 0L;
        }

        int numberWidth = baseWidth / 2;
        if (mContext != null && mContext.getResources().getDisplayMetrics().densityDpi > 0) {
            float base = 640f / mContext.getResources().getDisplayMetrics().densityDpi;
            // At 320 dpi base is 2, so numberWidth is 140, or 260 with the small icon.
            numberWidth = (int) (hasSmallIcon ? baseWidth / base + (60 * base) : baseWidth / base);
        }

        // For example, width 1000 and 20 characters give (1000 - 140) / 20 = 43; with a 1080-pixel
        // screen the time is 2080 / 215 * 1000, about 9674 ms.
        int itemLength =  (textWidth - numberWidth) / textLength;
        if (itemLength <= 0) {
            return 0L;
        }

        int totalLength = textWidth + ScreenUtils.getScreenWidth(mContext);
        float time = (totalLength / (itemLength * 5f)) * 1000;

        return (long) time;
    }

}

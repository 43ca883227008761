/*
 * Pages through the signed-in user's followed list or fans list, twenty entries per request; the
 * view's page type "subscribe" or "fans" picks which list. attachView, refresh and loadMore send
 * requests through SubscribeCore and advance pageIndex after each one. Results come back through
 * the observer methods, which push data to the view and record whether more pages exist. loadMore
 * sends nothing until a result has set hasMore, so the order is attach, wait for a result, then
 * page.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.widget.Toast;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.subscribe.SubscribeFriendInfo;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.ISubscribeAndFansFragment;

import java.util.List;

public class SubscribeAndFansPresenter extends BasePresenter<ISubscribeAndFansFragment> {

    /**
     * Next page number to request. Each request uses the current value and then increments it, so
     * after the first request from attach it holds 2.
     */
    private int pageIndex = 1;

    private Boolean hasMore = false;

    @Override
    public void attachView(ISubscribeAndFansFragment view) {
        super.attachView(view);
        // Any page type other than the two strings sends no request.
        if (view.getPageType().equals("subscribe"))
            SubscribeCore.getInstance().queryFollowedList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
        else if (view.getPageType().equals("fans"))
            SubscribeCore.getInstance().queryFansList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
    }

    public void refresh(){
        pageIndex = 1;
        hasMore = false;
        if (view.getPageType().equals("subscribe"))
            SubscribeCore.getInstance().queryFollowedList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
        else if (view.getPageType().equals("fans"))
            SubscribeCore.getInstance().queryFansList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
    }

    public void loadMore(){
           // Skips the request while hasMore is false. That holds until a successful result
           // reports more pages, and again right after refresh.
           if (hasMore){
               if (view.getPageType().equals("subscribe"))
                   SubscribeCore.getInstance().queryFollowedList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
               else if (view.getPageType().equals("fans"))
                   SubscribeCore.getInstance().queryFansList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
           }
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onListLoaded(int res, long uid, int page, int pageSize, List<SubscribeFriendInfo> result, int hasMore) {
        // A non-zero result code shows the error state. A success for a different uid shows the
        // empty state instead of data.
        if (res != 0){
            view.showError();
            return;
        }else if (res == 0 && uid == AuthCoreImpl.getInstance().getUserId()){
               if (page == 0){
                   view.clearData();
               }

               view.setData(result);
               // A flag of 1 means more pages exist; any other value stops loadMore.
               this.hasMore = hasMore == 1;
        }else {
            view.showEmpty();
        }
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onMoreListLoaded(int res, long uid, int page, int pageSize, List<SubscribeFriendInfo> result, int hasMore) {
        if (res != 0){
            view.showError();
            return;
        }else if (res == 0 && uid == AuthCoreImpl.getInstance().getUserId()){
            view.setData(result);
            this.hasMore = hasMore == 1;
        }else {
            view.showEmpty();
        }
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onFollowed(boolean isFollowed,long su){
        if (isFollowed && view.getPageType().equals("subscribe")){
            pageIndex = 0;
            SubscribeCore.getInstance().queryFollowedList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
        }
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onUnfollowed(boolean isFollowed,long usid){
        if (isFollowed && view.getPageType().equals("subscribe")){
            pageIndex = 1;
            SubscribeCore.getInstance().queryFollowedList(AuthCoreImpl.getInstance().getUserId(),pageIndex++,20);
            // The toast takes its context from the view, so the view must still be attached when
            // this event arrives.
            Toast.makeText(getView().getContext(),getView().getContext().getString(R.string.str_unsubscribe_success),Toast.LENGTH_SHORT).show();
        }
    }
}

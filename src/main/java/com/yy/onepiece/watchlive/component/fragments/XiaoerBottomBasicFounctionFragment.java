package com.yy.onepiece.watchlive.component.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.base.mvp.TemplatePresenter;

/**
 * The bottom bar a seller's assistant sees in the live room: the chat box, the private chats with
 * their unread count, and sharing the room.
 */
public class XiaoerBottomBasicFounctionFragment
        extends BaseBasicFounctionComponent<TemplatePresenter<PresenterView>, PresenterView> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xiaoer_basic_founction, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvXiaoerComment).setOnClickListener(v -> openChat());
        view.findViewById(R.id.ivXiaoerPrivateChat).setOnClickListener(v -> openPrivateChat());
        view.findViewById(R.id.ivXiaoerShare).setOnClickListener(v -> shareLiveRoom());
    }

    @Override
    View getAnchorView() {
        return getView() == null ? null : getView().findViewById(R.id.ivXiaoerShare);
    }

    /**
     * Shows the number of unread private messages beside the private chat button; none hides it.
     */
    public void onUnreadCountChanged(int count) {
        TextView unread = getView() == null ? null : getView().findViewById(R.id.tvXiaoerUnreadCount);
        if (unread == null) {
            return;
        }
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(count));
    }
}

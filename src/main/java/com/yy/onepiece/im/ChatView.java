/*
 * Declares what a chat view offers. It reads and writes the input text, switches among keyboard,
 * voice and emoticon input, and scrolls and exposes the message list. It also shows title, online
 * state, buy counts, dishonesty records, buyer level and transfer options.
 */
package com.yy.onepiece.im;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.shop.DishonestyInfo;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import java.util.List;
import java.util.Map;

public interface ChatView extends PresenterView {
    String getInputText();

    void setInputText(String text);

    void setSendBtnEnable(boolean enable);

    void setTitle(String title);

    void setOnlineState(String text);

    void hideIme();

    void onQuit();

    void scrollToBottom(final boolean smooth);

    void enableVoiceInput(boolean enable);

    @Override
    DialogManager getDialogManager();

    void showBuyCount(Map<Long, Long> data);

    void showTitleRightShopIcon(boolean show);

    void showBlackNum(List<DishonestyInfo> dishonestyInfo);

    /**
     * Hands out the list's layout manager and RecyclerView directly, so callers can position and
     * inspect the list themselves.
     */
    LinearLayoutManager getLayoutManager();

    RecyclerView getRecyclerView();

    void onReceiveHeadClick();

    void showEmoticonInput();

    void showVoiceInput();

    void showKeyboardInput();

    void hideVoiceInput();

    void showIntendedUser(boolean isShow);

    void onKeyboardChange(boolean isShow);

    boolean hideInput();

    void tryToInsertMsg();

    void toast(CharSequence message);

    boolean isContainsVoiceTranslateContent();

    void updateTransferView(boolean showSharePorduct);

    void setBuyerLevel(int level);

    long getChatUid();

    void showOfficialServiceIcon();
}

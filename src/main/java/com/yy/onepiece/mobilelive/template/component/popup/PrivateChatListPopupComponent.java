/*
 * Chat popup that hosts private chat inside a child fragment container. When the arguments ask for
 * it, it opens straight into a ChatFragment for one uid. Otherwise it shows a MessageListFragment,
 * and each contact tapped there pushes a ChatFragment onto the child back stack. The dialog's back
 * key is routed to onBackPressed, which pops that stack and dismisses only when nothing is left.
 * The soft keyboard is hidden on both cancel and dismiss.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.db.bean.ImContacts;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.fragment.back.FragmentBackHandler;
import com.yy.common.util.KeyboardUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.im.ChatFragment;
import com.yy.onepiece.im.ContactsHandler;
import com.yy.onepiece.im.MessageListFragment;

public class PrivateChatListPopupComponent extends PopupComponent implements FragmentBackHandler, ContactsHandler {

    @BindView(R.id.fl_private_list)
    FrameLayout flPrivateList;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this component has no presenter logic.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTheme then returns this no-title light theme, which onCreateDialog passes to the
        // Dialog it builds.
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_private_chat, container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Direct chat needs all three: arguments present, "is_start_with_private" true, and a uid
        // key. For example, a true flag without "is_start_with_private_uid" falls through to the
        // list.
        if (getArguments() != null && getArguments().containsKey("is_start_with_private") && getArguments().getBoolean("is_start_with_private")
                && getArguments().containsKey("is_start_with_private_uid")) {
            // commitNow adds the fragment synchronously. It is not put on the back stack, so the
            // first back press dismisses the popup.
            getChildFragmentManager().beginTransaction().add(R.id.fl_private_list, ChatFragment.newInstance(getArguments().getLong("is_start_with_private_uid")))
                    .commitNowAllowingStateLoss();
        } else {
            MessageListFragment messageListFragment = MessageListFragment.newInstance("私聊列表", true, true, true);
            // Registering this component as handler is what makes contact taps reach
            // onContactsClick.
            messageListFragment.setContactsHandler(this);
            getChildFragmentManager().beginTransaction().add(R.id.fl_private_list, messageListFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Any tap on the rl_root view dismisses the popup.
     */
    @OnClick(R.id.rl_root)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The subclass calls the default Dialog back handling only if the component's
        // onBackPressed returns false; since that method returns true on every path, dismissal
        // always goes through it.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!PrivateChatListPopupComponent.this.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Dimming is cleared so the content behind the popup stays at full brightness.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the chat input stays above
        // it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status is requested only on API 19 and later.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onContactsClick(ImContacts imContacts) {
        // add plus addToBackStack keeps the message list underneath, so popping the stack returns
        // to it; this commit runs asynchronously.
        getChildFragmentManager().beginTransaction().add(R.id.fl_private_list, ChatFragment.newInstance(imContacts.uid)).addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onBackPressed() {
        try {
            // Returns false when the back stack is empty, which is the case on the list and on a
            // direct-start chat; the popup is then dismissed.
            boolean isPop = getChildFragmentManager().popBackStackImmediate();
            if (!isPop) {
                this.dismiss();
            }
        } catch (Throwable throwable) {
            // Any failure, such as a fragment transaction after state was saved, is only logged,
            // and the back press still counts as handled.
            LogHelper.logError(this, "onBackPressed: ", throwable, new Object[0]);
        }
        return true;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // getActivity is null once the fragment is detached, hence the guard before hiding the
        // keyboard.
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

}

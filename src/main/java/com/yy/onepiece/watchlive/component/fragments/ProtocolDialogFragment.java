/*
 * Shows a consent dialog with a title, OK and cancel buttons, and the protocol page loaded in a
 * child web fragment. The constructor values are stored in the arguments bundle and read back in
 * onCreate, so a recreated dialog keeps them. The OK button stays disabled until the checkbox is
 * ticked. Both buttons dismiss the dialog before calling the listener.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseDialogFragment;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.web.WebViewFragment;

public class ProtocolDialogFragment extends BaseDialogFragment {
    private View contentView;
    /**
     * Not stored in the arguments, so a recreated dialog has no listener until one is set again.
     */
    private DialogManager.OkCancelDialogListener okCancelListener;
    private CharSequence title;
    private CharSequence okText;
    private CharSequence cancelText;
    private boolean cancelable;
    private String protocolUrl;

    /**
     * Each CharSequence is converted to a String with toString, so title, okText and cancelText
     * must not be null.
     */
    public static ProtocolDialogFragment newInstance(CharSequence title, CharSequence okText, CharSequence cancelText, boolean cancelable, String protocolUrl) {
        ProtocolDialogFragment f = new ProtocolDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title.toString());
        bundle.putString("oktext", okText.toString());
        bundle.putString("canceltext", cancelText.toString());
        bundle.putBoolean("cancelable", cancelable);
        bundle.putString("protocol_url", protocolUrl);
        f.setArguments(bundle);
        return f;
    }

    public void setOkCancelListener(DialogManager.OkCancelDialogListener listener) {
        okCancelListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null texts and cancelable false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            okText = bundle.getString("oktext");
            cancelText = bundle.getString("canceltext");
            cancelable = bundle.getBoolean("cancelable");
            protocolUrl = bundle.getString("protocol_url");
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.layout_ok_cancel_dialog_with_protocol, container, false);
        return contentView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window is made full width with wrapped height and given a transparent background, so
        // the layout's own drawable shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView(); // made first: the floating dialog theme sets the window to wrap its content when the decor is made
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        // The flag from the arguments decides whether back or an outside touch closes the dialog.
        setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void initViews(View v, @Nullable Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);
        // After recreation the child manager may already hold the web fragment. Reusing it avoids
        // adding a second copy into R.id.protocol.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.protocol);
        WebViewFragment fragment = restored instanceof WebViewFragment
                ? (WebViewFragment) restored
                : WebViewFragment.newInstance(buildWebArguments());
        // The callback is set again on the restored instance too, so a page finish always closes
        // this dialog.
        fragment.setFinishCallback(new WebViewFragment.FinishCallback() {
            @Override
            public void finishWeb() {
                dismiss();
            }
        });
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A detached fragment is reattached and an added one is left alone. Only a new one is
        // added into the container. Both commits allow state loss, so they do not throw after the
        // state has been saved.
        if (fragment.isDetached()) {
            ft.attach(fragment);
            ft.commitAllowingStateLoss();
        } else if (fragment.isAdded()) {

        } else {
            ft.add(R.id.protocol, fragment);
            ft.commitAllowingStateLoss();
        }

        TextView tvTitle = (TextView) contentView.findViewById(R.id.title);
        // Empty texts keep whatever text the layout already defines for that view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        final TextView tvOK = (TextView) contentView.findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(okText)) {
            tvOK.setText(okText);
        }
        tvOK.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (okCancelListener != null) {
                    okCancelListener.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // OK starts disabled. The checkbox listener below turns it on when checked and off again
        // when unchecked.
        tvOK.setEnabled(false);

        TextView tvCancel = (TextView) contentView.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (okCancelListener != null) {
                    okCancelListener.cancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final AppCompatCheckBox checkBox = (AppCompatCheckBox) contentView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvOK.setEnabled(isChecked);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

    }

    /**
     * Builds the arguments read by WebViewFragment: the protocol URL, a page title taken from the
     * page itself, and no title bar.
     */
    private Bundle buildWebArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("yyweburl", protocolUrl);
        bundle.putString("yywebtitle", null);
        bundle.putBoolean("usepagetitle", true);
        bundle.putBoolean("disableRefresh", false);
        bundle.putBoolean("return_refresh", false);
        bundle.putBoolean("have_title_bar", false);
        bundle.putInt("webviewFeature", 1);
        bundle.putString("web_page_back_style", null);

        return bundle;
    }
}

/*
 * Bottom-anchored share dialog with two buttons, each of which builds a ShopShareManager from the
 * ShareInfo2 share id, starts one share action and closes the dialog. ShareInfo2 is a setter-only
 * holder that the caller fills before construction. The dialog reads only its shareId and title,
 * and only inside the click listeners. The window is set to wrap-content height, bottom gravity
 * and a custom animation after the content view is set.
 */
package com.yy.onepiece.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.share.ShopShareManager;

/**
 * <p> 分享shop弹窗 </p>
 */
public class ShareShopDialog extends Dialog {

    private ViewGroup contentView;

    private View primaryShareButton;

    private View secondaryShareButton;

    /**
     * 分享参数
     */
    public static class ShareInfo2 {
        private long shareId;
        private String shopName;
        private String title;
        private String content;
        private String imageUrl;
        private String linkUrl;
        private String subtitle;
        private String qrCodeUrl;

        private String channel;
        private String extra;
        private boolean showCopy;

        public void setShareId(long shareId) {
            this.shareId = shareId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShowCopy(boolean showCopy) {
            this.showCopy = showCopy;
        }
    }

    /**
     * A null info passes construction and throws only when a button is clicked, because its fields
     * are read inside the listeners. Changes made to info after construction are seen by later
     * clicks, since the listeners hold the object itself.
     */
    public ShareShopDialog(@NonNull Context context, ShareInfo2 info) {
        super(context, R.style.Dialog_Fullscreen);
        contentView = (ViewGroup) View.inflate(getContext(), R.layout.layout_share_shop_popup_dialog, null);
        primaryShareButton = contentView.findViewById(R.id.iv_share_channel_primary);
        secondaryShareButton = contentView.findViewById(R.id.iv_share_channel_secondary);

        setContentView(contentView);
        Window window = getWindow();
        // The window's current attributes are edited and written back with setAttributes, so only
        // the height is changed and the other values already in them are kept.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.DialogAnimation);
        primaryShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Uses the dialog's constructor context, while the second button uses the clicked
                // view's context.
                ShopShareManager manager = new ShopShareManager(info.shareId, context);
                manager.shareShopToWechat();

                // Dismiss runs after the share call returns, and the click is reported to the
                // analytics helper last.
                dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        secondaryShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ShopShareManager manager = new ShopShareManager(info.shareId, v.getContext());
                // Only this channel passes the title; the primary button shares with the id alone.
                manager.shareShopToMoments(info.title);

                dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}

package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynelix.core.product.bean.BuyRestriction;
import com.yy.onepiece.R;

/**
 * Bottom sheet that lists a product's service tags one a row, under the same rules as the tag row of the product
 * detail: certification, the purchase limit and the fans-only limit. The refund policy has no text there, so it
 * shows no row here either.
 */
public class BuyRestrictionDialog extends Dialog {

    public BuyRestrictionDialog(@NonNull Context context, int refundPolicy, boolean hasJdbao, int certificateType,
                                BuyRestriction buyRestriction, boolean fansBuyRestriction) {
        super(context, R.style.Trasnsparent_FullDialog);
        setContentView(R.layout.dialog_buy_restriction);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        LinearLayout list = findViewById(R.id.restriction_list);
        if (hasJdbao || (certificateType > 0 && certificateType != 1)) {
            addRow(list, R.drawable.icon_certified, "");
        }
        if (buyRestriction != null && buyRestriction.isRestricted()) {
            addRow(list, R.drawable.icon_buy_restriction, buyRestriction.describe());
        }
        if (fansBuyRestriction) {
            addRow(list, R.drawable.icon_lock_fans_restriction, "限商家分享购买");
        }
        findViewById(R.id.ok).setOnClickListener(v -> dismiss());
    }

    private void addRow(LinearLayout list, int iconRes, String text) {
        TextView row = new TextView(getContext());
        row.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        row.setCompoundDrawablePadding(8);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, 12, 0, 12);
        row.setTextSize(14);
        row.setText(text);
        list.addView(row);
    }
}

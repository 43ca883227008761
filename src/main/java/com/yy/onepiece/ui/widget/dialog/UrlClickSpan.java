package com.yy.onepiece.ui.widget.dialog;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.onepiece.utils.NavigationUtils;

/**
 * A link inside a dialog's message: a tap opens its address in the app's web page.
 */
public class UrlClickSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public UrlClickSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        NavigationUtils.openWebPageSimple(context, url);
    }
}

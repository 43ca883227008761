// Stand-in for the push SDK's templated card view.
package com.yy.pushsvc.template;

import android.view.View;

public class ViewEntity {
    public View mView;
}

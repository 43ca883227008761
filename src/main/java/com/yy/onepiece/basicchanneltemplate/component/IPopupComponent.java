package com.yy.onepiece.basicchanneltemplate.component;

import android.os.Bundle;

/**
 * A component shown on demand as a dialog.
 */
public interface IPopupComponent extends IComponent {
    void show(Bundle args);

    void hide();

    boolean isShowing();
}

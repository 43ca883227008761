/*
 * Declares what a presenter may ask of its view: a Context, AutoDispose converters tied to the
 * view's lifecycle, a DialogManager and the LifecycleOwner.
 */
package com.yy.onepiece.base.mvp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

public interface PresenterView {

    Context getContext() ;
    <T> AutoDisposeConverter<T> bindToLifecycle();

    <T> AutoDisposeConverter<T> bindToLifecycle(Lifecycle.Event event);


    DialogManager getDialogManager();

    /**
     * @return 获取对应的 LifecycleOwner instance
     */
    LifecycleOwner getLifecycleOwner();

}

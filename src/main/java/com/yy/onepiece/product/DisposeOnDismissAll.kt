/*
 * Dismiss listener that disposes the wrapped subscription if it is still active, so closing the
 * dialog cancels its work.
 */
package com.yy.onepiece.product

import android.content.DialogInterface
import io.reactivex.disposables.Disposable

internal class DisposeOnDismissAll(val disposable: Disposable) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = when {
        disposable.isDisposed -> {}
        else -> disposable.dispose()
    }
}

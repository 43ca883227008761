/*
 * Error handler for an RxJava subscription that only dismisses the given dialog. The throwable
 * itself is ignored and not logged.
 */
package com.yy.onepiece.utils.provincecity

import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.functions.Consumer

internal class DismissOnErrorConsumer : Consumer<Throwable> {
    private val dialogManager: DialogManager

    constructor(dialogManager: DialogManager) {
        this.dialogManager = dialogManager
    }

    override fun accept(throwable: Throwable) {
        dialogManager.dismissDialog()
    }

}

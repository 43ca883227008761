/*
 * Declares a presenter bound to IEmployeeAccountView that adds nothing to BasePresenter.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.IEmployeeAccountView

class EmployeeAccountPresenter : BasePresenter<IEmployeeAccountView>()

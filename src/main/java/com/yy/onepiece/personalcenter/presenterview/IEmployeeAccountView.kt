/*
 * Marker view contract for the employee account screen; it declares no methods of its own.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface IEmployeeAccountView : PresenterView

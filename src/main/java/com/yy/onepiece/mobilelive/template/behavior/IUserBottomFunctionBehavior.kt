/*
 * Declares a component behavior with one call that hides the function red point.
 */
package com.yy.onepiece.mobilelive.template.behavior

import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface IUserBottomFunctionBehavior:IComponentBehavior {
    fun hideFunctionRedPoint()
}

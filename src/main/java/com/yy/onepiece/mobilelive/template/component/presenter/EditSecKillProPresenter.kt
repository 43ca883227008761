/*
 * Presenter for the IEditSecKillProView view, with no behaviour beyond TemplatePresenter's.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IEditSecKillProView

class EditSecKillProPresenter : TemplatePresenter<IEditSecKillProView>()

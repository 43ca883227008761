package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

/**
 * 编辑Presenter层View接口
 * */
interface IEditSecKillProView:PresenterView{
}

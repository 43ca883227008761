/*
 * Declares what a presenter needs from the mic info screen: the shared list adapter, the list and
 * button widgets, the channel template, and callbacks for toasts, login prompts and the empty
 * state.
 */
package com.yy.onepiece.watchlive.component.mic

import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate

interface IMicInfoView : PresenterView {

    val adapter: MultiTypeAdapter

    val recyclerView: RecyclerView
    val micActionBtn: Button
    val leaveMicTv: TextView
    fun getTemplate(): ChannelTemplate?
    val editFinishBtn: Button
    val openMicBtn: TextView

    fun toast(text: String)
    fun showLoginDialog()
    fun showNoData(show: Boolean)
}

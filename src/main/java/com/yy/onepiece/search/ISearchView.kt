/*
 * Lists the operations a search presenter uses on the search screen: reading and setting the input
 * text and hint, hiding the keyboard, closing, and switching panel visibility.
 */
package com.yy.onepiece.search

import com.yy.onepiece.base.mvp.PresenterView

interface ISearchView : PresenterView {

    fun getInputText(): String

    fun setInputText(text: String)

    fun setInputHint(text: String)

    fun hideIme()

    fun finish()

    fun isSearchMode(): Boolean

    fun setLayoutSearchResult(visible: Boolean)

    fun setAssociationVisible(visible: Boolean)
}

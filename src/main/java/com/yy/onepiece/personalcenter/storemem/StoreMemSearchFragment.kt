/*
 * Lets the user search for users by number and lists the matches. A query goes through
 * AssistantCore.queryUserByNum in two ways: when the keyboard's editor action fires, or after a
 * pause in typing. Results arrive through showData, which replaces the adapter's items and
 * switches the empty view. The adapter is created with the fragment, so it already exists when
 * initViews attaches it to the RecyclerView.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.SearchUser
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemSearchPresenter
import com.yy.onepiece.personalcenter.storemem.vb.StoreMemSearchVb
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class StoreMemSearchFragment : BaseMvpFragment<BasePresenter<*>, IStoreMemSearchView>(),
    IStoreMemSearchView {

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The non-null assertion throws if the inflater is null.
        return inflater!!.inflate(R.layout.activity_add_assistant, container, false)
    }

    override fun createPresenter(): BasePresenter<*> {
        return this.createSearchPresenter()
    }

    protected fun createSearchPresenter(): StoreMemSearchPresenter {
        return StoreMemSearchPresenter()
    }

    private val adapter = MultiTypeAdapter()

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)

        // The back button only finishes the hosting activity.
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setLeftBtnWithListener(
            R.drawable.ico_return_nor,
            object : android.view.View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.finish()
                }
            })
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setTitle("添加子账号")

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Each SearchUser item in the list is rendered by StoreMemSearchVb.
        adapter.register(SearchUser::class.java, StoreMemSearchVb())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<EditText>(R.id.et_input).hint = "请输入手机号码或一件账号发送邀请"
        requireView().findViewById<EditText>(R.id.et_input).setOnEditorActionListener(SearchEditorActionListener())
        // Query again once the typed text has been still for 1.5 seconds
        requireView().findViewById<EditText>(R.id.et_input).let {
            // The subscription goes through bindToLifecycle. For example, if the user types 1, 3
            // and 8 quickly and then stops, one query for 138 is sent once 1500 ms pass with no
            // change. An empty field sends nothing.
            it.afterTextChangeEvents()
                .debounce(1500L, TimeUnit.MILLISECONDS).`as`(bindToLifecycle())
                .subscribe(SearchTextConsumer)
        }
    }

    override fun showData(data: List<SearchUser>?) {
        // A null list clears the old items instead of keeping them. Both a null and an empty
        // result leave size 0, so tvEmpty becomes visible, while a single match hides it.
        if (data == null) {
            adapter.items.clear()
        } else {
            adapter.setItems(data)
        }
        adapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tvEmpty).visibility =
            if (adapter.items.size > 0) View.GONE else View.VISIBLE
    }

    class SearchEditorActionListener : TextView.OnEditorActionListener {
        /**
         * Any editor action, whatever its actionId, queries the current text at once if it is not
         * empty. It returns true, which marks the action as handled.
         */
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {

            view?.let {
                var queryText = it.text.toString()
                if (!TextUtils.isEmpty(queryText)) {
                    AssistantCore.getInstance().queryUserByNum(queryText)
                }
            }
            return true
        }
    }

    /**
     * A single shared consumer. It reads the text from the event's view when the debounced event
     * arrives, so it queries whatever the field holds at that moment.
     */
    object SearchTextConsumer : Consumer<TextViewAfterTextChangeEvent> {
        override fun accept(event: TextViewAfterTextChangeEvent) {
            var queryText = event.view.text.toString()
            if (!TextUtils.isEmpty(queryText)) {
                AssistantCore.getInstance().queryUserByNum(queryText)
            }
        }
    }

}

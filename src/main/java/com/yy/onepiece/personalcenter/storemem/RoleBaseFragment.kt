/*
 * Provides a shared screen for creating and editing roles: a role name field, a remark field and a
 * list of permission rows. A presenter supplies the permission list through updatePermissionList,
 * which replaces the adapter's items. Each row binder receives the presenter's role grant map.
 * Subclasses read the adapter items and the typed text, call validateInput, and then pass the data
 * to the presenter. The two text watchers keep the name at no more than 10 characters and the
 * remark at no more than 20.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.storemem.presenter.RoleBasePresenter
import com.yy.onepiece.personalcenter.storemem.vb.StorePermissionVb
import org.json.JSONArray

open class RoleBaseFragment : BaseMvpFragment<RoleBasePresenter, IRoleBaseView>(), IRoleBaseView {

    /**
     * Gets a new adapter in initViews. Subclasses read its items to build the granted permission
     * list.
     */
    var adapter: MultiTypeAdapter = MultiTypeAdapter()
        private set

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): RoleBasePresenter {
        return RoleBasePresenter()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! throws if the framework passes a null inflater.
        return inflater!!.inflate(R.layout.fragment_role_base, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // With no arguments the activity is finished. This return only ends the base setup, so a
        // subclass's initViews still runs after super returns.
        if (arguments == null) {
            activity?.finish()
            return
        }
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_nor){
            activity?.finish()
        }

        /* Use a MultiTypeAdapter to hook up the view binders */
        adapter = MultiTypeAdapter()

        // Each permission row binder gets the presenter's grant map, so row state and presenter
        // conversion work from the same source.
        adapter?.register(StorePermission::class.java, StorePermissionVb(presenter.getRoleGrantMap()))

        val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvPermission).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvPermission).adapter = adapter

        requireView().findViewById<EditText>(R.id.etRoleName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Pasting 13 characters keeps the first 10 and puts the cursor after them. The
                // setText call fires this watcher again with length 10, which is not above the
                // limit, so it does not recurse further.
                if (s.length > 10) {
                    requireView().findViewById<EditText>(R.id.etRoleName).setText(s.toString().substring(0, 10))
                    requireView().findViewById<EditText>(R.id.etRoleName).setSelection(10)
                    val m = String.format("最多输入%s个字", 10)
                    ToastUtil.showToast(m)
                }
            }

        })

        requireView().findViewById<EditText>(R.id.etRemark).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the same truncation as the name field, but with a limit of 20. For example,
                // 25 characters become the first 20.
                if (s.length > 20) {
                    requireView().findViewById<EditText>(R.id.etRemark).setText(s.toString().substring(0, 20))
                    requireView().findViewById<EditText>(R.id.etRemark).setSelection(20)
                    val m = String.format("最多输入%s个字", 20)
                    ToastUtil.showToast(m)
                }
            }

        })
    }

    /**
     * Is left empty here; subclasses may override it.
     */
    override fun updateRoleHasPermission(roleHasPermission: List<StorePermission?>?) {}

    /**
     * A null list clears the rows and any other list replaces them. In both cases the RecyclerView
     * is refreshed afterwards.
     */
    override fun updatePermissionList(storePermissionList: List<StorePermission?>?) {
        if(storePermissionList == null){
            adapter.items.clear()
        }else{
            adapter.setItems(storePermissionList)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Is left empty here; RoleEditFragment overrides it to fill the text fields.
     */
    override fun updateNameAndRemark(name: String?, remark: String?) {
    }

    /**
     * The name is checked first, so input with an empty name and no permissions shows only the
     * name toast. An empty or null name fails, and a JSON array of length 0 also fails.
     */
    fun validateInput(name: String?, permissionList: JSONArray): Boolean {
        var isEmpty = TextUtils.isEmpty(name)
        if (isEmpty) {
            ToastUtil.showToast("请确保信息填写完整")
            return false
        }
        if (permissionList.length() <= 0) {
            ToastUtil.showToast("请至少勾选一个权限")
            return false
        }
        return true
    }

    companion object {

    }
}

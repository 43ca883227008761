/*
 * Shows the signed-in user's offline promotion materials in a list. onCreate sets up the title bar
 * and a RecyclerView whose adapter holds a single mutable list, then fetches materials from
 * CpsMaterialRepository by the current user id. On success the list is cleared and refilled in
 * place and the adapter is notified. After success or failure, updateEmptyState shows either the
 * content or an empty-state icon and message, based on the adapter's item count.
 */
package com.yy.onepiece.cps

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.cps.CpsMaterialRepository
import com.cynelix.core.cps.CpsOfflineMaterial
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.cps.vb.CpsOfflineMaterialVb
import kotlinx.android.synthetic.main.activity_cps_offline_materials.*

class CpsOfflineMaterialsActivity : BaseActivity() {
    private lateinit var adapter: MultiTypeAdapter
    // This list is handed to the adapter through setItems in initViews, and loadMaterials clears
    // and refills this same instance instead of assigning a new list.
    private lateinit var materials: MutableList<CpsOfflineMaterial>

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cps_offline_materials)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the fetch callbacks use adapter and materials, which are lateinit until
        // initViews assigns them.
        initViews()
        loadMaterials()
    }

    private fun initViews() {
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            finish()
        })
        titleBar.setTitle(getString(R.string.str_cps_offline_materials))

        adapter = MultiTypeAdapter()
        adapter.register(CpsOfflineMaterial::class.java, CpsOfflineMaterialVb())
        materials = mutableListOf()
        adapter.setItems(materials)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun loadMaterials() {
        stateLayout.showLoading()

        val userId = AuthCore.getInstance().userId
        CpsMaterialRepository.getInstance()
            .fetchOfflineMaterials(userId)
            .`as`(bindToLifecycle())
            .subscribe({ materials ->
                this.materials.clear()
                this.materials.addAll(materials)
                adapter.notifyDataSetChanged()
                updateEmptyState()
            }, {
                LogHelper.logError(this, "getOfflineMaterials error", it)
                updateEmptyState()
            })
    }

    private fun updateEmptyState() {
        // The choice rests on the adapter's item count, so it reflects whatever the refilled list
        // holds.
        if (adapter.itemCount > 0) {
            stateLayout.showContent()
        } else {
            stateLayout.showErrorWithIcon(R.drawable.ic_list_empty, "暂无推广物料")
        }
    }
}

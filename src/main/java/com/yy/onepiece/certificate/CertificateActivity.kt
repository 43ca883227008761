/*
 * Hosts the certificate list screen: onInit inflates the layout, and onCreate sets up the title
 * bar, binds the list to the presenter's adapter and wires the add button to the presenter's
 * dialog. The ICertificatePage methods switch stateLayout between content, empty, error and
 * loading views.
 */
package com.yy.onepiece.certificate

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.ui.widget.ListViewDecoration
import kotlinx.android.synthetic.main.activity_certificate.*

class CertificateActivity : BaseMvpActivity<ICertificatePage, CertificatePresenter>(), ICertificatePage {
    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_certificate)
    }

    override fun createPresenter(): CertificatePresenter {
        return CertificatePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleBar()
        setupRecyclerView()
        setupAddButton()
    }

    private fun setupAddButton() {
        this.llAddButton.setOnClickListener {
            presenter.showAddDialog()
        }
    }

    private fun setupTitleBar() {
        this.titleBar.setTitle(getString(R.string.str_certificate_service))
        this.titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, {
            finish()
        })
    }

    private fun setupRecyclerView() {
        // The adapter comes from the presenter; the activity only attaches it, with a vertical
        // layout and a divider inset 15 on the left.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = presenter.adapter
        val itemDecoration = ListViewDecoration()
        itemDecoration.setLeftInset(15)
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun hideState() {
        stateLayout.showContent()
    }

    override fun showEmpty() {
        stateLayout.showEmpty()
    }

    override fun showError() {
        stateLayout.showError()
    }

    override fun showLoading() {
        stateLayout.showLoading()
    }


}

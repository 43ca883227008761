/*
 * Hosts an OnShelvesFragment in mode 3 and, when the title bar's 添加 button is tapped, adds the
 * products selected there to the live-room showcase for the current user, then closes. The auction
 * flag is read from the KEY_IS_AUCTION intent extra, copied into the fragment's arguments, and
 * passed on to addShowcase.
 */
package com.yy.onepiece.shelves.showcase

import android.os.Bundle
import android.view.View
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.ProductCore
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.shelves.onshelves.OnShelvesFragment
import kotlinx.android.synthetic.main.activity_add_showcase.*

/**
 * @description: 添加商品到直播间售卖
 */
class AddShowcaseActivity : BaseActivity() {

    var auction: Boolean = false
        private set

    val shelvesFragment = OnShelvesFragment.newInstance(3)

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_showcase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auction = intent.getBooleanExtra("KEY_IS_AUCTION", false)
        // Written before the replace transaction, so the fragment can read the flag from its
        // arguments once attached. Nothing is written when the fragment has no arguments bundle.
        shelvesFragment.arguments?.putBoolean("IS_ADD_AUCTION_PRODUCT", auction)
        supportFragmentManager.beginTransaction().replace(R.id.fragment, shelvesFragment).commitAllowingStateLoss()

        titleBar.setTitle("添加到直播间售卖")
        titleBar.setRightTextWithListener("添加", View.OnClickListener {
            shelvesFragment.getSelectedProductSeqs()?.let {
                // A null or empty selection closes the screen without calling addShowcase.
                if (it.isNullOrEmpty()) {
                    finish()
                    return@OnClickListener
                }
                it.let {
                    ProductCore.getInstance().addShowcase(shelvesFragment.selectedProductSeqs, AuthCoreImpl.getInstance().userId, auction)
                }
            }
            finish()
        })
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            finish()
        })
    }

    companion object
}

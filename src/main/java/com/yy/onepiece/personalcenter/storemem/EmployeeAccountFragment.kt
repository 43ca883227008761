/*
 * Hosts the sub-account management screen: a title bar with back and help actions, and a two-page
 * ViewPager tied to a tab layout. Page 0 is StoreMemMgrFragment and page 1 is RoleMgrFragment, and
 * the tab titles follow the same index checks. The help dialog text is built as styled spans with
 * SpanUtils.
 */
package com.yy.onepiece.personalcenter.storemem

import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import com.yy.common.util.SpanUtils
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.presenterview.IEmployeeAccountView
import com.yy.onepiece.personalcenter.storemem.presenter.EmployeeAccountPresenter
import kotlinx.android.synthetic.main.fragment_employee_account.*

class EmployeeAccountFragment : BaseMvpFragment<EmployeeAccountPresenter, IEmployeeAccountView>(), IEmployeeAccountView {
    override fun createPresenter(): EmployeeAccountPresenter {
        return EmployeeAccountPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_employee_account, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        titleBar.setTitle("子账号管理")
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_nor) {
            activity?.finish()
        }
        titleBar.setRightTextWithListener("说明") {
            val color = Color.parseColor("#303030")
            dialogManager.showOkCloseTitleDialog("使用说明", SpanUtils()
                    .append("1. 子账号功能，可以实现多账号管理店铺，提升经营效率")
                    .setAlign(Layout.Alignment.ALIGN_NORMAL).setFontSize(15, true).setForegroundColor(color)
                    .append("2. 岗位管理，可以自定义店铺功能使用权限来实现权限分割，确保店铺安全性")
                    .setFontSize(15, true).setForegroundColor(color)
                    .append("3. 创建子账号时，选择对应的岗位，即可将岗位所属的功能使用权限赋予到子账号中去")
                    .setFontSize(15, true).setForegroundColor(color).create(), "我知道了", true, null)
        }
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // this fragment owns them rather than the activity.
        vp.setAdapter(object : FragmentPagerAdapter(getChildFragmentManager()) {
            override fun getItem(i: Int): BaseMvpFragment<*, *> {
                // Any index other than 0 yields RoleMgrFragment; with getCount fixed at 2, only
                // index 1 reaches that branch. Adding a page means changing getItem, getPageTitle
                // and getCount together.
                return if (i == 0) StoreMemMgrFragment() else RoleMgrFragment()
            }

            override fun getPageTitle(position: Int): String {
                return if (position == 0) "子账号管理" else "角色管理"
            }

            override fun getCount(): Int {
                return 2
            }
        })
        tabLayout.setupWithViewPager(vp)
        // The custom indicator is applied after setupWithViewPager, once the tabs have been
        // created from the adapter's page titles.
        tabLayout.setupCustomIndicator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

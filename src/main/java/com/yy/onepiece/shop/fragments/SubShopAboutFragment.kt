/*
 * Shows a shop's "about" card (signature, deposit, qualification, location) and a photo grid, all
 * driven by a SubAboutPresenter. newInstance packs the anchor uid and an embed flag into
 * arguments. initViews hands those arguments to the presenter before wiring the views. The
 * presenter then pushes data through the show* callbacks. Each section callback toggles its own
 * container and then calls updateRootVisibility. That method hides the whole card when all four
 * sections are gone, and otherwise refreshes the dividers between sections. Resume events are
 * forwarded to the presenter.
 */
package com.yy.onepiece.shop.fragments

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.EnvSettings
import com.cynelix.core.consts.EnvUriSetting
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.PriceUtils
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.shop.presenter.SubAboutPresenter
import com.yy.onepiece.shop.vb.SubPhotoVb
import com.yy.onepiece.shop.viewapi.ISubAboutView
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils

/**
 * Shop "about" page: signature, deposit, qualification, location and photos.
 */
class SubShopAboutFragment : BaseMvpFragment<SubAboutPresenter, ISubAboutView>(), ISubAboutView {

    companion object Factory {

        @JvmStatic
        fun newInstance(anchorUid: Long, isShowInFragment: Boolean): SubShopAboutFragment {
            // The bundle built here is what initViews passes to presenter.loadArguments, so the
            // keys must match what the presenter reads.
            return SubShopAboutFragment().also {
                it.arguments = Bundle().apply {
                    putLong("ANCHOR_UID", anchorUid)
                    putBoolean("IS_SHOW_IN_FRAGMENT", isShowInFragment)
                }
            }
        }
    }

    /**
     * Created once with the fragment. iniPhotoRecycler registers its item binder, and showPhoto
     * replaces its items.
     */
    private val photoAdapter = MultiTypeAdapter()
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater?.inflate(R.layout.fragment_sub_about_shop, container, false)
        return view
    }

    override fun createPresenter(): SubAboutPresenter {
        return SubAboutPresenter()
    }

    /**
     * Arguments are loaded before setupViews because setupEditButton compares presenter.anchorUid
     * with the logged-in uid.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        presenter?.loadArguments(arguments)
        setupViews()
    }

    /**
     * The presenter gets a callback on every resume, not only the first, so it can act again after
     * returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    private fun setupViews() {
        iniPhotoRecycler()
        setupEditButton()
        setupClickListeners()
    }

    /**
     * The edit icon is only ever made visible here, never hidden. If either check fails, it keeps
     * whatever visibility the layout gives it.
     */
    private fun setupEditButton() {

        // Only the shop owner viewing their own shop may edit it
        val uid = AuthCore.getInstance().userId
        val anchorUid = presenter?.anchorUid
        // A null anchorUid (no presenter) fails this check, so no edit access is granted.
        if (anchorUid != null && uid == anchorUid) {
            // Matching the uid is not enough; the seller record must also report isOwner before
            // the edit icon is shown.
            val authOwner = AssistantCore.getInstance().is2Seller.is2Seller
            if (authOwner.isOwner) {
                requireView().findViewById<ImageView>(R.id.editShopInfo).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.editShopInfo).setOnClickListener(EditShopInfoClickListener)
            }
        }

    }

    /**
     * Each dialog's second display argument is the negation of presenter.showInFragment, falling
     * back to true when the presenter or flag is null. For example, showInFragment = true passes
     * false.
     */
    private fun setupClickListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.shopQualifyContainer).setOnClickListener {
            activity?.asFragmentActivity()?.let {
                presenter?.let { aboutPresenter ->
                    ShopQualificationFragmentDialog.newInstance(aboutPresenter.anchorUid)
                            .display(
                                    it,
                                    presenter?.showInFragment?.not() ?: true
                            )
                }
            }
        }

        // The page URL is picked by environment: one address for EnvUriSetting.Product and the
        // other for every other environment.
        requireView().findViewById<ConstraintLayout>(R.id.depositContainer).setOnClickListener {
            activity?.asFragmentActivity()?.let {
                presenter?.let { _ ->
                    ShowWebInLiveRoomDialog.newInstance(
                            ShowWebInLiveRoomDialog.WebInLiveRoomType.SHOP_DETAIL_WEB, if (EnvSettings.getEnvUri() == EnvUriSetting.Product) {
                        "https://cdn.shop.example/special-block/5cc0005e0cf2637419c65eb0/index.html"
                    } else {
                        "https://preview.shop.example/special-block/PI1033948554975727616/index.html"
                    }).display(
                            it,
                            presenter?.showInFragment?.not() ?: true
                    )
                }
            }
        }

        // The dialog opens the presenter's signature value as its page, and nothing happens while
        // it is null. The nullable activity is passed straight to display.
        requireView().findViewById<ConstraintLayout>(R.id.shopLocationContainer).setOnClickListener {
            presenter?.let {
                val signature = it.signature
                if (signature != null) {
                    ShowWebInLiveRoomDialog.newInstance(
                            ShowWebInLiveRoomDialog.WebInLiveRoomType.SHOP_DETAIL_WEB,
                            signature
                    ).display(
                            this@SubShopAboutFragment.activity,
                            presenter?.showInFragment?.not() ?: true
                    )
                }
            }
        }
    }

    private fun iniPhotoRecycler() {
        // A tapped cell opens the full-screen preview over presenter.mediaCoverPaths starting at
        // the tapped position. The tap is ignored when that list is empty.
        photoAdapter.register(ShopMediaInfo::class.java, SubPhotoVb().apply {
            onPhotoClick = { position ->
                this@SubShopAboutFragment.presenter?.let {
                    if (it.mediaCoverPaths.isNotEmpty()) {
                        this@SubShopAboutFragment.context?.asFragmentActivity()?.let { activity ->
                            PhotoPreviewActivity.previewPhotos(activity, it.mediaCoverPaths, position)
                        }
                    }
                }
            }
        })
        // The column is layout position % 4, matching the 4-span grid below, and the left gap
        // grows with the column. For example, position 6 gives column 2 and a left offset of 1.5dp
        // × 2 = 3dp, while the first column gets 0. The right offset is always 0.
        requireView().findViewById<RecyclerView>(R.id.photoList).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = 0
                val childLayoutPosition = parent.getChildLayoutPosition(view)
                val index = childLayoutPosition % 4
                if (index == 0) {
                    outRect.left = 0
                } else {
                    outRect.left = 1.5.toDp() * index
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.photoList).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.photoList).adapter = photoAdapter
    }

    /**
     * An empty signature hides its section. Otherwise the text is set before the section is shown.
     */
    override fun showSignature(text: String) {
        if (text.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.shopSignatureContainer).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.noteText).text = text
            requireView().findViewById<ConstraintLayout>(R.id.shopSignatureContainer).visibility = View.VISIBLE

        }
        updateRootVisibility()
    }

    @SuppressLint("SetTextI18n")
    override fun showDeposit(deposit: Long) {
        requireView().findViewById<ConstraintLayout>(R.id.depositContainer).visibility = View.VISIBLE
        if (deposit > 0) {
            requireView().findViewById<ShapeTextView>(R.id.shopDepositValue).text = "店铺保证金${PriceUtils.formatYuanWithSymbol(deposit)}"
            requireView().findViewById<ShapeTextView>(R.id.shopDepositValue).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ShapeTextView>(R.id.shopDepositValue).visibility = View.GONE
        }
        updateRootVisibility()
    }

    /**
     * The qualification section is always shown once called. The special certificate label appears
     * only for a non-empty specialName.
     */
    override fun showQualification(cName: String, specialName: String) {
        requireView().findViewById<ConstraintLayout>(R.id.shopQualifyContainer).visibility = View.VISIBLE
        requireView().findViewById<ShapeTextView>(R.id.certificateName).text = cName
        if (specialName.isNotEmpty()) {
            requireView().findViewById<ShapeTextView>(R.id.spacialCertificateName).visibility = View.VISIBLE
            requireView().findViewById<ShapeTextView>(R.id.spacialCertificateName).text = specialName
        } else {
            requireView().findViewById<ShapeTextView>(R.id.spacialCertificateName).visibility = View.GONE
        }
        updateRootVisibility()
    }

    /**
     * An empty location hides the section. Otherwise it is shown and filled.
     */
    override fun showLocation(location: String) {
        if (location.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.shopLocationContainer).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.shopLocationContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.shopLocationValue).text = location
        }
        updateRootVisibility()
    }

    /**
     * Every section callback ends here, so the card state is recomputed after each single update.
     * The card is hidden only when all four containers are GONE; INVISIBLE counts as present. The
     * dividers are refreshed only when the card stays visible.
     */
    private fun updateRootVisibility() {
        val depositGone = requireView().findViewById<ConstraintLayout>(R.id.depositContainer).visibility == View.GONE
        val signatureGone = requireView().findViewById<ConstraintLayout>(R.id.shopSignatureContainer).visibility == View.GONE
        val qualificationGone = requireView().findViewById<ConstraintLayout>(R.id.shopQualifyContainer).visibility == View.GONE
        val locationGone = requireView().findViewById<ConstraintLayout>(R.id.shopLocationContainer).visibility == View.GONE

        // Hide the whole card when every section is hidden
        if ((depositGone && signatureGone) && qualificationGone && locationGone) {
            requireView().findViewById<ShapeLinearLayout>(R.id.shopAboutRoot).visibility = View.GONE
            return
        }

        updateDividerVisibility()
        requireView().findViewById<ShapeLinearLayout>(R.id.shopAboutRoot).visibility = View.VISIBLE
    }

    /**
     * Each divider follows the section it is paired with: the location line follows qualification,
     * the qualification line follows deposit, and the deposit line follows signature. Each line is
     * visible exactly when its paired section is VISIBLE.
     */
    private fun updateDividerVisibility() {
        if (requireView().findViewById<ConstraintLayout>(R.id.shopQualifyContainer).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.shopLocationLine).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.shopLocationLine).visibility = View.GONE
        }

        if (requireView().findViewById<ConstraintLayout>(R.id.depositContainer).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.shopQualifyLine).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.shopQualifyLine).visibility = View.GONE
        }

        if (requireView().findViewById<ConstraintLayout>(R.id.shopSignatureContainer).visibility == View.VISIBLE) {

            requireView().findViewById<View>(R.id.depositContainerLine).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.depositContainerLine).visibility = View.GONE
        }
    }

    /**
     * Photos use a root separate from the about card and are not counted by updateRootVisibility.
     * An empty list hides the root without clearing the adapter, so any earlier items stay in it.
     */
    override fun showPhoto(media: ArrayList<ShopMediaInfo>) {
        if (media.isEmpty()) {
            requireView().findViewById<ShapeLinearLayout>(R.id.shopPhotoRoot).visibility = View.GONE
        } else {
            photoAdapter.setItems(media)
            photoAdapter.notifyDataSetChanged()
            requireView().findViewById<ShapeLinearLayout>(R.id.shopPhotoRoot).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * A single stateless listener instance. It opens the shop editor using the clicked view's
     * context, then reports a statistic event.
     */
    private object EditShopInfoClickListener : View.OnClickListener{
        override fun onClick(view: View) {
            NavigationUtils.openEditShop(view.context)
            StatisticReporter.reportEvent0801Two("7")
        }

    }
}

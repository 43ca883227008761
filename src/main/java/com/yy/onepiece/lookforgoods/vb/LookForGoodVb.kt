/*
 * Binds one LookForGoodInfo to a recycled list row: the buyer header, the price range, the
 * content, a coloured category badge, the quote count, up to three media thumbnails and the blink,
 * edit and delete actions. The row is built in two steps. inflateViewHolder creates the view, and
 * bindItem then fills every child on each bind, since rows are reused. The owner sets
 * refreshListener, dialogManager and showDivider, and all bound rows read them. A successful blink
 * or delete calls refreshListener.requestFresh so the owner can reload the list.
 */
package com.yy.onepiece.lookforgoods.vb

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.config.bean.ThemeColorPair
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.cynelix.core.lookforgood.PriceFormatter
import com.cynelix.core.lookforgood.bean.LookForGoodInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.lookforgoods.RequestRefreshListener
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils

import org.jetbrains.anko.sdk19.coroutines.onClick

class LookForGoodVb() : ItemViewBinder<LookForGoodInfo, LookForGoodVb.ViewHolder>() {

	/**
	 * Called only after a blink or delete request returns code 0. If it is null, the list is not
	 * reloaded.
	 */
	var refreshListener: RequestRefreshListener? = null
	/**
	 * Every confirmation and notice dialog goes through this. If it is null, delete does nothing
	 * and the unavailable-blink notice is never shown.
	 */
	var dialogManager: DialogManager? = null

	/**
	 * Controls both divider5 and llQuoteLayout2 together on every bound row.
	 */
	var showDivider = false

    private val logTag = "LookForGoodVb"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
		return this.inflateViewHolder(inflater, parent)
	}

	protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LookForGoodVb.ViewHolder {
		val view = inflater.inflate(R.layout.item_look_for_good, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, item: LookForGoodInfo) {
		bindItem(holder, item)
	}

	/**
	 * Every child view gets an explicit visibility, text or listener on each call, so nothing from
	 * the row's previous item remains on screen.
	 */
	protected fun bindItem(holder: ViewHolder, item: LookForGoodInfo) {
		val itemView = holder.itemView
		GlideUtils.getGlideRequests(itemView.context).load(item.avatar).error(R.drawable.default_avatar).into(itemView.findViewById<CircleImageView>(R.id.civAvatar))
		itemView.findViewById<TextView>(R.id.tvName).text = item.buyerNickName
		itemView.findViewById<TextView>(R.id.tvTime).text = item.showDateStr

		// The second value of the pair decides whether tvNoMaxPrice is shown next to the formatted
		// range.
		val pair = PriceFormatter.formatPriceRange(item.minPrice, item.maxPrice)
		itemView.findViewById<TextView>(R.id.tvPrice).text = pair.first
		itemView.findViewById<TextView>(R.id.tvNoMaxPrice).visibility = if (pair.second) View.VISIBLE else View.GONE
		// The inner block is a lambda that is invoked at once, so the text is just the title
		// followed by the content.
		itemView.findViewById<TextView>(R.id.tvContent).text = "${item.title}${{item.content}()}"

        val categoryName = item.categoryName

        if (categoryName.isNullOrBlank()) {
            itemView.findViewById<TextView>(R.id.category).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.category).visibility = View.VISIBLE

            // Starts from a default pair, used when categoryColors has no entry for the id or maps
            // it to null.
            var themeColorPair : ThemeColorPair = ThemeColorPair()

            // categoryColors is keyed by the category id as a string, so an id of 5 is looked up
            // as "5".
            if (MobBaseConfig.getInstance().categoryColors.containsKey(item.categoryId.toString())) {
                MobBaseConfig.getInstance().categoryColors.get(item.categoryId.toString())?.let { themeColorPair = it }
            }
            // Color.parseColor throws on strings it cannot read. The catch logs the error, and in
            // that case the category text is never set, because it is assigned only after both
            // colours parse.
            try {
                itemView.findViewById<TextView>(R.id.category).setTextColor(
                        Color.parseColor(themeColorPair.startColor))
                itemView.findViewById<TextView>(R.id.category).setBackgroundColor(
                        Color.parseColor(themeColorPair.endColor))

                itemView.findViewById<TextView>(R.id.category).text = item.categoryName
            } catch (e: Exception) {
                LogHelper.logError(logTag, "parse color error", e)
            }
        }

		(itemView.findViewById<TextView>(R.id.quoteCount)).text = "" + item.quoteNum

		// Hides the picture block and all three thumbnails and video tags first. The loop below
		// then shows only what this item has.
		hideMediaViews(itemView)

		val media = item.media
		if(media != null) {
			// A non-null but empty list leaves llPic hidden.
			if(media.size > 0) {
				itemView.findViewById<RelativeLayout>(R.id.llPic).visibility = View.VISIBLE
			}

			// Only indices 0 to 2 have views. An item with 5 media shows the first three and
			// ignores the rest.
			for (index in media.indices) {
				val mediaInfo = media[index]

				when (index) {
					0 -> {
						itemView.findViewById<ImageView>(R.id.iv1).visibility = View.VISIBLE

						GlideUtils.getGlideRequests(itemView.context).load(mediaInfo.getMediaCoverPath())
								.error(R.drawable.ic_onepiece_logo).into(itemView.findViewById<ImageView>(R.id.iv1))

						if (mediaInfo.isVideo()) {
							itemView.findViewById<ImageView>(R.id.ivVideoTag1).visibility = View.VISIBLE
						}
					}
					1 -> {
						itemView.findViewById<ImageView>(R.id.iv2).visibility = View.VISIBLE

						GlideUtils.getGlideRequests(itemView.context).load(mediaInfo.getMediaCoverPath())
								.error(R.drawable.ic_onepiece_logo).into(itemView.findViewById<ImageView>(R.id.iv2))

						if (mediaInfo.isVideo()) {
							itemView.findViewById<ImageView>(R.id.ivVideoTag2).visibility = View.VISIBLE
						}
					}
					2 -> {
						itemView.findViewById<ImageView>(R.id.iv3).visibility = View.VISIBLE

						GlideUtils.getGlideRequests(itemView.context).load(mediaInfo.getMediaCoverPath())
								.error(R.drawable.ic_onepiece_logo).into(itemView.findViewById<ImageView>(R.id.iv3))

						if (mediaInfo.isVideo()) {
							itemView.findViewById<ImageView>(R.id.ivVideoTag3).visibility = View.VISIBLE
						}
					}
				}
			}
		}

		// Replaced on each bind, so the click opens the detail page for the item currently bound,
		// not an earlier one.
		itemView.setOnClickListener(object : View.OnClickListener {
			@SensorsDataInstrumented
			override fun onClick(v: View?) {
				NavigationUtils.openLookForGoodDetailInfo(itemView.context, item)
			}
		})

		itemView.findViewById<View>(R.id.divider5).visibility = if(showDivider) View.VISIBLE else View.GONE
		itemView.findViewById<LinearLayout>(R.id.llQuoteLayout2).visibility = if(showDivider) View.VISIBLE else View.GONE

		// The same button is set up in both branches and only the icon and click action differ.
		// When blinking is not allowed, the click only shows a notice.
		if (!item.canBlink) {
			itemView.findViewById<TextView>(R.id.reCreateRequirement).text = ""
			itemView.findViewById<TextView>(R.id.reCreateRequirement).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recreate_requriment_pre, 0, 0, 0)
			itemView.findViewById<TextView>(R.id.reCreateRequirement).onClick {
				dialogManager?.apply {
					showOkDialogColored("您本日已擦亮过该求购信息了 请明天再来吧~", "", 0, true, null)
				}
			}
		} else {
			itemView.findViewById<TextView>(R.id.reCreateRequirement).text = ""
			itemView.findViewById<TextView>(R.id.reCreateRequirement).setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_recreate_requriment, 0, 0, 0)
			itemView.findViewById<TextView>(R.id.reCreateRequirement).onClick {
				UmengAnalytics.onEvent(AppUtils.getContext(), "")
				// On code 0 the user gets a confirmation dialog and the list is refreshed. Any
				// other code shows the server message as a toast, and a stream error is only
				// logged.
				LookForGoodCoreImpl.getInstance().blinkRequirement(item.requirementId).subscribe({
					if (it.code == 0) {
						dialogManager?.apply {
							showOkDialogColored("您已擦亮了您的求购信息，该信息将会被更多的人看到", "", 0, true, null)
						}
						refreshListener?.requestFresh()
					} else {
						ToastUtil.show(it.message)
					}
				}, {
					LogHelper.logInfo(logTag, "blinkRequirement error:$it")
				})
			}
		}

		// Reads the context from holder.itemView, which is the same view as itemView above.
		itemView.findViewById<TextView>(R.id.edit).onClick { NavigationUtils.openLookForGoodCreateEdit(holder.itemView.context, item.requirementId) }

		// The deletion is sent only when the user confirms with OK. Cancel does nothing.
		itemView.findViewById<TextView>(R.id.delete).onClick {
			dialogManager?.apply {
				showOkCancelTwoButtonDialog("删除后将不在找货市场展示哦", "", "", object : DialogManager.OkCancelDialogListener {
					@SuppressLint("CheckResult")
					override fun onOk() {
						// Follows the same pattern as blink: code 0 shows a toast and refreshes
						// the list, another code shows the server message, and an error is logged.
						LookForGoodCoreImpl.getInstance().deleteRequirement(item.requirementId).subscribe({
							if (it.code == 0) {
								ToastUtil.show("")
								refreshListener?.requestFresh()
							} else {
								ToastUtil.show(it.message)
							}
						}, {
							LogHelper.logInfo(logTag, "deleteRequirement error:$it")
						})
					}

					override fun cancel() {

					}
				}, false)
			}
		}
	}

	/**
	 * Must run before media is bound on each bind. Otherwise a reused row would keep thumbnails or
	 * video tags from its previous item.
	 */
	private fun hideMediaViews(view: View) {
		view.findViewById<RelativeLayout>(R.id.llPic).visibility = View.GONE

		view.findViewById<ImageView>(R.id.iv1).visibility = View.GONE
		view.findViewById<ImageView>(R.id.iv2).visibility = View.GONE
		view.findViewById<ImageView>(R.id.iv3).visibility = View.GONE

		view.findViewById<ImageView>(R.id.ivVideoTag1).visibility = View.GONE
		view.findViewById<ImageView>(R.id.ivVideoTag2).visibility = View.GONE
		view.findViewById<ImageView>(R.id.ivVideoTag3).visibility = View.GONE
	}

	class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/*
 * Binds a PushSetting to a list row showing its avatar, nickname, a count line and an enable
 * checkbox. The count line depends on displayType, which bindItem reads at bind time, so
 * setDisplayType affects only rows bound after the call. When a Handler is present, a tap on the
 * checkbox is undone at once and the requested state is reported to the Handler. The row shows the
 * new state only after the item's isOpen changes and the row is rebound, for example by a partial
 * bind carrying Payload.UpdateState that refreshes just the checkbox.
 */
package com.yy.onepiece.personalcenter.view.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.subscribe.PushSetting
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ImageLoader
import com.yy.onepiece.R
import kotlinx.android.extensions.LayoutContainer

/**
 * Binder for a subscribed live notice item
 * Display format:
 * |--------------------------------------------------|
 * | Portrait               |name       Enable switch |
 * |                        Monthly sales or fans     |
 * |__________________________________________________|
 */
class SubscribedLiveNoticeVb(private val handler: Handler?)
    : ItemViewBinder<PushSetting, SubscribedLiveNoticeVb.ViewHolder>() {

    /**
     * Callbacks to the owner; onCheckedChanged receives the state the user asked for, the holder's
     * adapter position and the bound item.
     */
    interface Handler {
        fun onShowAllClicked()
        fun onCheckedChanged(checked: Boolean, position: Int, item: PushSetting)
    }

    /**
     * Views are found with findViewById on each bind rather than being cached in the holder.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    /**
     * 1:月销量， 2：粉丝
     */
    private var displayType = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup) = createViewHolder(inflater, group)

    override fun onBindViewHolder(holder: ViewHolder, item: PushSetting) = bindItem(holder, item)

    /**
     * The payload overload routes every bind through bindItemWithPayloads, so an empty payload
     * list still gets a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PushSetting, payloads: List<Any>) {
        bindItemWithPayloads(holder, item, payloads)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_subscribed_live_notice, parent, false))
    }

    protected fun bindItem(holder: ViewHolder, item: PushSetting) = with(holder) {
        ImageLoader.loadAvatar(containerView.findViewById<CircleImageView>(R.id.ivPortrait), item.avatarUrl, item.avatarIdx)
        containerView.findViewById<TextView>(R.id.tvName).text = item.nickname
        // With displayType 1 and monthlySales 120 the text is "月销量：120"; any other value,
        // including the default 0, leaves the line empty.
        containerView.findViewById<TextView>(R.id.tvCount).text = when (displayType) {
            1 -> "月销量：${item.monthlySales}"
            2 -> "粉丝：${item.fansCount}"
            else -> ""
        }

        bindEnableSwitch(holder, item)
    }

    /**
     * With non-empty payloads, each UpdateState entry rebinds only the checkbox, and other payload
     * values change nothing.
     */
    protected fun bindItemWithPayloads(vh: ViewHolder, item: PushSetting, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            bindItem(vh, item)
        } else {
            payloads.forEach {
                when (it) {
                    Payload.UpdateState -> bindEnableSwitch(vh, item)
                }
            }
        }
    }

    fun setDisplayType(type: Int) {
        displayType = type
    }

    private fun bindEnableSwitch(holder: ViewHolder, item: PushSetting) = with(holder) {
        // The listener is removed before setChecked so that restoring item.isOpen on a recycled
        // holder does not call the handler for the wrong item.
        containerView.findViewById<CheckBox>(R.id.cbEnable).setOnCheckedChangeListener(null)
        containerView.findViewById<CheckBox>(R.id.cbEnable).setChecked(item.isOpen)
        containerView.findViewById<CheckBox>(R.id.cbEnable).setOnCheckedChangeListener { buttonView, isChecked ->
            // The switch is reverted here; the handler decides the real state
            if (handler != null) {
                // Undoes the user's toggle so the checkbox keeps showing item.isOpen; isChecked,
                // still the requested state, is what the handler receives. Without a handler the
                // toggle stays as the user left it.
                buttonView.setChecked(!isChecked)
                handler.onCheckedChanged(isChecked, adapterPosition, item)
            }
            // Analytics click tracking
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    /**
     * Payload value for partial binds that need to refresh only the checkbox.
     */
    enum class Payload {
        UpdateState
    }
}

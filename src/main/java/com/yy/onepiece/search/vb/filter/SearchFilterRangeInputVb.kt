package com.yy.onepiece.search.vb.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.yy.onepiece.search.bean.RangeFilterItem
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_filter_range_input.*

class SearchFilterRangeInputVb(private var handler: Handler): SingleSelectFilterVb<RangeFilterItem, SearchFilterRangeInputVb.ViewHolder>() {

    interface Handler {
        fun hideIME()
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): SearchFilterRangeInputVb.ViewHolder {
        val holder = inflater.inflate(com.yy.onepiece.R.layout.item_search_filter_range_input, parent, false)
        return SearchFilterRangeInputVb.ViewHolder(holder)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: SearchFilterRangeInputVb.ViewHolder, item: RangeFilterItem) {
        holder.etMin.hint = item.minHint
        holder.etMin.setText(item.minValue)
        holder.etMax.hint = item.maxHint
        holder.etMax.setText(item.maxValue)
        holder.etMin.afterTextChangeEvents().observeOn(AndroidSchedulers.mainThread()).subscribe {
            item.minValue = "${it.editable}"
            item.clearValues()
            if (!item.isSelected && !it.editable.isNullOrEmpty()) {
                item.isSelected = true
                setItemSelected(holder, item, true)
            }
        }
        holder.etMax.afterTextChangeEvents().observeOn(AndroidSchedulers.mainThread()).subscribe {
            item.maxValue = "${it.editable}"
            item.clearValues()
            if (!item.isSelected && !it.editable.isNullOrEmpty()) {
                item.isSelected = true
                setItemSelected(holder, item, true)
            }
        }
        val touchListener = View.OnTouchListener { v, event ->
            if (!item.isSelected) {
                item.isSelected = true
                setItemSelected(holder, item, true)
            }
            false
        }
        holder.etMin.setOnTouchListener(touchListener)
        holder.etMax.setOnTouchListener(touchListener)
        val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                hideIMEIfUnfocused(holder)
            }
        }
        holder.etMin.setOnFocusChangeListener(focusChangeListener)
        holder.etMax.setOnFocusChangeListener(focusChangeListener)
    }


    class ViewHolder(override val containerView: View)
            : RecyclerView.ViewHolder(containerView), LayoutContainer {
    }

    private
    fun hideIMEIfUnfocused(holder: SearchFilterRangeInputVb.ViewHolder) {
        val unfocused = !holder.etMin.isFocused && !holder.etMax.isFocused
        if (unfocused) {
            handler.hideIME()
        }
    }

}

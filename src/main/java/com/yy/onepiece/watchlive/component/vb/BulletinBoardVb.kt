package com.yy.onepiece.watchlive.component.vb

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.watchlive.bean.BulletinBoardContent

/**
 * One editable line of a bulletin board. Typing writes into the item itself, so the list handed
 * in always holds what is on screen; a line keeps at most 40 characters.
 */
class BulletinBoardVb(
    private val listener: IBulletinBoardVbListener,
    private val contents: List<BulletinBoardContent>
) : ItemViewBinder<BulletinBoardContent, BulletinBoardVb.ViewHolder>() {

    interface IBulletinBoardVbListener {
        fun onDelLine(content: BulletinBoardContent)

        fun afterTextChanged()

        fun showMaxWordLength()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_bulletin_board_edit, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BulletinBoardContent) {
        holder.item = item
        holder.editText.setText(item.content ?: "")
        // the only line cannot be deleted
        holder.delete.visibility = if (contents.size > 1) View.VISIBLE else View.INVISIBLE
        holder.delete.setOnClickListener { listener.onDelLine(item) }
        if (item.isRequestFocus) {
            holder.editText.requestFocus()
            holder.editText.setSelection(holder.editText.text.length)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val editText: EditText = view.findViewById(R.id.etContent)
        val delete: ImageView = view.findViewById(R.id.ivDelLine)
        var item: BulletinBoardContent? = null

        init {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    if (s.length > MAX_LENGTH) {
                        s.delete(MAX_LENGTH, s.length)
                        listener.showMaxWordLength()
                        return
                    }
                    item?.content = s.toString()
                    listener.afterTextChanged()
                }
            })
        }
    }

    companion object {
        const val MAX_LENGTH = 40
    }
}

package com.yy.onepiece.lookforgoods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.MediaInfo
import com.cynelix.core.lookforgood.ILookForGoodNotify
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.cynelix.core.lookforgood.bean.LookForGoodInfo
import com.cynelix.core.upload.UploadPicAndVideoUtils
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.notification.NotificationCenter
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.lookforgoods.vb.RequirementAddPicVb
import com.yy.onepiece.personalcenter.bean.AddPicItem
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * Publishes a new look-for-goods requirement, or edits one handed in as REQUIREMENT_INFO or
 * loaded by REQUIREMENT_ID. Picked pictures and videos are uploaded before the requirement is sent;
 * prices are typed in yuan and sent in fen.
 */
class LookForGoodCreateFragment : BaseFragment() {

    private val info = LookForGoodInfo()
    private val mediaItems = arrayListOf<Any>(AddPicItem("图片/视频"))
    private val mediaAdapter = MultiTypeAdapter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_look_for_good_create, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val titleBar = requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar)
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener { activity?.finish() })
        titleBar.setRightTextWithListener("发布", View.OnClickListener { publish() })

        mediaAdapter.register(AddPicItem::class.java, RequirementAddPicVb())
        mediaAdapter.register(MediaInfo::class.java, RequirementMediaVb())
        mediaAdapter.items = mediaItems
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = mediaAdapter

        val edited = arguments?.getSerializable("REQUIREMENT_INFO") as? LookForGoodInfo
        val requirementId = arguments?.getLong("REQUIREMENT_ID", 0L) ?: 0L
        if (edited != null) {
            fill(edited)
        } else if (requirementId > 0) {
            LookForGoodCoreImpl.getInstance().getRequirementDetail(requirementId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<String>())
                .subscribe({
                    val obj = JSONObject(it)
                    if (obj.optInt("code") == 0) {
                        com.google.gson.Gson().fromJson(obj.optString("data"), LookForGoodInfo::class.java)?.let { loaded -> fill(loaded) }
                    }
                }, {
                    ToastUtil.show("加载求购信息失败，请稍后重试")
                    activity?.finish()
                })
        }
    }

    private fun fill(source: LookForGoodInfo) {
        info.requirementId = source.requirementId
        info.categoryId = source.categoryId
        info.categoryName = source.categoryName
        requireView().findViewById<EditText>(R.id.etTitle).setText(source.title)
        requireView().findViewById<EditText>(R.id.etContent).setText(source.content)
        requireView().findViewById<EditText>(R.id.etMinPrice).setText(if (source.minPrice > 0) "${source.minPrice / 100.0}" else "")
        requireView().findViewById<EditText>(R.id.etMaxPrice).setText(if (source.maxPrice > 0) "${source.maxPrice / 100.0}" else "")
        requireView().findViewById<EditText>(R.id.etPhone).setText(source.buyerPhone)
        mediaItems.clear()
        mediaItems.addAll(source.media)
        if (mediaItems.size < RequirementAddPicVb().getMaxCount()) {
            mediaItems.add(AddPicItem("图片/视频"))
        }
        mediaAdapter.notifyDataSetChanged()
    }

    private fun publish() {
        val title = requireView().findViewById<EditText>(R.id.etTitle).text.toString().trim()
        if (title.isEmpty()) {
            ToastUtil.show("请填写求购标题")
            return
        }
        info.title = title
        info.content = requireView().findViewById<EditText>(R.id.etContent).text.toString().trim()
        info.minPrice = Math.round(NumberParser.parseFloat(requireView().findViewById<EditText>(R.id.etMinPrice).text.toString()) * 100.0)
        info.maxPrice = Math.round(NumberParser.parseFloat(requireView().findViewById<EditText>(R.id.etMaxPrice).text.toString()) * 100.0)
        info.buyerPhone = requireView().findViewById<EditText>(R.id.etPhone).text.toString().trim()
        val media = mediaItems.filterIsInstance<MediaInfo>()
        dialogManager.showPayingDialog("发布中...")
        UploadPicAndVideoUtils.processMediaList(media)
            .toObservable()
            .flatMap {
                info.media = it
                LookForGoodCoreImpl.getInstance().createRequirement(info, info.requirementId > 0)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle<com.cynelix.core.assistant.bean.ApiResponse>())
            .subscribe({
                dialogManager.dismissDialog()
                if (it.code == 0) {
                    NotificationCenter.getObserver(ILookForGoodNotify::class.java).onCreateRequirementSuccess()
                    activity?.finish()
                } else {
                    ToastUtil.show(it.message)
                }
            }, {
                dialogManager.dismissDialog()
                ToastUtil.show("发布失败，请稍后重试")
            })
    }

    /** One picked picture or video; a tap on its delete mark takes it out and brings back the add cell. */
    private inner class RequirementMediaVb : ItemViewBinder<MediaInfo, RequirementMediaVb.ViewHolder>() {
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imageView: ImageView = v.findViewById(R.id.pic)
            val deleteView: View = v.findViewById(R.id.iv_delete)
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.layout_simple_image, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, item: MediaInfo) {
            GlideUtils.getGlideRequests(holder.itemView.context).load(item.getMediaCoverPath()).into(holder.imageView)
            holder.deleteView.setOnClickListener {
                mediaItems.remove(item)
                if (mediaItems.none { it is AddPicItem }) {
                    mediaItems.add(AddPicItem("图片/视频"))
                }
                mediaAdapter.items = mediaItems
                mediaAdapter.notifyDataSetChanged()
            }
        }
    }
}

package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.bean.ProductImgUploadState
import com.yy.onepiece.product.component.view.IProductCreateTitlePhotoView
import com.yy.onepiece.product.vb.VideoAndImgVb
import com.yy.onepiece.product.vb.controller.UploadImgWithProgressControl
import com.yy.onepiece.product.vb.controller.UploadSyncController

/**
 * Title, description and head pictures (a video may lead) of a new product. Local pictures start
 * uploading as soon as they are picked; a finished one shows its server path. The list always ends
 * with an empty-path item that shows the add icon.
 */
class ProductTitlePhotoComponent : BaseFragment(), IProductCreateTitlePhotoView {

    private val adapter = MultiTypeAdapter()

    private val uploadControl = UploadImgWithProgressControl(object : UploadImgWithProgressControl.UploadControllerCallBack {
        override fun onFinish(localPath: String, netPath: String) {
            findItem(localPath)?.apply {
                path = netPath
                uploadState = ProductImgUploadState.STATE_UPLOAD_COMPLETE
                adapter.notifyDataSetChanged()
            }
        }

        override fun onProgress(localPath: String, progress: Int): Boolean {
            val item = findItem(localPath) ?: return false
            item.progress = progress
            adapter.notifyDataSetChanged()
            return true
        }

        override fun onError(localPath: String) {
            findItem(localPath)?.apply {
                uploadState = ProductImgUploadState.STATE_UPLOAD_FAILED
                adapter.notifyDataSetChanged()
            }
        }
    })

    private val controller = UploadSyncController(uploadControl)

    init {
        adapter.register(ProductImgInfo::class.java, VideoAndImgVb(controller, MobBaseConfig.getInstance().productDetailHeadPicNum, true))
        controller.addVideoAndImgDataSource("", ArrayList()) { adapter.items = it }
    }

    fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.registerAdapterDataObserver(observer)
    }

    private fun items(): List<ProductImgInfo> = (adapter.items as? List<ProductImgInfo>) ?: emptyList()

    private fun findItem(localPath: String): ProductImgInfo? = items().firstOrNull { it.path == localPath || it.mOriginPath == localPath }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_title_photo, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val picList = requireView().findViewById<RecyclerView>(R.id.picList)
        picList.layoutManager = GridLayoutManager(context, 4)
        picList.adapter = adapter
    }

    override fun getSelectImgList(): List<ProductImgInfo> = items().filter { it.path.isNotEmpty() }

    override fun setSelectPicLIst(videoPath: String, picList: List<String>) {
        controller.addVideoAndImgDataSource(videoPath, picList) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun setSelectSmallVideoPicLIst(videoPath: String, picList: List<String>) {
        controller.addVideoAndImgs(videoPath, true, picList) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun getProduceDesTxt(): String = view?.findViewById<EditText>(R.id.etDesc)?.text?.toString() ?: ""

    override fun setDescValue(txt: String) {
        view?.findViewById<EditText>(R.id.etDesc)?.setText(txt)
    }

    override fun getTitlteValue(): String = view?.findViewById<EditText>(R.id.etTitle)?.text?.toString()?.trim() ?: ""

    override fun setTitleValue(txt: String) {
        view?.findViewById<EditText>(R.id.etTitle)?.setText(txt)
    }

    /** The screen is read-only from here on: inputs are disabled and the pictures take no touch. */
    override fun setEnable() {
        view?.findViewById<EditText>(R.id.etTitle)?.isEnabled = false
        view?.findViewById<EditText>(R.id.etDesc)?.isEnabled = false
        view?.findViewById<RecyclerView>(R.id.picList)?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
        })
    }

    /** Stops the running uploads and hands back the pictures as they stand. */
    override fun cancleUploadAndCreateProduct(): List<ProductImgInfo> {
        uploadControl.cancelAll()
        return getSelectImgList()
    }
}

/*
 * Drives optional photo-to-video generation while a product is created. createTitlePhotoComponent
 * builds the title-photo component, whose adapter observer creates a shared ImagesToVideoTask on
 * the first data change and feeds it the current non-video images on later changes. generateVideo
 * checks the config switch, the on-shelve checkbox, the image count and the task before merging
 * local image paths. Every failed check, task error or blank result publishes without video
 * through ProductPublisher. Fragment group 0 holds the title-photo view and group 1 the on-shelve
 * settings; release resets the task and drops it.
 */
package com.yy.onepiece.product.logic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.util.tovideo.ImagesToVideoTask
import com.cynelix.core.util.tovideo.TaskCallBack
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.component.IProductView
import com.yy.onepiece.product.component.ProductTitlePhotoComponent
import com.yy.onepiece.product.component.view.IOnShelveSettingView
import com.yy.onepiece.product.component.view.IProductCreateTitlePhotoView
import java.io.File

abstract class BaseCreateProductLogic<T : IProductView> constructor(v : T )  :  BaseProductLogic<T>(v) {

  private val logTag = "IBaseCreateProductLogic"


  /**
   * Shared by the adapter observer and generateVideo; it stays null until the first adapter change
   * with the switch enabled, and release sets it back to null.
   */
  var videoTask : ImagesToVideoTask? = null


  /**
   * Reads the first group-0 fragment implementing IProductCreateTitlePhotoView; yields an empty
   * list when no such fragment is found.
   */
  private fun loadSelectedImages():List<ProductImgInfo>{
    return  findFragment(0,IProductCreateTitlePhotoView::class.java)?.getSelectImgList()?: mutableListOf()
  }

  fun filterLocalImagePaths(list: List<ProductImgInfo>): ArrayList<String>{
    var urls  = ArrayList<String>()
    list.forEach{
      if(it != null) {
        if(!it!!.mOriginPath.isBlank() && !it.isVideo){
          if(!it!!.mOriginPath.startsWith("http://", true) && !it!!.mOriginPath.startsWith("https://", true)){
            urls.add(it!!.mOriginPath)
          }
        }
      }
    }
    return urls
  }

  fun createTitlePhotoComponent():ProductTitlePhotoComponent{
      return  ProductTitlePhotoComponent().apply {
          // Reacts only to whole-data onChanged; unlike filterLocalImagePaths, blank and remote
          // paths are passed to the task here.
          registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
              override fun onChanged() {
                  if(!MobBaseConfig.getInstance().photoToVideoConfig.enabled){
                      return
                  }
                  var urls  = ArrayList<String>()
                  loadSelectedImages().forEach {
                      if(!it.isVideo) {
                          urls.add(it.mOriginPath)
                      }
                  }

                  // The first change creates the task with the video directory plus a trailing
                  // separator; later changes enqueue the current list into the existing task.
                  if(videoTask==null) {
                      val videoPath = BasicConfig.getInstance().videoDir.absolutePath + File.separator
                      videoTask = ImagesToVideoTask(urls, videoPath)
                  }else{
                      videoTask?.enqueueImages(urls)
                  }
              }
          })
      }
  }

  override fun refreshState(){

    // When the switch is off, the auto-video toggle is neither shown nor updated.
    if(MobBaseConfig.getInstance().photoToVideoConfig.enabled){
      // The config keeps its "defaultClose" switch in musicReady.
      val checked = MobBaseConfig.getInstance().photoToVideoConfig.musicReady || CommonPreferences.getInstance().getBoolean("last_close_auto_generate_video", false)
      findFragment(1,IOnShelveSettingView::class.java)?.run {
        setAutoToVideoVisiable(View.VISIBLE)
      }
      findFragment(1,IOnShelveSettingView::class.java)?.run {
        // The box is checked only when neither the default-close switch nor the stored preference
        // is true.
        setAutoToVideoChecked(!checked)
      }
    }
  }

  /**
   * Checks run in a fixed order and each failure publishes without video and returns, so the
   * caller always gets exactly one publish call per path taken.
   */
  fun generateVideo(imgList: List<ProductImgInfo>,upload: ProductPublisher,desList: List<ProductImgInfo>){
    //视频制作开关
    if(!MobBaseConfig.getInstance().photoToVideoConfig.enabled){
      LogHelper.logInfo(logTag,"GenerateVideo return switch off")
      onVideoError(imgList,upload, desList, IllegalStateException("switch off"));
      return
    }
    // If no group-1 settings fragment is found, the checkbox check is skipped and generation
    // continues.
    findFragment(1,IOnShelveSettingView::class.java)?.run {
      if(!isAutoToVideoChecked()){
        LogHelper.logInfo(logTag,"GenerateVideo return switch off")
        onVideoError(imgList,upload, desList, IllegalStateException("switch off"));
        return
      }
    }

    // At least two images are needed; zero or one image publishes without video.
    if(imgList.size <= 1){
          onVideoError(imgList,upload, desList, IllegalStateException("imgList is not over 2"));
        return
    }

    // While videoTask is null, the product is published without a video.
    if(videoTask == null){
        onVideoError(imgList,upload, desList, IllegalStateException("videoTask is null"));
        return
    }
    // Progress is ignored; only the error and end callbacks lead to a publish.
    videoTask?.mergeVideo(filterLocalImagePaths(imgList),object :TaskCallBack{
    override fun progress(progress: Int) {

    }

    override fun taskError(errorCode: Int, errorMessage: String) {
          onVideoError(imgList,upload, desList, IllegalStateException("taskError $errorMessage"));
    }

    override fun taskEnd(videoPath: String) {
        onVideoPathReady(imgList, upload, desList, videoPath)
    }

  })
  }

  /**
   * A blank video path publishes without video; otherwise the path is passed with the `path`
   * fields of both image lists.
   */
  private fun onVideoPathReady(list:List<ProductImgInfo>,upload: ProductPublisher,desList: List<ProductImgInfo>,videoPath:String) {
    LogHelper.logInfo(logTag, "checkNeedGenerateVideo $videoPath")
    when {
      videoPath.isBlank() -> upload.publishWithoutVideo("",list.map { it.path }.toList(),desList.map { it.path }.toList())
      else -> {
        upload.reportVideoError(videoPath)
        upload.publish(false, videoPath,list.map { it.path }.toList(),desList.map { it.path }.toList(), true)
      }
    }
  }

  /**
   * Publishes with an empty video string after logging the cause.
   */
  private fun onVideoError(list:List<ProductImgInfo>,upload: ProductPublisher,desList: List<ProductImgInfo>,e:Throwable) {
    LogHelper.logError(logTag, "checkNeedGenerateVideo $e", null)
    upload.publishWithoutVideo("",list.map { it.path }.toList(),desList.map { it.path }.toList())

  }

  override fun release() {
      super.release()
      // Reset before clearing, so the next adapter change builds a fresh task.
      videoTask?.reset()
      videoTask = null
  }

  /**
   * True when the switch is on and either nothing is selected or the first selected item is not a
   * video.
   */
  fun needsVideoGeneration(): Boolean{
    return MobBaseConfig.getInstance().photoToVideoConfig.enabled && (loadSelectedImages().isEmpty() || !loadSelectedImages().get(0).isVideo)
  }

  companion object

}

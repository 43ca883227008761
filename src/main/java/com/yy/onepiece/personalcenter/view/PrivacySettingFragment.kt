/*
 * Shows a privacy settings screen with three permission rows: camera, microphone and location.
 * initViews fills each PrivacySettingItemView with a title, a short description, a longer
 * explanation and the permission group it stands for. onResume then calls refreshState on every
 * row, passing the fragment, each time the screen returns to the foreground.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.personalcenter.view.widget.PrivacySettingItemView

class PrivacySettingFragment : BaseFragment() {


    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the inflater is null, the whole expression yields null and the fragment gets no
        // content view.
        return inflater?.inflate(R.layout.frament_privacy_setting, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // requireView() throws IllegalStateException if the fragment has no view yet, so this must
        // run after the content view has been created.
        val titleBar: SimpleTitleBar = requireView().findViewById(R.id.titleBar)
        titleBar.setTitle("隐私设置")
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            activity?.onBackPressed()
        })

        val cameraPermissionView = requireView().findViewById<PrivacySettingItemView>(R.id.cameraPermissionView)
        cameraPermissionView.setInfo(
            PrivacySettingItemView.PrivacySettingInfo(
                title = "相机权限",
                desc = "用于直播开播，修改头像",
                detail = "若您授权相机权限，该权限将用于直播开播、修改头像、小视频，建议您允许以保证体验的流畅",
                PermissionUtils.CAMERA_PERMISSIONS
            )
        )

        val micPermissionView = requireView().findViewById<PrivacySettingItemView>(R.id.micPermissionView)
        micPermissionView.setInfo(
            PrivacySettingItemView.PrivacySettingInfo(
                title = "麦克风权限",
                desc = "用于直播开播，小视频拍摄收音",
                detail = "若您授权麦克风权限，该权限将用于直播开播、小视频拍摄收音、直播间内语音交流，建议您允许以保证体验的流畅",
                PermissionUtils.RECORD_AUDIO_PERMISSIONS
            )
        )

        // Unlike the camera and microphone rows, the location row passes an extra trailing
        // argument, true; its meaning is defined inside PrivacySettingInfo.
        val locationPermissionView = requireView().findViewById<PrivacySettingItemView>(R.id.locationPermissionView)
        locationPermissionView.setInfo(
            PrivacySettingItemView.PrivacySettingInfo(
                title = "地理位置权限",
                desc = "将用于获取开播源产地，收货地址信息填充",
                detail = "若您授权地理位置权限，该权限将用于获取开播源产地，收货地址信息填充，建议您允许以保证体验的流畅",
                PermissionUtils.LOCATION_PERMISSIONS,
                true
            )
        )
    }

    /**
     * Each row is found again by id on every resume rather than kept in a field, so it reads the
     * current view hierarchy after any view recreation.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<PrivacySettingItemView>(R.id.cameraPermissionView)
            .refreshState(this)
        requireView().findViewById<PrivacySettingItemView>(R.id.micPermissionView).refreshState(this)
        requireView().findViewById<PrivacySettingItemView>(R.id.locationPermissionView)
            .refreshState(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Keeps a live notice bean and seller shop info in private MutableLiveData fields, which last as
 * long as this ViewModel.
 */
package com.yy.onepiece.mobilelive.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynelix.core.prelive.LiveNoticeBean
import com.cynelix.core.prelive.SellerShopInfo

class ShareNoticeViewModel : ViewModel() {
    private val liveNoticeData = MutableLiveData<LiveNoticeBean>()
    private val sellerShopData = MutableLiveData<SellerShopInfo>()
}

/*
 * Records one requested image: the target view id, the URL, the Glide options and the deferred
 * load that build runs.
 */
package com.yy.common.ui.widget.bitmap

import androidx.annotation.IdRes
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Single

class ImageTask {
    var url: String = ""

    @IdRes
    var resId: Int = 0

    var requestOptions: RequestOptions? = null

    var loadTask: Single<Boolean>? = null
}

/*
 * A shared singleton radio-group listener. It passes each checked-id change to the
 * IRadioGroupCheckChangeNotify observer from NotificationCenter, then reports the change to
 * Sensors analytics.
 */
package com.yy.onepiece.datacenter.customer

import android.widget.RadioGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.notification.NotificationCenter

internal object RankCheckListener : RadioGroup.OnCheckedChangeListener {
    @SensorsDataInstrumented
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Observers get the new id before the analytics call, so they see the change even if
        // tracking fails.
        NotificationCenter.getObserver(IRadioGroupCheckChangeNotify::class.java).onCheckedChange(checkedId)
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}

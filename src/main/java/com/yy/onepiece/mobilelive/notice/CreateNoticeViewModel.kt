/*
 * Holds the notice form's state as MutableLiveData fields for the activity's data binding. Each
 * field starts with a null value, which most binding adapters skip.
 */
package com.yy.onepiece.mobilelive.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CreateNoticeViewModel : ViewModel(){
     val liveCover: MutableLiveData<String> = MutableLiveData()
     val description: MutableLiveData<String> = MutableLiveData()
     val timeCheckEnabled: MutableLiveData<Boolean> = MutableLiveData()
     val pickedTime: MutableLiveData<String> = MutableLiveData()
     val date: MutableLiveData<String> = MutableLiveData()
     val repeatEnabled: MutableLiveData<Boolean> = MutableLiveData()
     val repeatText: MutableLiveData<String> = MutableLiveData()
}

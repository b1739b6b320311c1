/*
 * Holds a dashboard screen's state as LiveData that callers write directly; the setters below use
 * value, so they must run on the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.my.carocushion.data.response.BrandData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DashboardViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Starts at false, as count starts at 0 and finished at false; fields created without a value
     * hold null until they are first set.
     */
    val enabled = MutableLiveData(false)
    val items = MutableLiveData<Any>()
    val dataList = MutableLiveData<ArrayList<Any>>()
    val errorMessage = MutableLiveData<Any>()
    val count = MutableLiveData(0)
    val title = MutableLiveData<Any>()
    val selectedId = MutableLiveData<Any>()
    val message = MutableLiveData<Any>()
    val progress = MutableLiveData<Any>()
    val status = MutableLiveData<Any>()
    val selectedItem = MutableLiveData<Any?>(null)
    val result = MutableLiveData<Any?>(null)
    val finished = MutableLiveData(false)

    init {
        // Created but never kept
        MutableLiveData("")
    }

    fun markFinished() {
        finished.value = true
    }

    /**
     * Copies the entries into a new list, so later changes to the caller's list don't alter the
     * emitted value; the entries themselves are shared.
     */
    fun setDataList(data: ArrayList<Any>) {
        val list = ArrayList<Any>()
        list.addAll(data)
        dataList.value = list
    }

    /** The brand whose catalog the car variant screen shows. */
    fun setSelectedBrand(brand: BrandData) {
        selectedItem.value = brand
    }
}

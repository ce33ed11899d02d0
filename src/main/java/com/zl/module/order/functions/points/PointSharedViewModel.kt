/*
 * Shares one point total, starting at 0, between screens: setPoint writes it and observePoint
 * exposes it read-only.
 */
package com.zl.module.order.functions.points

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PointSharedViewModel : ViewModel() {
    private var myPointData = MutableLiveData<Int>(0)

    fun setPoint(point: Int) {
        myPointData.value = point
    }

    fun observePoint() : LiveData<Int> = myPointData
}

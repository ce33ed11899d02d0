/*
 * Keeps a list inside MutableLiveData, edits that list object in place, then reassigns it so
 * observers are notified; setting the value must happen on the main thread. The optional max caps
 * the size, and -1 means unlimited. The list returned by get() is the stored instance, so callers
 * see later edits until a method swaps in a new list.
 */
package com.zl.module.mail.functions.newmail.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable

open class ListOperatorImpl<T>(
    val max: Int = -1
) : ListOperator<T> {
    /**
     * Starts with an empty list and is only ever assigned non-null lists, so the !! reads below
     * hold.
     */
    private var _contactList = MutableLiveData<MutableList<T>>(mutableListOf<T>())

    override fun add(item: T): Boolean {
        val tempList = _contactList.value!!
        if (max == -1) {
            tempList += item
        }else if (tempList.size < max) {
            tempList += item
        }else {
            return false
        }
        // Reassigning the same mutated instance is what triggers observer notification.
        _contactList.value = tempList
        return true
    }

    override fun addWithDistinct(item: T): Boolean {
        val tempList = _contactList.value!!
        // The size check happens before the duplicate check, so with max 2 and two items stored,
        // adding an existing item still returns false.
        if (max == -1) {

        }else if (tempList.size < max) {

        }else {
            return false
        }
        if (!tempList.contains(item)){
            tempList += item
        }
        // Returns true even when item was already present and nothing was appended.
        _contactList.value = tempList
        return true
    }

    override fun add(items: List<T>): Boolean {
        val tempList = _contactList.value!!
        if (max == -1) {
            tempList += items
        }else if (tempList.size < max) {
            // Only take as many items as still fit under max
            val remaining = max - tempList.size
            // With max 5, size 3 and four items, remaining is 2, so only the first two are
            // appended and true is returned.
            items.forEachIndexed { index, _ ->
                if (index < remaining) {
                    tempList += items[index]
                }
            }
        } else {
            return false
        }
        _contactList.value = tempList
        return true
    }

    override fun addWithDistinct(items: List<T>): Boolean {
        val tempList = _contactList.value!!
        if (max == -1) {
            tempList += items
        }else if (tempList.size < max) {
            // Only take as many items as still fit under max
            val remaining = max - tempList.size
            items.forEachIndexed { index, _ ->
                if (index < remaining) {
                    tempList += items[index]
                }
            }
        } else {
            return false
        }
        // distinct keeps the first occurrence of each element in order, and without a scheduler
        // this runs synchronously; the emitted list is a new instance, so lists previously
        // obtained from get() stop tracking later edits.
        Observable.fromIterable(tempList).distinct().toList().subscribe { distincList ->
            kotlin.run {
                _contactList.value = distincList
            }
        }
        return true
    }

    override fun delete(position: Int): Boolean {
        val tempList = _contactList.value!!
        // Out-of-range positions are rejected without touching the list or notifying observers.
        if (position < 0 || position >= tempList.size) return false
        tempList.removeAt(position)
        _contactList.value = tempList
        return true
    }

    override fun delete(item: T): Boolean {
        val tempList:MutableList<T>
        if (!_contactList.value!!.contains(item)) {
            return false
        }else {
            tempList = _contactList.value!!
        }
        // Removes only the first element equal to item.
        tempList -= item
        _contactList.value = tempList
        return true
    }

    override fun get(position: Int): T? {
        val tempList = _contactList.value!!
        // A bad index yields null instead of an exception.
        if (position < 0 || position >= tempList.size) return null
        return tempList[position]
    }

    override fun get():MutableList<T> {
        return _contactList.value!!
    }

    override fun getObservable(): LiveData<List<T>> {
        // The cast returns the same LiveData object, so observers receive the mutable backing
        // list.
        return _contactList as LiveData<List<T>>
    }

    override fun update(position: Int, item: T) {
        val tempList = _contactList.value!!
        if (position < 0 || position >= tempList.size) return
        tempList[position] = item
        _contactList.value = tempList
    }

    override fun find(item: T): Int {
        val tempList = _contactList.value!!
        // Linear scan by equality; the first match wins, and -1 means not found.
        for (i in tempList.indices.step(1)){
            if (tempList[i] == item){
                return i
            }
        }
        return -1
    }

    override fun clear() {
        // Clears in place and reassigns so observers are told the list is now empty.
        _contactList.value = _contactList.value!!.apply {
            clear()
        }
    }

    override fun reset(list: MutableList<T>) {
        // Stores the caller's instance itself, so later edits mutate that caller-owned list.
        _contactList.value = list
    }
}

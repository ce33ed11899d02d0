/*
 * Holds the node list a tree selector shows and exposes it only as LiveData. Callers append nodes
 * with load, which republishes the same list so observers are notified, and can then mark
 * preselected ids with setDefaultChecked, which walks nodes and their children recursively. The
 * config field is held for callers and is not read here, and createTest builds a flat sample list
 * of TestNodeBean entries.
 */
package com.zl.module.common.functions.selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.Node
import com.zl.module.common.model.SelectorConfig

class TreeSelectorViewModel :BaseViewModel() {

    /**
     * Starts as an empty mutable list, which load depends on because it casts the current value
     * back to MutableList and appends to it in place.
     */
    private val mShowList = MutableLiveData<List<Node<*>>>(mutableListOf())

    fun observeValues() : LiveData<List<Node<*>>> {
        return mShowList
    }

    var config : SelectorConfig ?= null

    /**
     * Appends instead of replacing, so repeated calls add up: loading 3 nodes and then 2 leaves 5.
     * Observers get the same list object on every call.
     */
    fun load(nodes : List<Node<*>>) {
        // appends to the list already held by the LiveData
        val list = mShowList.value!! as MutableList<Node<*>>
        list.addAll(nodes)
        mShowList.value = list
    }

    /**
     * Each id walks the whole tree again, and nodes that are already selected stay selected
     * because nothing is cleared.
     */
    fun setDefaultChecked(idsArr: List<String>, displayList: List<Node<*>>) {
        idsArr.forEach {
            setDefaultChecked(it, displayList)
        }
    }

    // marks every node in the tree whose id matches as selected
    fun setDefaultChecked(id: String, list: List<Node<*>>) {
        list.forEach {
            // Children are searched before the node itself is checked, so a match is marked at any
            // depth.
            if ((null != it.children) && (it.children!!.isNotEmpty())) {
                setDefaultChecked(id, it.children!!)
            }
            // An empty id never matches, and every node with the id is marked, not just the first
            // one found.
            if (it.id == id && id.isNotEmpty()) {
                it.isSelected = true
            }
        }

    }

    /**
     * Each entry takes an id, a second id that is 0 or equal to an earlier entry's id, and a
     * label, which gives chains such as 37 to 36 to 23 to 4 to 0.
     */
    fun createTest() : List<TestNodeBean>{
        val result = mutableListOf<TestNodeBean>()
        result.add(TestNodeBean(1.toString(),0.toString(),"北京"))
        result.add(TestNodeBean(2.toString(),0.toString(),"天津"))
        result.add(TestNodeBean(3.toString(),0.toString(),"上海"))
        result.add(TestNodeBean(4.toString(),0.toString(),"江苏省"))

        result.add(TestNodeBean(5.toString(),1.toString(),"东城区"))
        result.add(TestNodeBean(6.toString(),1.toString(),"西城区"))
        result.add(TestNodeBean(7.toString(),1.toString(),"朝阳区"))
        result.add(TestNodeBean(8.toString(),1.toString(),"丰台区"))
        result.add(TestNodeBean(9.toString(),1.toString(),"海淀区"))
        result.add(TestNodeBean(10.toString(),1.toString(),"......"))

        result.add(TestNodeBean(11.toString(),2.toString(),"和平区"))
        result.add(TestNodeBean(12.toString(),2.toString(),"河北区 "))
        result.add(TestNodeBean(13.toString(),2.toString(),"红桥区"))
        result.add(TestNodeBean(14.toString(),2.toString(),"塘沽区"))
        result.add(TestNodeBean(15.toString(),2.toString(),"......"))

        result.add(TestNodeBean(16.toString(),3.toString(),"黄浦区"))
        result.add(TestNodeBean(17.toString(),3.toString(),"徐汇区"))
        result.add(TestNodeBean(18.toString(),3.toString(),"长宁区"))
        result.add(TestNodeBean(19.toString(),3.toString(),"静安区"))
        result.add(TestNodeBean(20.toString(),3.toString(),"....."))

        result.add(TestNodeBean(21.toString(),4.toString(),"南京"))
        result.add(TestNodeBean(22.toString(),4.toString(),"无锡 "))
        result.add(TestNodeBean(23.toString(),4.toString(),"徐州"))
        result.add(TestNodeBean(24.toString(),4.toString(),"常州"))
        result.add(TestNodeBean(25.toString(),4.toString(),"苏州"))
        result.add(TestNodeBean(26.toString(),4.toString(),"盐城"))
        result.add(TestNodeBean(27.toString(),4.toString(),"......"))

        result.add(TestNodeBean(28.toString(),21.toString(),"玄武区"))
        result.add(TestNodeBean(29.toString(),21.toString(),"秦淮区"))
        result.add(TestNodeBean(30.toString(),21.toString(),"建邺区"))
        result.add(TestNodeBean(31.toString(),21.toString(),"鼓楼区"))
        result.add(TestNodeBean(32.toString(),21.toString(),"......"))

        result.add(TestNodeBean(33.toString(),23.toString(),"云龙区"))
        result.add(TestNodeBean(34.toString(),23.toString(),"贾汪区"))
        result.add(TestNodeBean(35.toString(),23.toString(),"泉山区"))
        result.add(TestNodeBean(36.toString(),23.toString(),"铜山区"))

        result.add(TestNodeBean(37.toString(),36.toString(),"利国街道"))
        result.add(TestNodeBean(38.toString(),36.toString(),"黄集镇"))
        result.add(TestNodeBean(39.toString(),36.toString(),"马坡镇"))
        result.add(TestNodeBean(40.toString(),36.toString(),"张集镇"))
        result.add(TestNodeBean(40.toString(),36.toString(),"单集镇"))
        result.add(TestNodeBean(40.toString(),36.toString(),"大许镇"))

        return result

    }
}

/*
 * Supplies the flow layout with one inflated TextView per group, showing that group's text.
 * getView reads from datas by position rather than from the item passed in, so datas must stay
 * aligned with the list given to the superclass.
 */
package com.zl.module.mail.functions.select_contact

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zl.module.mail.R
import com.zl.module.mail.model.GroupResultBean

class GroupTagAdapter(datas:List<GroupResultBean>): TagAdapter<GroupResultBean>(datas) {

    var datas=datas

    override fun getView(parent: FlowLayout?, position: Int, t: GroupResultBean?): View {
        var view= LayoutInflater.from(parent?.context).inflate(R.layout.mail_item_category_tag,parent,false) as TextView
        view.text=datas[position].text
        return view
    }

}

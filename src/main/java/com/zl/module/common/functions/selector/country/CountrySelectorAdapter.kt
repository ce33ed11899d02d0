/*
 * Binds CountryBean rows, each showing an optional group header, a name, a check mark when the row
 * is selected and a flag when a URL is present. Clicks go to the one listener passed in.
 */
package com.zl.module.common.functions.selector.country

import android.content.Context
import android.view.View

import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.R
import com.zl.module.common.model.CountryBean
import com.zl.module.common.utils.setImageUrl

class CountrySelectorAdapter (
    context: Context,
    layoutId: Int,
    datas: List<CountryBean>,
    var itemViewListener : View.OnClickListener
) : CommonAdapter<CountryBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: CountryBean?, position: Int) {
        holder?.setVisible(R.id.txtGroup, bean?.showGroup ?: false)
        holder?.setText(R.id.txtGroup, bean?.group)
        holder?.setText(R.id.txtName, bean?.countryName)
        holder?.setVisible(R.id.imgCheck, bean?.isSelected ?: false)
        // The row position is stored as a tag so the shared listener can tell which row was
        // tapped.
        holder?.getView<View>(R.id.btnItemLayout)?.setTag(R.id.position, position)
        holder?.getView<View>(R.id.btnItemLayout)?.setOnClickListener(itemViewListener)

       // Visibility is set in both branches because rows are reused, so a previous row's flag does
       // not stay visible.
       if (!bean?.flagUrl.isNullOrEmpty()) {
            holder?.setImageUrl(  R.id.imgCountryFlag, bean?.flagUrl)
            holder?.setVisible(R.id.imgCountryFlag, true)
        } else {
            holder?.setVisible(R.id.imgCountryFlag, false)
        }
    }


    override fun onClick(v: View?) {

    }

}

/*
 * Entry screen whose four buttons each open a clew screen by route path through ARouterUtils;
 * onClick picks the path from the clicked view's id.
 */
package com.zl.module.clew.functions

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zl.module.clew.R
import com.zl.module.clew.databinding.ClewActivityMainBinding
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.utils.ARouterUtils

class ClewMainActivity: BaseActivity<ClewActivityMainBinding>() {

    /**
     * Created lazily on first access and scoped to this activity, so getViewModel returns the same
     * instance each time.
     */
    private val mViewModel: ClewMainViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.clew_activity_main
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        // Keep these four views in step with the ids handled in onClick.
        setClick(binding?.btnAdd,binding?.btnDetail,binding?.btnList,binding?.btnSearch)
    }

    override fun onActDestory() {
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch, so nothing happens.
        when(v?.id){
            R.id.btnAdd -> ARouterUtils.navigation("/clew/edit")
            R.id.btnDetail -> ARouterUtils.navigation("/clew/detail")
            R.id.btnList -> ARouterUtils.navigation("/clew/list")
            R.id.btnSearch -> ARouterUtils.navigation("/clew/search")
        }
    }
}

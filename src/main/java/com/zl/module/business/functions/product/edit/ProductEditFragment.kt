/*
 * Shows one product's name, code and model and lets the user edit its price, quantity, other fee
 * and remark, keeping a computed total in edtInput4. Text watchers on the three number fields
 * parse the text and push it into the view model's LiveData. Observers on those values recompute
 * total = price × quantity + fee and write it with two decimals. The product arrives through the
 * "bean" argument or setProduct, is held in the view model, and is filled into the fields by an
 * observer. collect copies the edited text back onto that product, and deleting posts an EventBus
 * event after a confirmation dialog.
 */
package com.zl.module.business.functions.product.edit

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.zl.module.business.R
import com.zl.module.business.databinding.BusiFragmentProductEditBinding
import com.zl.module.common.base.BaseFragment
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BusiProductListBean
import com.zl.module.common.model.ProductBean
import com.zl.module.common.utils.AppTextWatcher
import org.greenrobot.eventbus.EventBus

class ProductEditFragment : BaseFragment<BusiFragmentProductEditBinding>() {

    private val mViewModel by viewModels<ProductEditFragmentViewModel>()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.busi_fragment_product_edit

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observableToastAndSnackbar(getViewModel())

        // 数量变更
        mViewModel.mNumberData.observe(viewLifecycleOwner, object : Observer<Long> {
            // The total is written only once a price has been set; before that this change leaves
            // edtInput4 as it was. For example, price 12.5, quantity 3 and fee 2 give "39.50".
            override fun onChanged(aLong: Long) {
                val price: Float? = mViewModel.mPriceData.value
                val other: Float = mViewModel.mFeeData.value ?: 0F
                price?.let {
                    binding?.apply {
                        edtInput4.setText(String.format("%.2f", price * aLong + other))
                    }
                }
            }
        })

        // 单价变更
        mViewModel.mPriceData.observe(viewLifecycleOwner, object : Observer<Float> {
            override fun onChanged(price : Float) {
                val other: Float = mViewModel.mFeeData.value ?: 0F
                val quantity : Long? = mViewModel.mNumberData.value
                // This waits for a quantity value before writing the total, while a missing fee
                // counts as 0.
                quantity?.let {
                    binding?.apply {
                        edtInput4.setText(String.format("%.2f", quantity.toFloat() * price + other))
                    }
                }
            }
        })

        // 其他费用
        mViewModel.mFeeData.observe(viewLifecycleOwner, object : Observer<Float> {
            // A missing price or quantity counts as 0, so a fee of 5 on its own gives "5.00".
            override fun onChanged(other : Float) {
                val price: Float = mViewModel.mPriceData.value ?: 0F
                val quantity : Long = mViewModel.mNumberData.value ?: 0L
                binding?.apply {
                    edtInput4.setText(String.format("%.2f", price * quantity + other))
                }
            }
        })

        // These watchers are attached before the product observer, so filling the fields from a
        // product also feeds the three LiveData values and recalculates the total.
        binding?.apply {
            edtInput1.addTextChangedListener(mPriceWatcher)
            edtInput2.addTextChangedListener(mNumberWatcher)
            edtInput3.addTextChangedListener(mFeeWatcher)
        }

        // 获取信息
        mViewModel.observeProduct().observe(viewLifecycleOwner, object : Observer<BusiProductListBean> {
            override fun onChanged(product: BusiProductListBean) {
                binding?.apply {
                    txtName.text = product.productName
                    txtCode.text = product.productCode
                    txtMode.text = product.productModel
                    // Each setText here fires the matching watcher, so price, quantity and fee
                    // follow the product's strings, and a null field becomes 0.
                    edtInput1.setText(product.productPrice ?: "")
                    edtInput2.setText(product.productQuantity ?: "")
                    edtInput3.setText(product.otherPrice ?: "")
                    edtInput5.setText(product.remark ?: "")
                }
            }
        })

        setClick(binding?.btnDelete)

        // A product passed under the "bean" argument is loaded as soon as the observers are in
        // place, so its fields are filled straight away.
        val bean = arguments?.getSerializable("bean") as? BusiProductListBean
        if(bean != null) {
            setProduct(product = bean)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.apply {
            // Removes the same watcher instances that onActivityCreated added. If the binding is
            // already null, nothing is removed.
            edtInput1.removeTextChangedListener(mPriceWatcher)
            edtInput2.removeTextChangedListener(mNumberWatcher)
            edtInput3.removeTextChangedListener(mFeeWatcher)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDelete ->
                SimpleDialog(requireContext())
                    .setMessage("是否删除当前产品?")
                    .setLeftButton("取消")
                    .setRightButton("确定", View.OnClickListener { EventBus.getDefault().post(BusEvent(EventCode.CODE_PRODUCT_EDIT_DELETE, mViewModel.observeProduct().value)) })
                    .showPopupWindow()
        }
    }

    /**
     * 隐藏删除按钮
     */
    fun hideDelete() {
        binding?.apply {
            btnDelete.visibility = View.GONE
        }
    }

    /**
     * 设置产品
     */
    fun setProduct(product: ProductBean) {
        // A ProductBean supplies only id, name, model and code. Price, quantity, fee and remark
        // therefore take whatever defaults the new BusiProductListBean has.
        mViewModel.convert(product)
    }

    fun setProduct(product: BusiProductListBean) {
        Log.d("ProductEditVM", "BusiProductListBean detail is $product")
        mViewModel.setProduct(product)
    }

    /**
     * 获取当前选择的产品
     */
    fun getProduct(): BusiProductListBean? {
        // Returns null once the fragment is detached, instead of reading the view model.
        return if (isDetached) null else mViewModel.observeProduct().value
    }

    fun collect(): BusiProductListBean {
        // 收集信息
        val product = mViewModel.observeProduct().value ?: BusiProductListBean()
        product.productPrice = binding?.edtInput1?.text?.toString() ?: ""
        product.productQuantity = binding?.edtInput2?.text?.toString() ?: ""
        product.otherPrice = binding?.edtInput3?.text?.toString() ?: ""
        product.remark = binding?.edtInput5?.text?.toString() ?: ""
        return product
    }

    private var mNumberWatcher: AppTextWatcher = object : AppTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Clearing the field sets the quantity to 0, so the total drops to just the fee once a
            // price exists.
            if(s.isNullOrEmpty()) {
                mViewModel.mNumberData.value = 0L
            } else {
                // Parsed as a float then truncated, so "3.7" becomes 3. Text that is not a number
                // counts as 0.
                mViewModel.mNumberData.value = (s.toString().toFloatOrNull() ?: 0F).toLong()
            }
        }
    }

    private var mPriceWatcher: AppTextWatcher = object : AppTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if(s.isNullOrEmpty()) {
                mViewModel.mPriceData.value = 0F
            } else {
                // Text that does not parse, such as "1.2.3", counts as price 0 rather than keeping
                // the previous value.
                mViewModel.mPriceData.value = s.toString().toFloatOrNull() ?: 0F
            }
        }
    }

    private var mFeeWatcher: AppTextWatcher = object : AppTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // An empty or unparseable fee counts as 0, so the total falls back to price ×
            // quantity.
            if(s.isNullOrEmpty()) {
                mViewModel.mFeeData.value = 0F
            } else {
                mViewModel.mFeeData.value = s.toString().toFloatOrNull() ?: 0F
            }
        }
    }
}

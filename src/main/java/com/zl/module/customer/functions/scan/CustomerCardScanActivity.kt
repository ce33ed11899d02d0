/*
 * Drives the card capture flow. The SurfaceView's callback opens camera 0 once permission is
 * granted and frees it when the surface goes. The shutter or the album fills mPicture and swaps
 * the live preview for the still, and btnUsePhoto sends the picture Base64-encoded to the view
 * model's scan. A successful scan is turned into a CustomerDetailBean1 and handed to the add
 * screen before this one closes. The recognition access token is read from preferences, or fetched
 * when none is stored.
 */
package com.zl.module.customer.functions.scan

import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Bundle
import android.util.Base64
import android.view.SurfaceHolder
import android.view.View
import androidx.activity.viewModels
import com.zhihu.matisse.Matisse
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerContactInfo
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.SPUtils
import com.zl.module.customer.R
import com.zl.module.customer.databinding.CustomerActivityCardScanBinding
import java.io.File

/**
 * Photographs a business card (camera preview on a SurfaceView) or picks one from the album,
 * has it recognised and opens a new customer filled from the recognised fields.
 */
class CustomerCardScanActivity : BaseActivity<CustomerActivityCardScanBinding>() {

    private val mViewModel: CustomerCardScanViewModel by viewModels()
    /**
     * Non-null from a successful openCamera until releaseCamera.
     */
    private var mCamera: Camera? = null
    // The JPEG of the card now shown in imgPreview
    private var mPicture: ByteArray? = null
    /**
     * Matched in onActivityResult to tell the album result apart.
     */
    private val REQUEST_CODE_ALBUM = 301

    override fun onActDestory() {
        releaseCamera()
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.customer_activity_card_scan

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)
        binding?.topBar?.setTitle("名片扫描")
        binding?.topBar?.setCloseListener { finish() }
        binding?.topBar?.setRightText("相册")
        binding?.topBar?.setConfirmListener { mViewModel.chooseImage(this, REQUEST_CODE_ALBUM) }
        setClick(binding?.btnScan, binding?.btnReshoot, binding?.btnUsePhoto)
        showPreview(true)

        // A missing stored token is treated as empty and triggers a query; a failed query only
        // shows its message.
        mViewModel.mAccessToken = SPUtils.get().getString("baidu_access_token") ?: ""
        if (mViewModel.mAccessToken.isEmpty()) {
            mViewModel.queryAccessToken { _, msg -> if (msg.isNotEmpty()) mViewModel.showSnackbar(msg) }
        }
        // The camera follows the surface: there is no preview before the surface exists, and the
        // camera is freed when the surface is destroyed.
        binding?.previewLayout?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // An empty message means permission was granted.
                mViewModel.requestPermissions(this@CustomerCardScanActivity) { msg ->
                    if (msg.isEmpty()) openCamera(holder) else mViewModel.showSnackbar(msg)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                releaseCamera()
            }
        })
    }

    private fun openCamera(holder: SurfaceHolder) {
        // Stops a second surfaceCreated from opening the camera twice.
        if (mCamera != null) return
        try {
            // Any failure while opening or starting the preview leaves mCamera unset and shows a
            // message.
            mCamera = Camera.open(0)?.also {
                mViewModel.setCameraDisplayOrientation(this, "0", it)
                it.setPreviewDisplay(holder)
                it.startPreview()
            }
        } catch (e: Exception) {
            mViewModel.showSnackbar("相机打开失败")
        }
    }

    private fun releaseCamera() {
        // With no camera open every step does nothing, so surfaceDestroyed and onActDestory can
        // both call it.
        mCamera?.stopPreview()
        mCamera?.release()
        mCamera = null
    }

    /**
     * Live preview with the shutter, or the taken picture with reshoot / use buttons.
     */
    private fun showPreview(live: Boolean) {
        binding?.imgPreview?.visibility = if (live) View.GONE else View.VISIBLE
        binding?.btnScan?.visibility = if (live) View.VISIBLE else View.GONE
        binding?.btnReshoot?.visibility = if (live) View.GONE else View.VISIBLE
        binding?.btnUsePhoto?.visibility = if (live) View.GONE else View.VISIBLE
    }

    private fun showPicture(data: ByteArray) {
        mPicture = data
        // The bytes kept in mPicture are what btnUsePhoto later encodes; the bitmap is only for
        // display.
        binding?.imgPreview?.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.size))
        showPreview(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The callback receives the JPEG bytes. The camera stops its preview after a capture,
            // which is why reshoot restarts it.
            R.id.btnScan -> mCamera?.takePicture(null, null) { data, _ -> showPicture(data) }
            R.id.btnReshoot -> {
                mPicture = null
                showPreview(true)
                mCamera?.startPreview()
            }
            R.id.btnUsePhoto -> {
                startLoading()
                // NO_WRAP keeps the Base64 on one line; with no picture, scan receives null.
                mViewModel.scan(mPicture?.let { Base64.encodeToString(it, Base64.NO_WRAP) }) { success, msg ->
                    stopLoading()
                    if (success) toAddCustomer() else mViewModel.showSnackbar(msg)
                }
            }
        }
    }

    /**
     * The recognised company, address, phone, fax and site fill the customer, the name, mobile
     * and title its first contact.
     */
    private fun toAddCustomer() {
        // Each field takes the first recognised entry. A field that was not recognised stays null
        // on the customer and becomes an empty string on the contact.
        val words = mViewModel.scanResult?.words_result
        val detail = CustomerDetailBean1(
            fullname = words?.COMPANY?.firstOrNull(),
            addrs = words?.ADDR?.firstOrNull(),
            tel = words?.TEL?.firstOrNull(),
            fax = words?.FAX?.firstOrNull(),
            website = words?.URL?.firstOrNull(),
            custLinkDtos = arrayListOf(CustomerContactInfo(
                linker = words?.NAME?.firstOrNull() ?: "",
                telFax = words?.MOBILE?.firstOrNull() ?: "",
                postType = words?.TITLE?.firstOrNull() ?: ""
            ))
        )
        val bundle = Bundle()
        // Type 1 with a detail opens the add screen prefilled, and its contacts stay editable
        // because only types 3 and 4 lock them.
        bundle.putInt("type", 1)
        bundle.putSerializable("clew_to_customer", detail)
        ARouterUtils.navigation("/customer/addOrEdit", bundle)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK && data != null) {
            // Only the first picked file is used; an empty result returns here and leaves the
            // preview unchanged.
            val path = Matisse.obtainPathResult(data)?.firstOrNull() ?: return
            showPicture(File(path).readBytes())
        }
    }
}

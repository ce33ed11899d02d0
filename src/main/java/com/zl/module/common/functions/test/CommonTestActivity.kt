/*
 * Runs a Camera2 preview test screen. The camera button checks the CAMERA permission and opens
 * device mCameraId, and stateCallback stores the opened device and calls startPreview.
 * startPreview starts a background HandlerThread when needed, builds a preview request aimed at
 * the surface view, and opens a session over that surface plus a JPEG ImageReader. Once the
 * session is configured, it repeats the request. The rotate button only steps curAngle.
 * onActDestory releases the session first, then the device, reader and thread.
 */
package com.zl.module.common.functions.test

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat

import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.CommonActivityTestBinding

class CommonTestActivity : BaseActivity<CommonActivityTestBinding>() {

    private val mViewModel: CommonTestViewModel by viewModels()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.common_activity_test
    }

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        setClick(binding?.btnCamera, binding?.btnRotate)

        // The manager is fetched here, before any click can reach openCamera; until then
        // mCameraManager is null and the safe call skips the open.
        mCameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        binding?.toolbar?.setCloseListener {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCamera -> {
                openCamera()
            }
            R.id.btnRotate -> {
                // The value steps through 0, 90, 180, 270 and 360; the next press gives 450, which
                // exceeds 360 and resets to 0, so 360 is itself reachable.
                curAngle += 90
                if (curAngle > 360) {
                    curAngle = 0
                }
            }
        }
    }

    fun openCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Device callbacks are delivered on the main looper, so stateCallback and therefore
            // startPreview run on the UI thread.
            val handler = Handler(mainLooper)
            // The Int id is converted to the string id the manager expects, so 1 becomes "1".
            mCameraManager?.openCamera(mCameraId.toString(), stateCallback, handler)
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA), 1
            )
        }
    }

    fun startPreview() {
        // The thread and handler are created once and reused on later calls; after onActDestory
        // nulls them, the next call builds fresh ones.
        if (handlerThread == null) {
            handlerThread = HandlerThread("camera")
        }
        // Checking isAlive avoids calling start() twice on the same thread, which throws.
        if (handlerThread != null && !handlerThread!!.isAlive) {
            handlerThread?.start()
        }

        if (childHandler == null) {
            childHandler = Handler(handlerThread!!.looper)
        }

        // 可以配置拍照宽高
        val reader = ImageReader.newInstance(binding?.surfaceView?.width!!,
            binding?.surfaceView?.height!!, ImageFormat.JPEG,
            1
        )
        // The reader is stored so onActDestory can close it; its surface is also listed as a
        // session output below.
        mImageReader = reader

        // 配置预览界面
        val builder: CaptureRequest.Builder? =
            mCamera?.createCaptureRequest(TEMPLATE_PREVIEW)
        // Only the preview surface is a target, so the reader gets no frames from this repeating
        // request.
        builder?.addTarget(binding?.surfaceView?.holder?.surface!!)
        mCamera?.createCaptureSession(arrayListOf<Surface>(binding?.surfaceView?.holder?.surface!!, reader.surface), object: CameraCaptureSession.StateCallback() {
            override fun onConfigureFailed(session: CameraCaptureSession) {
                Log.d("CameraTest", "onConfigureFailed")
            }

            override fun onConfigured(session: CameraCaptureSession) {
                Log.d("CameraTest", "onConfigured")
                // The device may have been closed by onDisconnected while the session was
                // configuring; in that case the session is neither stored nor used.
                if (mCamera == null) {
                    return
                }
                mCameraSession = session
                // 设置聚焦模式
                // 连续自动聚焦
                builder?.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                // 微距聚焦
                builder?.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_MACRO)
                // Both AF assignments use the same key, so only the last one, macro mode, ends up
                // in the built request.
                val request = builder?.build()
                // 重复请求（预览）
                mCameraSession?.setRepeatingRequest(request!!, null, childHandler)
            }
        }, childHandler)
    }

    var curAngle = 0
    var mCameraManager: CameraManager? = null
    var mCamera: CameraDevice? = null
    var mCameraSession: CameraCaptureSession? = null
    var handlerThread: HandlerThread? = null
    var childHandler: Handler? = null
    var mImageReader: ImageReader? = null
    private fun initCamera2() {

    }

    override fun onActDestory() {
        // The session is closed before its device; quitSafely lets messages already queued on the
        // camera thread finish before the thread stops.
        mCameraSession?.close()
        mCameraSession = null
        mCamera?.close()
        mCamera = null
        mImageReader?.close()
        mImageReader = null
        handlerThread?.quitSafely()
        handlerThread = null
        childHandler = null
    }

    var surfaceHolder: SurfaceHolder.Callback2 = object : SurfaceHolder.Callback2 {
        override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
            Log.d("CameraTest", "surfaceRedrawNeeded")
        }

        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            Log.d("CameraTest", "surfaceChanged")
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Log.d("CameraTest", "surfaceDestroyed")
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            initCamera2()
            Log.d("CameraTest", "surfaceCreated")
        }
    }

    /**
     * This callback is passed to openCamera and runs on the main looper.
     */
    var stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            Log.d("CameraTest", "onOpened")
            mCamera = camera
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            Log.d("CameraTest", "onDisconnected")
            // Clearing mCamera makes a pending onConfigured return early.
            mCamera?.close()
            mCamera = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            Log.d("CameraTest", "onError")
            // Failures are only reported through the view model's snackbar.
            mViewModel.showSnackbar("摄像头开启失败")
        }
    }

    /**
     * The id is handed to openCamera in its string form.
     */
    var mCameraId = 1
}

/*
 * Runs a business-card scan flow. An image is picked with chooseImage or taken with the camera
 * helpers, and its Base64 text goes to scan, which posts it to an OCR endpoint together with
 * mAccessToken. scan needs a non-empty token first. mAccessToken is public and can be set
 * directly, or queryAccessToken fills it and also saves it in preferences under
 * "baidu_access_token". Both network calls are bound to owner with RxLife.toMain, so their
 * callbacks report (success, message) on the main thread.
 */
package com.zl.module.customer.functions.scan

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.permissionx.guolindev.PermissionX
import com.rxjava.rxlife.RxLife
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.constant.Url
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.utils.SPUtils
import com.zl.module.customer.model.CustomerScanResult
import me.jessyan.autosize.utils.ScreenUtils
import rxhttp.RxHttp

class CustomerCardScanViewModel : BaseViewModel() {

    /**
     * Assigned only when a scan response has no error_code. A failed scan leaves the previous
     * value in place.
     */
    var scanResult: CustomerScanResult? = null
    /**
     * Empty means there is no usable token, and scan then returns an error without sending
     * anything. A token error response clears it again.
     */
    var mAccessToken = ""
    /**
     * Maps numeric error_code values from the scan response to user-facing messages. Any code not
     * listed falls back to the generic failure text in scan.
     */
    private var mCodeDescMap = hashMapOf<Int, String>(
        1 to "服务器内部错误，请再次请求，如果持续出现此类错误，请在控制台提交工单联系技术支持团队",
        2 to "服务暂不可用，请再次请求，如果持续出现此类错误，请在控制台提交工单联系技术支持团队",
        3 to "调用的API不存在，请检查请求URL后重新尝试，一般为URL中有非英文字符，如\"-\"，可手动输入重试",
        4 to "集群超限额，请再次请求，如果持续出现此类错误，请在控制台提交工单联系技术支持团队",

        6 to "无权限访问该用户数据，创建应用时未勾选相关文字识别接口，请登录百度云控制台，找到对应的应用，编辑应用，勾选上相关接口后重新调用",

        14 to "IAM鉴权失败，建议用户参照文档自查生成sign的方式是否正确，或换用控制台中ak sk的方式调用",

        17 to "每天请求量超限额，已支持计费的接口，您可以在控制台文字识别服务选择购买相关接口的次数包或开通按量后付费；邀测和未支持计费的接口，您可以在控制台提交工单申请提升限额",
        18 to "QPS超限额，免费额度并发限制为2QPS，开通按量后付费或购买次数包后并发限制为10QPS，如您需要更多的并发量，可以选择购买QPS叠加包；邀测和未支持计费的接口，您可以在控制台提交工单申请提升限额",
        19 to "请求总量超限额，已支持计费的接口，您可以在控制台文字识别服务选择购买相关接口的次数包或开通按量后付费；邀测和未支持计费的接口，您可以在控制台提交工单申请提升限额",

        100 to "无效的access_token参数，token拉取失败，您可以参考“Access Token获取”文档重新获取",
        110 to "access_token无效，token有效期为30天，请注意需要定期更换，也可以每次请求都拉取新token",
        111 to "access token过期，token有效期为30天，请注意需要定期更换，也可以每次请求都拉取新token",

        216100 to "请求中包含非法参数，请检查后重新尝试",
        216101 to "缺少必须的参数，请检查参数是否有遗漏",
        216102 to "请求了不支持的服务，请检查调用的url",
        216103 to "请求中某些参数过长，请检查后重新尝试",
        216110 to "appid不存在，请重新核对信息是否为后台应用列表中的appid",

        216200 to "图片为空，请检查后重新尝试",
        216201 to "上传的图片格式错误，现阶段我们支持的图片格式为：PNG、JPG、JPEG、BMP，请进行转码或更换图片",
        216202 to "上传的图片大小错误，现阶段我们支持的图片大小为：base64编码后小于4M，分辨率不高于4096*4096，请重新上传图片",
        216203 to "上传的包体积过大，现阶段不支持 10M 或以上的数据包",

        216630 to "识别错误，请再次请求，如果持续出现此类错误，请在控制台提交工单联系技术支持团队",
        216631 to "识别银行卡错误，出现此问题的原因一般为：您上传的图片非银行卡正面，上传了异形卡的图片、上传的银行卡正面图片不完整或模糊",
        216633 to "识别身份证错误，出现此问题的原因一般为：您上传了非身份证图片、上传的身份证图片不完整或模糊",
        216634 to "检测错误，请再次请求，如果持续出现此类错误，请在控制台提交工单联系技术支持团队",

        282000 to "服务器内部错误，如果您使用的是高精度接口，报这个错误码的原因可能是您上传的图片中文字过多，识别超时导致的，建议您对图片进行切割后再识别，其他情况请再次请求， 如果持续出现此类错误，请在控制台提交工单联系技术支持团队",
        282003 to "请求参数缺失",
        282005 to "处理批量任务时发生部分或全部错误，请根据具体错误码排查",
        282006 to "批量任务处理数量超出限制，请将任务数量减少到10或10以下",

        282100 to "图片压缩转码错误",
        282102 to "未检测到图片中识别目标，请确保图片中包含对应卡证票据，出现此问题的原因一般为：您上传了非卡证图片、图片不完整或模糊",
        282103 to "图片目标识别错误，请确保图片中包含对应卡证票据，出现此问题的原因一般为：您上传了非卡证图片、图片不完整或模糊",
        282110 to "URL参数不存在，请核对URL后再次提交",
        282111 to "URL格式非法，请检查url格式是否符合相应接口的入参要求",
        282112 to "url下载超时，请检查url对应的图床/图片无法下载或链路状况不好，或图片大小大于3M，或图片存在防盗链，您可以重新尝试一下，如果多次尝试后仍不行，建议更换图片地址",
        282113 to "URL返回无效参数",
        282114 to "URL长度超过1024字节或为0",

        282808 to "request id  不存在",
        282809 to "返回结果请求错误（不属于excel或json）",
        282810 to "图像识别错误",
    )

    /**
     * Keyed by the exact error_description text of an invalid_client token error. Any other
     * description gets the generic authentication-failure message.
     */
    private val tokenErrorDescMap = mapOf(
        "unknown client id" to "API Key不正确",
        "Client authentication failed" to "Secret Key不正确",
    )

    /**
     * Reports through result exactly once: either synchronously for a missing image or token, or
     * later from the response or error handler. An empty string goes with success.
     */
    fun scan(base64Str: String?, result: (Boolean, String) -> Unit) {
        if (base64Str.isNullOrEmpty()) {
            result.invoke(false, "图片转Base64失败")
            return
        }

        // Runs before any request is built, ahead of the owner binding used below.
        checkLifecycleOwner()
        if (mAccessToken.isEmpty()) {
            result.invoke(false, "名片识别Token为空")
            return
        }

        // Assembly is disabled so RxHttp's shared request parameters are not added. The body
        // carries only the image and the token.
        RxHttp.postForm("${Url.OCR_URL}/rest/2.0/ocr/v1/business_card")
            .setAssemblyEnabled(false)
            .setHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Platform", "0")
            .add("image", base64Str)
            .add("access_token", mAccessToken)
            .asString()
            .to(RxLife.toMain(owner))
            .subscribe({
                val resultObject = JSON.parseObject(it)
                val errno = resultObject.getString("errno")
                val errorCode = resultObject.getString("error_code") ?: ""
                // Failure is decided by whether error_code is present; errno is read but does not
                // affect the outcome.
                if (errorCode.isNotEmpty()) {
                    val message = mCodeDescMap[errorCode.toInt()] ?: "名片识别失败"
                    // Codes 100, 110 and 111 mean the token is bad. The token is cleared in memory
                    // and in preferences so the next scan cannot reuse it, and a new one is
                    // fetched in the background. The caller still gets a failure right away and
                    // must resubmit; a snackbar says when the new token is ready.
                    if (errorCode == "100" || errorCode == "110" || errorCode == "111") {
                        //token失效，弹自动重试提示，自动尝试获取token
                        mAccessToken = ""
                        SPUtils.get().setString("baidu_access_token", "")
                        queryAccessToken { ret, msg ->
                            if (msg.isNotEmpty()) showSnackbar(msg) else showSnackbar("Token获取成功，请重新提交")
                        }
                        result.invoke(false, "正在获取token，请在2s后重试")
                    } else result.invoke(false, message)
                } else {
                    scanResult = JSON.parseObject(it, CustomerScanResult::class.java)
                    result.invoke(true, "")
                }

                // Logs the raw response body for both success and error replies.
                Log.d("CardScanResult", it)
            }, {
                // Handles transport or HTTP failures. An empty processed message becomes the
                // generic request-failed text.
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) result(false, msg) else result(false, "请求失败")
                }
            })
    }

    /**
     * Fetches a token with the client-credentials grant. On success it stores the token in
     * preferences and mAccessToken before calling result(true, ""). scan calls this itself after a
     * token error, and callers may also call it directly.
     */
    fun queryAccessToken(result: (Boolean, String) -> Unit) {
        checkLifecycleOwner()

        RxHttp.postForm("${Url.OCR_URL}/oauth/2.0/token")
            .setAssemblyEnabled(false)
            .addHeader("Platform", "0")
            .add("grant_type", "client_credentials")
            .add("client_id", "YOUR_API_KEY")
            .add("client_secret", "YOUR_SECRET_KEY")
            .asString()
            .to(RxLife.toMain(owner))
            .subscribe({
                val jsonObject = JSON.parseObject(it)
                val accessToken = jsonObject.getString("access_token") ?: ""
                // An empty or missing access_token counts as failure even when the HTTP call
                // succeeded.
                if (accessToken.isNotEmpty()) {
                    SPUtils.get().setString("baidu_access_token", accessToken)
                    mAccessToken = accessToken
                    result(true, "")
                } else {
                    // Only invalid_client errors are mapped through tokenErrorDescMap; every other
                    // error shape gets the generic authentication-failure text.
                    if ("invalid_client" == jsonObject.getString("error")) {
                        val error_description = jsonObject.getString("error_description")
                        val message = tokenErrorDescMap[error_description] ?: "名片识别鉴权失败"
                        result(false, message)
                    } else result(false, "名片识别鉴权失败")
                }
            }, {
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) result(false, msg) else result(false, "名片识别鉴权失败")
                }
            })
    }

    /**
     * Opens a picker that allows a single JPEG, PNG or BMP image. The picked image comes back to
     * the activity's result callback under requestCode.
     */
    fun chooseImage(context: Activity, requestCode: Int) {
        val screenSize: IntArray = ScreenUtils.getScreenSize(context)
        // The grid cell target is a quarter of the screen width, so a 1080 px wide screen gives
        // 270.
        val selectIconWidth = screenSize[0] / 4.0f
        Matisse.from(context)
            .choose(setOf(MimeType.JPEG, MimeType.PNG, MimeType.BMP))
            .countable(true)
            .maxSelectable(1) // 选择图片的数量
            .gridExpectedSize(selectIconWidth.toInt()) // 网格大小必须大于此大小
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 横、竖显示
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(requestCode)
    }


    /**
     * Converts the Surface rotation constant into degrees. Any unexpected value is treated as 0.
     */
    fun getDisplayRotation(activity: Activity): Int {
        return when (val rotation = activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    /**
     * 设置相机预览方向
     */
    fun setCameraDisplayOrientation(activity: Activity, cameraId: String, camera: Camera) {
        val info: Camera.CameraInfo = Camera.CameraInfo()
        // cameraId must hold an integer camera index, because toInt throws on any other text.
        Camera.getCameraInfo(cameraId.toInt(), info)
        // 已经是角度值
        val degrees = getDisplayRotation(activity)
        var result: Int
        // With a front camera, orientation 270 and display 90: (270+90)%360 = 0, then (360-0)%360
        // = 0. The second step reverses the direction to undo the mirrored preview.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360 // compensate the mirror
        } else {  // back-facing
            // With a back camera at orientation 90: display 0 gives (90-0+360)%360 = 90, and
            // display 90 gives 0. Adding 360 keeps the result non-negative.
            result = (info.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(result)
    }

    /**
     * 请求权限
     */
    fun requestPermissions(
        context: FragmentActivity,
        result: (String) -> Unit
    ) {
        // result("") means the camera may be used; a non-empty string is the refusal message. If
        // the dialog is cancelled, result is never called.
        val isGranted = PermissionX.isGranted(context, Manifest.permission.CAMERA)
        if (!isGranted) {
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage("请在授予相机权限后进行拍摄")
                .setLeftButton("取消", null)
                .setRightButton("去授权") {
                    // The system request is made only after the user taps the dialog's confirm
                    // button, so the prompt explains the need first.
                    PermissionX.init(context)
                        .permissions(Manifest.permission.CAMERA)
                        .request { allGranted: Boolean, _: List<String?>?, _: List<String?>? ->
                            if (allGranted) {
                                result("")
                            } else {
                                result("部分权限被禁止,您可在【设置】-【应用管理】中进行手动设置")
                            }
                        }
                }.showPopupWindow()
        } else {
            result("")
        }
    }



}

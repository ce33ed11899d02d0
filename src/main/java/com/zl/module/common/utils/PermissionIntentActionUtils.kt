/*
 * Places a phone call only when CALL_PHONE is held. If the permission is missing, a SimpleDialog
 * explains why, and its confirm button runs the PermissionX request; otherwise the call intent
 * starts at once. In both paths, success fires just before the dial activity starts, and error
 * gets a message only when the request is denied.
 */
package com.zl.module.common.utils

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.IntentUtils
import com.permissionx.guolindev.PermissionX
import com.zl.module.common.dialog.SimpleDialog

/**
 * @description 权限意图动作工具类
 */
object PermissionIntentActionUtils {
    /**
     * 拨打电话
     * @param context 上下文
     * @param success 成功回调
     * @param error 失败回调
     */
    fun call(phoneNumber: String, context: FragmentActivity, success:()->Unit, error:(msg:String)->Unit){
        if (!PermissionX.isGranted(context, android.Manifest.permission.CALL_PHONE)) {
            // Cancelling the dialog calls neither callback, since its left button has no action.
            SimpleDialog(context)
                .setTitle("提醒")
                .setMessage("需要授予呼叫权限才能呼叫")
                .setLeftButton("取消", null)
                .setRightButton("去授权") {
                    PermissionX.init(context)
                        .permissions(android.Manifest.permission.CALL_PHONE)
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                // This uses the same order as the already-granted branch: success
                                // first, then the dial intent.
                                success.invoke()
                                context.startActivity(IntentUtils.getCallIntent(phoneNumber))
                            } else {
                                error.invoke("您没有授予电话权限，无法呼叫")
                            }
                        }
                }.showPopupWindow()
        }else{
            success.invoke()
            context.startActivity(IntentUtils.getCallIntent(phoneNumber))
        }
    }
}

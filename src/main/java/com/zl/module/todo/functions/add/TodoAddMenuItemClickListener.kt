/*
 * Handles taps on the attachment menu of the add screen. It closes the menu dialog, sends
 * logged-out users to login, and then starts the pick action for the tapped position through the
 * activity's view model.
 */
package com.zl.module.todo.functions.add

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.common.utils.AccountUtils

class TodoAddMenuItemClickListener(val activity: TodoAddActivity) : MultiItemTypeAdapter.OnItemClickListener {
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (activity.mMenuDialog != null && activity.mMenuDialog?.isShowing == true) {
            activity.mMenuDialog?.dismiss()
        }
        // The login check runs after the dismissal, so the menu closes even when no pick starts.
        if (!AccountUtils.isLogin()) {
            AccountUtils.toLogin()
            return
        }
        // Positions follow the menu order: 0 is a local file, 1 a cloud file, 2 the album and 3
        // the camera. Any other position does nothing.
        when (position) {
            0 ->//文件
                activity.mViewModel.chooseFile(activity as Context)
            1 ->//云文件
                activity.mViewModel.chooseCloudFile(activity as Context, activity.mViewModel.cloudFileCode)
            2 ->//相册
                activity.mViewModel.chooseImageAndVideo(activity as Activity, activity.mViewModel.attachmentVideoOrImage)
            // The camera opens only through a permission request, whose callback receives this
            // listener.
            3 ->//相机
                activity.mViewModel.requestPermissions(activity as FragmentActivity, "授予相机权限以进行拍照", Manifest.permission.CAMERA, CameraPermissionCallback(this))
        }
    }

    /**
     * Returning true consumes long presses, so they trigger nothing.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return true
    }
}

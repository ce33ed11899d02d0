package com.zl.module.todo.functions.add

/**
 * Runs once the camera permission is granted from the attachment menu: opens the camera with the
 * view model's camera request code.
 */
class CameraPermissionCallback(val listener: TodoAddMenuItemClickListener) : () -> Unit {
    override fun invoke() {
        // Reads the activity through the listener at call time, not when the callback was built.
        listener.activity.mViewModel.openCamera(listener.activity, listener.activity.mViewModel.cameraCode)
    }
}

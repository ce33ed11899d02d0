/*
 * Empty view model that carries the image viewer's snackbar messages.
 */
package com.zl.module.common.functions.imageviewer

import com.zl.module.common.base.BaseViewModel

class ImageViewerViewModel : BaseViewModel() {
}

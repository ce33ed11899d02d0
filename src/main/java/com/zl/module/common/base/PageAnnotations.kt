package com.zl.module.common.base

import android.view.View
import androidx.annotation.IntDef
import com.zl.module.common.constant.PageType as PageTypes

/** The page states of com.zl.module.common.constant.PageType. */
@IntDef(PageTypes.TYPE_NORMAL, PageTypes.TYPE_LOADING, PageTypes.TYPE_SUCCESS, PageTypes.TYPE_FAIL, PageTypes.TYPE_EXCEPTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PageType

/** A view's visibility. */
@IntDef(View.VISIBLE, View.INVISIBLE, View.GONE)
@Retention(AnnotationRetention.SOURCE)
annotation class ViewStatus

/*
 * Base for dynamic form widgets: the constructor inflates the subclass's layout and wraps its
 * txtLabel view in a FormLabelDelegate, and getView hands that view out. Config, ability and label
 * delegate are held here for subclasses to read. Once lifecycleObserver is added to a Lifecycle,
 * ON_CREATE runs onCreated and ON_DESTROY runs onDestroyed and then drops the ability; the other
 * events only log. clear, restore and save do nothing unless overridden.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zl.module.common.R
import com.zl.module.common.widget.dynamic.FormLifecycle
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.common.widget.dynamic.type.ability.IAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormLabelDelegate

abstract class BaseForm(val context: Context) : IForm, FormLifecycle {

    var config: WidgetConfig<*>? = null
        /**
         * The JVM names keep these accessors from clashing with the explicit getConfig and
         * setConfig methods below, which would otherwise have the same signatures.
         */
        @JvmName("config") get
        @JvmName("assignConfig") set

    private var layout: View? = null

    val view: View
        /**
         * Named view on the JVM for the same reason, so this getter does not clash with getView.
         */
        @JvmName("view") get() = getView()

    protected var mAbility:IAbility?=null

    var mLabelDelegate: FormLabelDelegate?=null

    init {
        // This runs before any subclass property initializer, so getLayoutId must not rely on
        // subclass fields, while subclasses may already call getView in their own initializers.
        initLayout()
    }

    var lifecycleObserver: LifecycleObserver = object :LifecycleObserver{
        @OnLifecycleEvent(
            Lifecycle.Event.ON_CREATE
        )
        fun onCreate(){
            Log.i("BaseForm","${this@BaseForm.javaClass.simpleName}onCreate")
            onCreated()
        }

        @OnLifecycleEvent(
            Lifecycle.Event.ON_PAUSE
        )
        fun onPause(){
            Log.i("BaseForm","${this@BaseForm.javaClass.simpleName}onPause")
        }

        @OnLifecycleEvent(
            Lifecycle.Event.ON_RESUME
        )
        fun onResume(){
            Log.i("BaseForm","${this@BaseForm.javaClass.simpleName}onResume")
        }

        @OnLifecycleEvent(
            Lifecycle.Event.ON_START
        )
        fun onStart(){
            Log.i("BaseForm","${this@BaseForm.javaClass.simpleName}onStart")
        }

        @OnLifecycleEvent(
            Lifecycle.Event.ON_STOP
        )
        fun onStop(){
            Log.i("BaseForm","${this@BaseForm.javaClass.simpleName}onStop")
        }

        @OnLifecycleEvent(
            Lifecycle.Event.ON_DESTROY
        )
        fun onDestroy(){
            Log.i("BaseForm","${this@BaseForm.javaClass.simpleName}onDestroy")
            onDestroyed()
            mAbility = null
        }

        @OnLifecycleEvent(
            Lifecycle.Event.ON_ANY
        )
        fun onAny(){
            Log.i("BaseForm","${this@BaseForm.javaClass.simpleName}onAny")
        }
    }

    fun initLayout(){
        // The view is inflated with no parent, so the XML root's layout parameters are ignored
        // until it is added to a container, and the layout must contain R.id.txtLabel.
        layout = LayoutInflater.from(context).inflate(getLayoutId(), null)
        mLabelDelegate= FormLabelDelegate(layout!!.findViewById<TextView>(R.id.txtLabel))
    }

    fun hide() {
        layout?.visibility = View.GONE
    }

    fun show() {
        layout?.visibility = View.VISIBLE
    }

    abstract fun getLayoutId(): Int

    fun markAsDelete(isDelete:Boolean){
        // Does nothing while no config is assigned.
        getConfig()?.apply {
            this.isMarkDelete=isDelete
        }
    }

    override fun getView(): View {
        // Inflates on demand if layout is still null, so the returned view is never null.
        if(layout==null){
          initLayout()
        }
        return layout!!
    }

    fun setConfig(config: WidgetConfig<*>) {
        this.config = config
    }

    override fun getConfig(): WidgetConfig<*>? {
        return config
    }

    /**
     * 能力准备
     */
    abstract fun prepareData()

    /**
     * 值初始化
     */
    abstract fun onValueInit()

    fun getFormLabelDelegate(): FormLabelDelegate? {
        return mLabelDelegate
    }

    /**
     * 清空记录
     */
    override fun clear() {

    }

    /**
     * 恢复记录
     */
    override fun restore() {

    }

    /**
     * 保存记录/缓存
     */
    override fun save() {

    }

    fun setAbility(ability:IAbility){
            mAbility=ability
    }

}

/*
 * A WebView that loads a bundled display page and drives it through JavaScript functions for
 * content, images and device metrics. Script calls made before the page is ready are retried every
 * 100 ms. Readiness only turns on when outside code calls setReady with the setup page URL. Touch
 * interception chooses whether the parent may take a drag: horizontal drags stay with the WebView,
 * vertical ones may go to the parent. During a pinch, the scale listener also keeps the parent
 * from intercepting.
 */
package com.zl.module.mail.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.core.view.ScaleGestureDetectorCompat

import com.blankj.utilcode.util.ScreenUtils
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class MailWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr){
    /**
     * Loaded in init, and it is the only URL that setReady accepts as ready. The comparison
     * ignores case.
     */
    private val SETUP_HTML = "file:///android_asset/detail/display.html"
    private val TAG = "MailWebView"
    /**
     * Gates exec and getHtml. It stays false until setReady receives SETUP_HTML and turns false
     * again for any other URL.
     */
    private var isReady = false
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var simpleOnScaleGestureListener: ScaleGestureDetector.SimpleOnScaleGestureListener

    /**
     * The touch-down position and the distance moved since then, used by onInterceptTouchEvent to
     * compare horizontal and vertical movement.
     */
    private var startx = 0f
    private var starty = 0f
    private var offsetx = 0f
    private var offsety = 0f

    fun onScreenOrientationChange(isLand: Boolean) {

    }

    init {
        simpleOnScaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
                // Stops the parent from intercepting while the pinch lasts; onScaleEnd releases
                // it.
                parent.requestDisallowInterceptTouchEvent(true)
                Log.d(TAG, "scaleDetector onScaleBegin() scaleFactor:${detector?.scaleFactor}")
                return super.onScaleBegin(detector)
            }

            override fun onScaleEnd(detector: ScaleGestureDetector?) {
                parent.requestDisallowInterceptTouchEvent(false)
                Log.d(TAG, "scaleDetector onScaleEnd() scaleFactor:${detector?.scaleFactor}")
                super.onScaleEnd(detector)
            }

            override fun onScale(detector: ScaleGestureDetector?): Boolean {
                Log.d(TAG, "scaleDetector onScale() scaleFactor:${detector?.scaleFactor}")
                val scale: Float? = detector?.scaleFactor
                return super.onScale(detector)
            }
        }
        scaleGestureDetector = ScaleGestureDetector(context, simpleOnScaleGestureListener)
        //设置加速缩放
        ScaleGestureDetectorCompat.setQuickScaleEnabled(scaleGestureDetector, true)

        loadUrl(SETUP_HTML)
        // Goes through exec, so it is queued until the page is ready rather than run against the
        // still-loading page.
        setDeviceInfo()
    }

    fun execJavascript(js: String, block: (Any) -> Unit) {
        evaluateJavascript(js) {
            block(it)
        }
    }

    fun loadJsFile(filename: String) {
        val opScript = "var newscript = document.createElement(\"script\");"
        // Builds a script element that points at the asset and appends it to body so the page
        // fetches and runs it. It uses loadUrl directly, so there is no ready check.
        val script = "${opScript}newscript.src=\"file:///android_asset/$filename\";"
        val js = "${script}document.body.appendChild(newscript);"
        loadUrl("javascript:$js")
    }

    fun loadHtml(html: String, type: String = "text/html; charset=UTF-8", encode: String = "UTF-8") {
        // Loaded with a base URL so the HTML is taken as it is, not URL-decoded ('#' and '%'
        // stay), in the given type and encoding.
        loadDataWithBaseURL(null, html, type, encode, null)
    }

    fun setHtml(contents: String?) {
        try {
            // The text is form URL-encoded, so spaces become '+', and quotes or newlines cannot
            // break the single-quoted JS literal. Null becomes an empty string.
            exec("javascript:setHtml('${URLEncoder.encode(contents ?: "", "UTF-8")}');")
        } catch (e: UnsupportedEncodingException) {
        }
        // When ready, exec has already run the script, so the height reset follows it.
        if (isReady) {
            resetWebViewHeight()
        }
    }

    fun setImageClickListener() {
        exec("javascript:setImageClickListener();")
    }

    fun getHtml(callback: ValueCallback<String>) {
        // Retries every 100 ms with no limit, so the callback fires only once the page is ready.
        if (isReady) {
            evaluateJavascript("javascript:getHtml();", callback)
        } else {
            postDelayed({
                getHtml(callback)
            }, 100)
        }
    }

    fun setDeviceInfo() {
        val density = context.resources.displayMetrics.density
        val scale = 0.9f
        // Density below 1 is raised to 1. The width is 90% of the screen width in pixels, for
        // example 1080 becomes 972.
        exec("javascript:setDeviceInfo('${if (density < 1) 1f else density}','${(ScreenUtils.getScreenWidth() * scale).toInt()}');")
    }

    fun setReady(url: String) {
        isReady = url.equals(SETUP_HTML, true)
    }

    protected fun exec(trigger: String) {
        if (isReady) {
            load(trigger)
        } else {
            postDelayed({
                exec(trigger)
            }, 100)
        }
    }

    private fun load(trigger: String) {
        // From KITKAT on, the trigger is evaluated in place. Older versions load it as a
        // javascript: URL, which works because every trigger begins with that prefix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(trigger, null)
        } else {
            loadUrl(trigger)
        }
    }

    @Throws(IOException::class)
    suspend fun getFromAssets(filename: String): String {
        var str: String?
        val bufferedReader = BufferedReader(InputStreamReader(resources.assets.open(filename)))
        str = bufferedReader.readLine()
        var result: String = ""
        while (str != null) {
            result += str
            str = bufferedReader.readLine()
        }
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // On down, the parent is shut out and the start point is stored. On move, a mostly
        // horizontal drag (dx 30, dy 10) keeps the parent out. When dy is greater than or equal to
        // dx, the parent may intercept for vertical scrolling.
        when (ev?.action) {
            // 按下
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                startx = ev?.x!!
                starty = ev?.y!!
            }

            // 移动
            MotionEvent.ACTION_MOVE -> {
                offsetx = Math.abs(ev?.x!! - startx)
                offsety = Math.abs(ev?.y!! - starty)
                if (offsetx > offsety) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    Log.e("MotionEvent", "屏蔽了父控件")
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                    Log.e("MotionEvent", "事件传递给父控件")
                }
            }
        }
        // Returns the superclass result, so the WebView's own interception is unchanged.
        return super.onInterceptTouchEvent(ev)
    }

    fun resetWebViewHeight() {
        this.invalidate()
        // The scroll back to the top is posted, so it runs after the invalidate and the current
        // message.
        post(object : Runnable {
            override fun run() {
                scrollTo(0, 0)
            }
        })
    }
}

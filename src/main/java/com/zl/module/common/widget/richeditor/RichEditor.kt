/*
 * Drives an editable HTML block inside a WebView by turning Kotlin calls into JavaScript calls on
 * the RE object that PAGE defines. Calls that change the page go through exec, which runs the
 * script at once after onPageFinished has set ready and otherwise queues it for that callback to
 * replay in call order. Changes flow back the other way: RE.changed calls the RichEditorBridge
 * interface, and Bridge posts the HTML to the listener on the UI thread.
 */
package com.zl.module.common.widget.richeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

/**
 * The mail body editor: a WebView holding one contenteditable block. Calls made before the page
 * has loaded wait and run once it has; every edit reports the block's HTML to the text change
 * listener.
 */
@SuppressLint("SetJavaScriptEnabled")
class RichEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle) :
    WebView(context, attrs, defStyleAttr) {

    interface OnTextChangeListener {
        fun onTextChange(text: String?)
    }

    /**
     * False until the first onPageFinished; while false, exec queues scripts instead of running
     * them.
     */
    private var ready = false
    private val pending = mutableListOf<String>()
    private var textChangeListener: OnTextChangeListener? = null

    init {
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // This name must equal the RichEditorBridge object that RE.changed calls inside PAGE, or
        // edits are never reported.
        addJavascriptInterface(Bridge(), "RichEditorBridge")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                ready = true
                pending.forEach { evaluateJavascript(it, null) }
                pending.clear()
            }
        }
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        textChangeListener = listener
    }

    /**
     * Null clears the block; RE.setHtml then reports the new HTML to the listener through
     * RE.changed.
     */
    fun setHtml(html: String?) = exec("RE.setHtml(${quote(html ?: "")});")

    /** Puts html into the block with id idName, adding that block at the end when there is none. */
    fun addHtml(idName: String?, html: String?) = exec("RE.addHtml(${quote(idName ?: "")}, ${quote(html ?: "")});")

    /** Inserts a picture at the caret, as wide as percent of the editor. */
    fun insertImage(url: String, alt: String, percent: Int) =
        exec("RE.insertImage(${quote(url)}, ${quote(alt)}, $percent);")

    /** Hands the page head's HTML (as a JSON string) to callback. */
    fun getHead(callback: ValueCallback<String>) {
        evaluateJavascript("document.head.innerHTML", callback)
    }

    /**
     * min-height lets the block grow past px as content is added; 300 gives minHeight 300px.
     */
    fun setEditorHeight(px: Int) = exec("RE.css('minHeight', '${px}px');")

    fun setEditorWidth(px: Int) = exec("RE.css('maxWidth', '${px}px');")

    fun setEditorFontSize(px: Int) = exec("RE.css('fontSize', '${px}px');")

    /**
     * Only red, green and blue reach the page, so alpha is dropped: 0xFF336699 gives
     * rgb(51,102,153).
     */
    fun setEditorFontColor(color: Int) =
        exec("RE.css('color', 'rgb(${Color.red(color)},${Color.green(color)},${Color.blue(color)})');")

    fun setPlaceholder(placeholder: String) = exec("RE.editor.setAttribute('placeholder', ${quote(placeholder)});")

    private fun exec(script: String) {
        if (ready) evaluateJavascript(script, null) else pending.add(script)
    }

    /**
     * JSONObject.quote wraps the text in double quotes and escapes quotes and backslashes, so the
     * text stays one JavaScript string literal inside the built script.
     */
    private fun quote(text: String) = JSONObject.quote(text)

    private inner class Bridge {
        @JavascriptInterface
        fun onTextChange(html: String?) {
            // JavaScript interface methods run on a WebView thread, not the UI thread, so the
            // listener call is posted to the view.
            post { textChangeListener?.onTextChange(html) }
        }
    }

    private companion object {
        /**
         * RE.setHtml, RE.addHtml and RE.insertImage call RE.changed themselves, besides the input
         * listener that reports typing; the :empty rule shows the placeholder attribute only while
         * the block holds nothing.
         */
        const val PAGE = """<!DOCTYPE html><html><head><meta name="viewport" content="width=device-width,user-scalable=no">
<style>#editor{outline:0;word-wrap:break-word}#editor:empty:before{content:attr(placeholder);color:#999}img{max-width:100%}</style>
</head><body style="margin:0"><div id="editor" contenteditable="true"></div><script>
var RE={editor:document.getElementById('editor')};
RE.changed=function(){RichEditorBridge.onTextChange(RE.editor.innerHTML);};
RE.editor.addEventListener('input',RE.changed);
RE.css=function(k,v){RE.editor.style[k]=v;};
RE.setHtml=function(h){RE.editor.innerHTML=h;RE.changed();};
RE.addHtml=function(id,h){var e=document.getElementById(id);if(!e){e=document.createElement('div');e.id=id;RE.editor.appendChild(e);}e.innerHTML=h;RE.changed();};
RE.insertImage=function(u,a,p){RE.editor.focus();var i=document.createElement('img');i.setAttribute('src',u);i.setAttribute('alt',a);i.style.width=p+'%';document.execCommand('insertHTML',false,i.outerHTML);RE.changed();};
</script></body></html>"""
    }
}

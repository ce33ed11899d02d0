/*
 * Finds the file name of a remote resource by sending a GET and reading the response. It uses the
 * Content-Disposition filename when that header has one, and otherwise the last path segment of
 * the connection's final URL. An empty url, a non-200 status or a URL or IO error all give an
 * empty string.
 */
package com.erp.imageviewer.tool

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

object ExtensionNameType {

    /**
     * 进过网址获取网络名字类型
     */
    fun getExtensionNameByUrl(url: String): String {
        if (url.isEmpty()) {
            return ""
        }
        var fileName = ""
        var name = ""
        try {
            val httpURLConnection = URL(url).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            if (httpURLConnection.responseCode == HttpURLConnection.HTTP_OK) {
                println("headers:" + httpURLConnection.headerFields.toString())
                println("file contentType:" + httpURLConnection.getHeaderField("Content-Type"))
                fileName = httpURLConnection.getHeaderField("Content-Disposition") ?: ""
                if (fileName.contains("filename=")) {
                    // Everything after "filename=" is URL-decoded and then its quotes are
                    // stripped, so filename="a%20b.rar" becomes a b.rar.
                    fileName = fileName.substring(fileName.indexOf("filename=") + "filename=".length)
                    name = URLDecoder.decode(fileName, "UTF-8")
                    fileName = name.replace("\"", "") //如：00aa密码.rar
                } else {
                    val urlNet = httpURLConnection.url
                    println("file URL:$urlNet")
                    fileName = urlNet.file //如：/File/ServiceFile/05/2017102414400630640.zip
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1) //如：2017102414400630640.zip
                }
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Stays empty unless a 200 response set it above.
        return fileName
    }
}

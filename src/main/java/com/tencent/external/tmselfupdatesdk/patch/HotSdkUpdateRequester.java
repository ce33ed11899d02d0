/*
 * Sends a hot-SDK update request and turns the network result into one UpdateCallback call.
 * sendUpdateRequest fills the request head with SDK identity values and sends the encoded bytes
 * through NetworkEngine.sendRequest. NetworkEngine then calls onFinish, which decodes the outer
 * Response and then its body. The callback must be set with setCallback before the response
 * arrives, or the result is dropped silently.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import com.qq.taf.jce.JceStruct;
import com.tencent.external.tmassistantbase.common.JceCodec;
import com.tencent.external.tmassistantbase.jce.GetHotSdkUpdateRequest;
import com.tencent.external.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.external.tmassistantbase.jce.Request;
import com.tencent.external.tmassistantbase.jce.Response;
import com.tencent.external.tmassistantbase.network.NetworkEngine;
import com.tencent.external.tmassistantbase.util.LogUtil;

public class HotSdkUpdateRequester extends NetworkEngine
{
  private UpdateCallback listener;

  public void sendUpdateRequest(PatchInfo patchInfo)
  {
    GetHotSdkUpdateRequest updateRequest = new GetHotSdkUpdateRequest();

    Request request = JceCodec.buildRequest(updateRequest);

    // Built-in identity values are used when there is no usable patch. For example, a patchInfo
    // whose exceptionOccurred is true sends the built-in name and version codes even if its
    // sdkName is set.
    if ((patchInfo == null) || (patchInfo.exceptionOccurred) || (patchInfo.rolledBack))
    {
      request.head.sdkInfo.name = "selfUpdate-jce-external";
      request.head.sdkInfo.versionName = "3.0.5";
      request.head.sdkInfo.versionCode = 3050;
      request.head.sdkInfo.builderNum = String.valueOf(78);
    }
    else
    {
      // Otherwise the loaded patch reports its own name, version and build number.
      request.head.sdkInfo.name = patchInfo.sdkName;
      request.head.sdkInfo.versionName = patchInfo.sdkVersionName;
      request.head.sdkInfo.versionCode = patchInfo.sdkVersionCode;
      request.head.sdkInfo.builderNum = String.valueOf(patchInfo.sdkBuildNo);
    }
    LogUtil.info("GetHotSdkUpdate", "发送更新请求：\n" + "name:" + request.head.sdkInfo.name + "\n" + "versionName:" + request.head.sdkInfo.versionName + "\n" + "versionCode:" + request.head.sdkInfo.versionCode + "\n" + "buildNum:" + request.head.sdkInfo.builderNum);

    sendRequest(JceCodec.encodeRequest(request));
  }
  @Override
  protected void onFinish(byte[] requestData, byte[] responseData, int errorCode)
  {
    Response resp;
    JceStruct jceResponse;

    LogUtil.info("GetHotSdkUpdate", "GetHotSdkUpdateEngine onFinish enter. errorCode=" + errorCode);
    // A network error code passes through to onError unchanged. A null response with code 0 also
    // takes this branch and reports 0.
    if ((responseData != null) && (errorCode == 0))
    {
      // First the outer Response is decoded. If it or its body is null, -10087 is reported.
      resp = JceCodec.decodeResponse(responseData);
      if ((resp != null) && (resp.body != null))
      {
        LogUtil.info("GetHotSdkUpdate", "jceResp.body.length=" + resp.body.length);
        // Then the body is decoded as GetHotSdkUpdateResponse. If that fails or gives another
        // type, -10086 is reported.
        jceResponse = JceCodec.decodeBody(resp.body, GetHotSdkUpdateResponse.class);
        if ((jceResponse != null) && ((jceResponse instanceof GetHotSdkUpdateResponse)))
        {
          // Each path calls at most one callback method, and none when no callback is set.
          if (this.listener != null)
            this.listener.onResponse((GetHotSdkUpdateResponse)jceResponse);
        }
        else
        {
          LogUtil.error("GetHotSdkUpdate", "GetHotSdkUpdateEngine. unpageageJceResponse error! jceResponse is null!");
          if (this.listener != null)
            this.listener.onError(-10086);
        }
      }
      else
      {
        if (this.listener != null)
          this.listener.onError(-10087);

        LogUtil.error("GetHotSdkUpdate", "GetHotSdkUpdateEngine. unpackPackage error! jceResp is null!");
      }
    }
    else
    {
      LogUtil.error("GetHotSdkUpdate", "onFinished errorCode = " + errorCode + " response = " + responseData);
      if (this.listener != null)
        this.listener.onError(errorCode);
    }
  }

  public void setCallback(UpdateCallback callback)
  {
    this.listener = callback;
  }
}

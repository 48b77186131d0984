/*
 * A contract for a device client of an IoT service: an init call with a service URL and device
 * info, then heartbeat, status, data and config exchanges. Each method returns void and reports
 * back through an ILinkIotRequestListener typed to its own result class. That listener carries
 * either the result or an error code and message.
 */
package com.brirafen.dynetlib.iot.inter;

import com.brirafen.dynetlib.bean.request.DeviceInfo;
import com.brirafen.dynetlib.bean.request.IotGetConfig;
import com.brirafen.dynetlib.bean.request.IotHeart;
import com.brirafen.dynetlib.bean.request.IotSetConfig;
import com.brirafen.dynetlib.bean.request.IotSetData;
import com.brirafen.dynetlib.bean.request.IotStatus;
import com.brirafen.dynetlib.bean.result.IotBaseResult;
import com.brirafen.dynetlib.bean.result.IotGetConfigResult;
import com.brirafen.dynetlib.bean.result.IotGetDataResult;
import com.brirafen.dynetlib.bean.result.IotHeartResult;
import com.brirafen.dynetlib.bean.result.IotInitResult;

public interface IBaseDevice {

  /**
   * autoLogin is passed in alongside the device info, and the outcome arrives as an IotInitResult.
   */
  void init(String url, DeviceInfo deviceInfo, boolean autoLogin, ILinkIotRequestListener<IotInitResult> iLinkRequestListener);

  void iotHeart(IotHeart iotHeart, ILinkIotRequestListener<IotHeartResult> iLinkRequestListener);

  void iotStatus(IotStatus iotStatus, ILinkIotRequestListener<IotBaseResult> iLinkRequestListener);

  void iotGetData(ILinkIotRequestListener<IotGetDataResult> iLinkRequestListener);

  void iotSetData(IotSetData iLinkAckData,ILinkIotRequestListener<IotBaseResult> iLinkRequestListener);

  void iotGetConfig(IotGetConfig iotGetConfig,ILinkIotRequestListener<IotGetConfigResult> iLinkRequestListener);

  void iotSetConfig(IotSetConfig setconfig,ILinkIotRequestListener<IotBaseResult> iLinkRequestListener);

}

package com.brirafen.dynetlib.bean.result

/**
 * Reply of an IoT-link request (IotGetConfigResult); no field of it is read by the app.
 */
class IotGetConfigResult

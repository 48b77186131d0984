package com.brirafen.ocr.bean

import region.ScanRect

//预览信息
class PreviewInfo(
    //预览宽
    var preWidth: Int,
    //预览高
    var preHeight: Int,
    //预览旋转角度
    var preDegrees: Int,
    //扫描枪区域
    var findViewRect: ScanRect
)

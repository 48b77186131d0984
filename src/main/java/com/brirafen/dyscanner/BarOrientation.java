package com.brirafen.dyscanner;

/**
 * 条码方向: 扫描时只接受该方向 (偏差 15 度内) 的条码, None 不限。
 */
public enum BarOrientation {
    None,
    Horizontal,
    Vertical
}

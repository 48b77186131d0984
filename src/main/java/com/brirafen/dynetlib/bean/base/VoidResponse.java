package com.brirafen.dynetlib.bean.base;

/**
 * 没有数据的返回, 用来代替 null
 */
public class VoidResponse {
}

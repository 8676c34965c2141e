package com.caltavan.mylibrary.common.bean;

/**
 * 网络请求返回数据的基类（DefaultObserver的泛型上界）
 */
public class BasicResponse {
}

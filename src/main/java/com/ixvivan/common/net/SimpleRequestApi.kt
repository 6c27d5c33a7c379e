package com.ixvivan.common.net

/**
 * 通用请求接口，与 XHApi 分开注册。
 */
interface SimpleRequestApi

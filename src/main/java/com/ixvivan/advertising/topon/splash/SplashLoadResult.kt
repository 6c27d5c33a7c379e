package com.ixvivan.advertising.topon.splash

/**
 * 开屏广告加载阶段结果。
 * - 成功：得到可展示的 CSJSplashAd；
 * - 失败：得到 code + message。
 */
interface SplashLoadResult

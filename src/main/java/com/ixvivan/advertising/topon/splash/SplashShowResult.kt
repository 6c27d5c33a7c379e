package com.ixvivan.advertising.topon.splash

/**
 * 开屏广告展示阶段结果。
 */
interface SplashShowResult

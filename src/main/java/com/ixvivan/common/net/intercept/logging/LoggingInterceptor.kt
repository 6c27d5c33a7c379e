/*
 * Holds only the nested Level enum, whose sole constant is BASIC.
 */
package com.ixvivan.common.net.intercept.logging

/**
 * 网络日志配置：日志级别
 */
class LoggingInterceptor {
    enum class Level {
        BASIC
    }
}

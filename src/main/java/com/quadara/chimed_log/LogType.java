/*
 * Log categories; value() returns the constant's name, such as "ADS".
 */
package com.quadara.chimed_log;

/**
 * 日志类型
 */
public enum LogType {
    GENERAL,
    ADS;

    public String value() {
        return name();
    }
}

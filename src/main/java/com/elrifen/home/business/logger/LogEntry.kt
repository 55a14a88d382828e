/*
 * One log line: the message, the device id, the device type and the device model. LogBuffer keeps
 * entries as JSON lines, and LogSender uploads them as keep-alive reports.
 */
package com.elrifen.home.business.logger

data class LogEntry(val value1: String, val value2: String, val value3: String, val logTag: String)

/*
 * Runs one step of joining and checking the SoftAP network, chosen by step, and reports through
 * softAP with nextStep, retryStep or onStepFailed. Step 0 compares the current SSID with apSsid
 * and, when they differ, asks the system to join the open AP network in the way the SDK level
 * allows. Every other step checks the SSH link by sending a netstat query, unless the device's
 * ports let it skip the check.
 */
package com.elrifen.home.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.model.AlfredError
import com.elrifen.home.util.softap.SoftAPTaskMaster

class SoftApSsidTask(
    val softAP: SoftAPUtils,
    val step: Int
) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                if (softAP.retryCount >= 3) {
                    softAP.error("Try to enable Wi-Fi network too much times!")
                    softAP.onStepFailed(AlfredError.REQUEST_FAILED)
                } else {
                    // Check SSID
                    softAP.trace("Checking current SSID ...")
                    val currentSsid = WifiUtils.getCurrentSsid()

                    softAP.trace("Current Wi-Fi network with SSID \"$currentSsid\"")
                    // Kotlin == compares the strings by value and is null-safe, so an unknown
                    // current SSID simply takes the join branch.
                    if (softAP.apSsid == currentSsid) {
                        softAP.trace("SoftAP Wi-Fi network is enabled")
                        softAP.nextStep(0)
                    } else {
                        softAP.trace("Try to enable Wi-Fi network with SSID \"${softAP.apSsid}\" ...")

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            softAP.trace("Try to enable wifi network in Android Q way ...")

                            // From Android Q on, requestWifiNetwork runs only with WRITE_SETTINGS
                            // granted; otherwise the system write-settings page for this package
                            // is opened, with no retry scheduled here.
                            val permission = Settings.System.canWrite(softAP.getContext())
                            if (permission) {
                                softAP.trace("Has WRITE_SETTINGS permission")
                                softAP.requestWifiNetwork()
                            } else {
                                softAP.warn("Not has WRITE_SETTINGS permission!")

                                val launcher = softAP.writeSettingLauncher
                                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                intent.data = Uri.parse("package:" + softAP.getContext().packageName)
                                launcher.launch(intent)
                            }
                        } else {
                            val tick5Seconds = 5000L
                            val tick1Second = 1000L
                            // The network is joined as open, without a password; a successful
                            // request waits 5000 ms before the SSID is checked again, a failed one
                            // only 1000 ms.
                            val delay = if (WifiUtils.connectWifi(softAP.apSsid, WifiUtils.WifiCipherType.WIFICIPHER_NOPASS)) {
                                softAP.trace("Request enable network success, will check SSID after a few moments ...")
                                tick5Seconds
                            } else {
                                softAP.warn("Request enable network failed! We will retry after a few moments ...")
                                tick1Second
                            }

                            softAP.retryStep(delay)
                        }
                    }
                }
            }

            else -> {
                if (softAP.tcpPort == 28602 || softAP.udpPort == 58602) {
                    // Skip this step
                    softAP.trace("Device is support TLV format packet, we think it's OK, skip!")
                    softAP.nextStep(0)
                } else {
                    // Check SSH connection
                    if (softAP.sshController.isConnected) {
                        // The escaped \$4 reaches the shell as awk's fourth column, so the command
                        // lists the local addresses of listening sockets whose line mentions netm.
                        val text = MiscUtils.formatWithLocale("netstat -npl | grep netm | awk '{print \$4}'")
                        softAP.debug(text)
                        // The answer is not awaited here; this step ends once the request is sent.
                        SoftAPTaskMaster.sendRequest(softAP, ISoftAPMaster.Channel.ssh, "ssh-check-netstat", text, 10000L, 16)
                    } else {
                        softAP.warn("SSH connection is not alive!")

                        // Without SSH, the step passes if both ports are positive and fails with
                        // CONNECTION_CREATE_FAILED otherwise, the same fallback as the Wi-Fi
                        // task's SSH step.
                        if (softAP.tcpPort > 0 && softAP.udpPort > 0) {
                            // Skip this step
                            softAP.nextStep(0)
                        } else {
                            softAP.onStepFailed(AlfredError.CONNECTION_CREATE_FAILED)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Runs one step of the SoftAP setup chosen by step and reports back through softAP with nextStep,
 * retryStep or onStepFailed. Step 0 makes sure Wi-Fi is on, step 1 ensures an SSH connection to
 * the access point unless the device's ports allow skipping it, and any other step hands off to
 * SoftApConnectedTask on the main task runner. Both numbered steps give up once
 * softAP.retryCount reaches 3.
 */
package com.elrifen.home.util

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import com.elrifen.home.model.AlfredError

class SoftApWifiTask(
    val softAP: SoftAPUtils,
    val step: Int
) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                if (softAP.retryCount >= 3) {
                    softAP.error("Try to enable Wi-Fi too much times!")
                    softAP.onStepFailed(AlfredError.REQUEST_FAILED)
                } else {
                    // Check Wi-Fi state
                    softAP.trace("Checking Wi-Fi state ...")

                    var enabled = false
                    // Any error while reading the state counts as disabled, which leads to another
                    // enable attempt.
                    try {
                        val wifi = WifiUtils.getWifiManager()
                        if (wifi != null) {
                            enabled = (wifi.wifiState == WifiManager.WIFI_STATE_ENABLED)
                        }
                    } catch (ex: Exception) {
                        enabled = false
                    }

                    if (enabled) {
                        softAP.trace("Current Wi-Fi is enabled")
                        softAP.nextStep(0)
                    } else {
                        softAP.trace("Current Wi-Fi is disabled, try to enable, will check again after a few moments ...")

                        // From Android Q on, apps can no longer switch Wi-Fi themselves, so the
                        // user is sent to the Wi-Fi settings screen and no retry is scheduled
                        // here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Android Q
                            softAP.wifiPanelLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                        } else {
                            try {
                                val wifi = WifiUtils.getWifiManager()
                                // Errors from the enable request are ignored; the state check
                                // after the 1000 ms retry decides the outcome.
                                wifi?.isWifiEnabled = true
                            } catch (ex: Exception) {
                                // Just ignore
                            }
                            softAP.retryStep(1000)
                        }
                    }
                }
            }

            1 -> {
                // Either port value matching the TLV pair, as the trace message states, skips the
                // SSH step entirely.
                if (softAP.tcpPort == 28602 || softAP.udpPort == 58602) {
                    // Skip this step
                    softAP.trace("Device is support TLV format packet, we think it's OK, skip!")
                    softAP.nextStep(0)
                } else if (softAP.retryCount >= 3) {
                    softAP.warn("Try to create AP ssh too much times!")
                    // After three attempts the step still passes when both tcpPort and udpPort are
                    // positive, and fails with CONNECTION_CREATE_FAILED otherwise.
                    if (softAP.tcpPort > 0 && softAP.udpPort > 0) {
                        // Skip this step
                        softAP.nextStep(0)
                    } else {
                        softAP.onStepFailed(AlfredError.CONNECTION_CREATE_FAILED)
                    }
                } else {
                    softAP.trace("Creating AP SSH connection ...")

                    // Create Connection
                    val ssh = softAP.sshController
                    if (ssh.isConnected) {
                        softAP.trace("Current ssh connection is alive")
                        softAP.nextStep(0)
                    } else {
                        if (softAP.sshPort == 0 || softAP.sshUser.isNullOrEmpty()) {
                            softAP.warn("Illegal ssh arguments!")
                            if (softAP.tcpPort > 0 && softAP.udpPort > 0) {
                                // Skip this step
                                softAP.nextStep(0)
                            } else {
                                softAP.onStepFailed(AlfredError.CONNECTION_CREATE_FAILED)
                            }
                        } else {
                            // softAP is set as listener before connect, so the connection outcome
                            // reaches it through the listener rather than through a call made
                            // here.
                            ssh.commandCallback = softAP
                            ssh.connect(softAP.sshPort, softAP.apHost, softAP.sshUser, softAP.sshPassword)
                        }
                    }
                }
            }

            else -> {
                softAP.runTaskMain(block = SoftApConnectedTask(softAP))
            }
        }
    }
}

/*
 * Runs a camera QR scan that identifies a bridge to add and records what it finds in the shared
 * view model. onMyCreateView checks that every view of the layout is present, then onMyViewCreated
 * starts the scan-line animation, wires the clicks and creates the timer and beeper before running
 * a camera permission check. The camera is started only when both `cameraResumed` and `hasSurface`
 * are true, and whichever of onMyResume or surfaceCreated sees both flags set is the one that opens
 * it. A decoded result closes the camera first, then either stores the device fields and moves on
 * or shows a dialog with the raw text.
 */
package com.elrifen.home.ui.add.bridge

import androidx.navigation.fragment.NavHostFragment
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import callback.LoadingTimeoutTask
import camera.CameraManager
import app.capture.BeepManager
import app.capture.CaptureCallback
import app.capture.InactivityTimer
import com.elrifen.home.base.ActivityTrackingApplication
import com.elrifen.home.business.zxing.CaptureActivityHandler
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.PairType
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.PermissionChecker
import com.google.zxing.Result
import com.philips.home.R
import app.databinding.AddBridgeQrScannerBinding
import app.device.GatewayFrames
import app.alfred.ui.NotifyDialogWrapper
import app.init.ClickRouterSecondary
import app.ui.view.AppHelper
import java.io.IOException

class AddBridgeQRCodeScannerFragment : AddBridgeFragment(), SurfaceHolder.Callback, CaptureCallback {
    lateinit var binding: AddBridgeQrScannerBinding
    /**
     * Decode handler, created in initCamera2 and quit and cleared in closeCamera, so it is null
     * whenever the camera is closed.
     */
    private var captureHandler: CaptureActivityHandler? = null
    /**
     * Crop frame in camera-resolution pixels, set by calculateCropRect; it stays null until a
     * camera resolution is known.
     */
    private var cropRect: Rect? = null
    /**
     * Tracks whether the preview surface currently exists, so surface callbacks are registered at
     * most once and the camera opens only on a live surface.
     */
    private var hasSurface = false
    /**
     * Gate for opening and closing the camera in onMyResume, onMyPause and surfaceCreated.
     */
    var cameraResumed = false
    private var cameraManager: CameraManager? = null
    private var inactivityTimer: InactivityTimer? = null
    private var beepManager: BeepManager? = null

    override fun getCropRect(): Rect? {
        return cropRect
    }

    override fun getHandler(): Handler? {
        return captureHandler
    }
    override fun getCameraManager(): CameraManager? {
        return cameraManager
    }

    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment base attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_add_bridge_scan_qr_code, null, false)
        // Every view of the layout has to be present, also the ones the binding does not keep
        view.requireChildView<AppCompatButton>(R.id.btn_binding_manual_input)
        val captureContainer = view.requireChildView<ConstraintLayout>(R.id.capture_container)
        val captureCropView = view.requireChildView<RelativeLayout>(R.id.capture_crop_view)
        view.requireChildView<ImageView>(R.id.capture_mask_bottom)
        view.requireChildView<ImageView>(R.id.capture_mask_left)
        view.requireChildView<ImageView>(R.id.capture_mask_right)
        view.requireChildView<ImageView>(R.id.capture_mask_top)
        val capturePreview = view.requireChildView<SurfaceView>(R.id.capture_preview)
        val captureScanLine = view.requireChildView<ImageView>(R.id.capture_scan_line)
        view.requireChildView<ImageView>(R.id.img_binding_step)
        val imgLight = view.requireChildView<ImageView>(R.id.img_light)
        view.requireChildView<ConstraintLayout>(R.id.lyt_light)
        view.requireChildView<TextView>(R.id.txt_binding_tips_1)
        view.requireChildView<TextView>(R.id.txt_binding_tips_2)
        val txtLight = view.requireChildView<TextView>(R.id.txt_light)
        // The root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = AddBridgeQrScannerBinding(
            root, captureContainer, captureCropView, capturePreview, captureScanLine, imgLight, txtLight
        )
        return root
    }

    /**
     * Looks up a descendant by id and casts it to the reified type; a missing id throws with the
     * resource name, and a view of the wrong type fails the cast.
     */
    private inline fun <reified T : View> View.requireChildView(id: Int): T =
        AppHelper.findChildViewById(id, this) as T?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Moves the scan line vertically from the top of its parent to 90% of the parent's height,
        // with no horizontal movement.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.9f
        )
        animation.duration = 2000
        // A repeat count of -1 repeats forever, and REVERSE sweeps the line back up instead of
        // jumping to the top.
        animation.repeatCount = -1
        animation.repeatMode = Animation.REVERSE
        binding.captureScanLine.startAnimation(animation)

        view.findViewById<ConstraintLayout>(R.id.lyt_light)!!.setOnClickListener(ScannerClickListener(this, INITIAL_STATE))
        view.findViewById<Button>(R.id.btn_binding_manual_input)!!.setOnClickListener(ClickRouterSecondary(this, 7))

        inactivityTimer = InactivityTimer(activity)
        beepManager = BeepManager(activity)

        // Cleared before the permission check so that neither onMyResume nor surfaceCreated opens
        // the camera until the flag is set again.
        cameraResumed = false
        PermissionChecker(this, LoadingTimeoutTask(this, 3)).checkPermissions("android.permission.CAMERA")
    }

    override fun onMyDestroyView() {
        // Only the inactivity task is cancelled here, because the camera and the receiver are
        // released in closeCamera.
        inactivityTimer?.cancelInactivityTask()
    }

    override fun onMyPause() {
        if (cameraResumed) closeCamera()
    }

    override fun onMyResume() {
        // Registers for surface callbacks only while no surface exists, so a live surface is not
        // registered twice.
        if (!hasSurface)
            binding.capturePreview.holder.addCallback(this)
        if(cameraResumed) openCamera()
    }

    override fun setResult(resultCode: Int, data: Intent?) {}

    override fun finish() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * The flag check drops repeated creation callbacks, and the camera opens here only if the
     * cameraResumed gate is already set.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            if(cameraResumed)
                initCamera2(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    private fun initCamera2(surfaceHolder: SurfaceHolder?) {
        // A null holder throws IllegalStateException instead of reaching the camera.
        check(surfaceHolder != null) { "No SurfaceHolder provided" }
        // Reads the camera under the manager's lock; a null manager counts as a closed camera.
        val cameraOpen = cameraManager?.let { manager ->
            synchronized(manager) { manager.camera != null }
        } == true
        if (cameraOpen) {
            warn("initCamera() while already open -- late SurfaceView callback?")
            return
        }
        try {
            // With a null manager no preview starts, although a handler is still created.
            cameraManager?.openAndStartPreview(surfaceHolder)
            if (captureHandler == null) {
                captureHandler = CaptureActivityHandler(this, cameraManager)
            }
            // Runs after the preview starts so that the configuration can report a camera
            // resolution.
            calculateCropRect()
        } catch (ioe: IOException) {
            showCameraErrorDialog()
        } catch (e: RuntimeException) {
            showCameraErrorDialog()
        }
    }

    /**
     * Maps the crop view from screen pixels into camera pixels, using resolution.y across the
     * container width and resolution.x down its height. For example, a 720x1280 container with
     * x=1920 and y=1080 and a crop at left 100, top 300, size 520x520 gives left 150, top 450,
     * width and height 780, so the rect is (150, 450, 930, 1230). The views must already be laid
     * out, because their sizes feed the divisions.
     */
    private fun calculateCropRect() {
        val cameraResolution = cameraManager?.configuration?.previewResolution
        if (cameraResolution != null) {
            val location = IntArray(2)
            binding.captureCropView.getLocationInWindow(location)
            val cropLeft = location[0]
            val outRect = Rect()
            requireActivity().window.decorView
                .getWindowVisibleDisplayFrame(outRect)
            // The top of the visible frame is taken as the status bar height, because the window
            // location of the crop view includes that bar.
            val statusBarHeight = outRect.top
            debug("getStatusBarHeight $statusBarHeight")
            val cropTop = location[1] - statusBarHeight
            val cropWidth = binding.captureCropView.width
            val cropHeight = binding.captureCropView.height
            val captureWidth = binding.captureContainer.width
            val captureHeight = binding.captureContainer.height
            val left = cropLeft * cameraResolution.y / captureWidth
            val top = cropTop * cameraResolution.x / captureHeight
            val width = cropWidth * cameraResolution.y / captureWidth
            val height = cropHeight * cameraResolution.x / captureHeight
            cropRect = Rect(left, top, width + left, height + top)
        }
    }
    private fun showCameraErrorDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("Camera error")
        // OK and cancel both go to listeners bound to this fragment, so the dialog can be
        // dismissed either way.
        builder.setPositiveButton("OK", DialogClickListener(this, 0))
        builder.setOnCancelListener(ScannerCancelListener(this))
        builder.show()
    }

    /**
     * Quits the decode handler first so that no more frames are handled, then releases the timer
     * receiver, the beeper and the camera. The timer and the camera are each changed under their
     * own lock.
     */
    private fun closeCamera() {
        if (captureHandler != null) {
            captureHandler!!.quit()
            captureHandler = null
        }
        inactivityTimer?.let { timer ->
            synchronized(timer) {
                timer.cancelInactivityTask()
                if (timer.receiverRegistered) {
                    timer.activity.unregisterReceiver(timer.powerReceiver)
                    timer.receiverRegistered = false
                }
            }
        }
        beepManager?.close()
        cameraManager?.let { manager ->
            synchronized(manager) {
                val camera = manager.camera
                if (camera != null) {
                    camera.release()
                    manager.camera = null
                }
            }
        }

        // Without a surface the callback is removed, and onMyResume or openCamera registers it
        // again.
        if (!hasSurface) {
            val surfaceView = binding.capturePreview
            val surfaceHolder = surfaceView.holder
            surfaceHolder.removeCallback(this)
        }
    }

    fun openCamera() {
        // Each open builds a fresh camera manager.
        cameraManager = CameraManager(ActivityTrackingApplication.instance)

        // Cleared so that initCamera2 builds a new handler bound to the new manager.
        captureHandler = null
        val surfaceView = binding.capturePreview
        val surfaceHolder = surfaceView.holder
        if (hasSurface) {
            initCamera2(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
        }
        inactivityTimer?.start()
    }

    /**
     * Closes the camera before anything else so no further frames are decoded. A result is
     * accepted only if it parses, has a non-empty device id and its vendor equals the app vendor
     * string. A GATEWAY type pairs by SoftAP and any other type pairs by Bluetooth.
     */
    override fun handleDecode(rawResult: Result, barcode: Bundle?) {
        closeCamera()
        beepManager?.playBeepAndVibrate()
        val resultString = rawResult.text
        trace("We scan recive the text is \"$resultString\"")
        GatewayFrames.parseDeviceInfo(resultString)?.let {
            if(!it.deviceId.isNullOrEmpty() && it.vendor == MiscUtils.getStringRes(R.string.app_vendor)) {
                viewModel.deviceType = it.deviceType
                viewModel.deviceId = it.deviceId
                viewModel.bridgeName = it.deviceName
                viewModel.pairType = if (viewModel.deviceType == DeviceType.GATEWAY) {
                    PairType.SoftAP
                } else {
                    PairType.Bluetooth
                }
                NavHostFragment.findNavController(this).navigate(R.id.act_add_show_prepare_power_on)
                return
            }
        }
        // Reached on a failed parse, an empty id or a vendor mismatch, and shows the scanned text
        // in a dialog.
        NotifyDialogWrapper(requireContext(),
            MiscUtils.getStringRes(R.string.add_correct_code_tip),
            resultString,
            ScannerClickListener(this, 1)).showDialog()
    }

    companion object  {
        private const val INITIAL_STATE = 0
    }
}

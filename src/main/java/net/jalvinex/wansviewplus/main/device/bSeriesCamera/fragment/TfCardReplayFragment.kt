/*
 * Shows recordings stored on a battery camera's memory card as a scrollable timeline, plays the
 * segment under the timeline's midpoint, and lets the user download or delete a selected span. On
 * view creation it reads the device id, builds the player, wires listeners, then probes whether
 * the camera's master device answers on the local network. If it does, it fetches the recording
 * calendar and then the segment list for one day, keeping both in fields that later timeline,
 * calendar, download and delete actions read. Requests go to the master device's local IP on port
 * 80, and each one shows a shared "LOADING" dialog that its callbacks dismiss.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentTfReplayBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView16To9
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.TimeChangeListener
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity
import net.jalvinex.wansviewplus.support.core.api.ApiConstant
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager
import net.jalvinex.wansviewplus.support.tools.WLog
import net.jalvinex.wansviewplus.support.utils.DateUtil
import net.jalvinex.wansviewplus.support.utils.MessageUtil

@Suppress("DEPRECATION", "unused")
class TfCardReplayFragment : BaseChildReplayFragment(), TimeChangeListener {
    /**
     * Looked up from the device cache by deviceId in initData, so it stays null until
     * onViewCreated has read the arguments.
     */
    var camera: Camera? = null
    private var cameraPlayView: CameraPlayView16To9? = null
    private var activity: BatteryPlayActivity? = null
    private var deviceId: String? = null
    lateinit var binding: FragmentTfReplayBinding
    /**
     * Recording segments for every day fetched so far, with tsStart and tsEnd in milliseconds;
     * getReplay clears it only when isFirst is set, so loading another day appends to it.
     */
    private val records: ArrayList<GroupInfo> = ArrayList()
    /**
     * Lets the zoom hint animation play once, after the first segment-list response, whether that
     * response succeeds or fails.
     */
    private var isFirstShowAnim = true

    /**
     * Needs deviceId already set, because the camera lookup uses it and initView passes the camera
     * on to the player.
     */
    fun initData() {
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        storageApiUnit = LocalStorageApiUnit(activity)
        cloudStorageApiUnit = CloudStorageApiUnit(activity)
    }

    /**
     * Wraps the player view in a full-width frame and puts it at the top of the play area.
     */
    fun initView() {
        val rlParent = FrameLayout(requireContext())
        rlParent.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        // The player is built once per fragment instance, so a recreated view reuses it instead of
        // losing its state.
        if (cameraPlayView == null) {
            cameraPlayView = CameraPlayView16To9(activity, camera, 1)
            cameraPlayView!!.setPbTimeVisibility(View.GONE)
        }
        rlParent.addView(cameraPlayView?.view)
        // Index 0 puts the player above the views already in llPlayRoot.
        binding.llPlayRoot.addView(rlParent, 0)
        binding.replayTime.setCurrentMode(ReplayTimeAxisView.Mode.Play)

        // 设置时区
        if (camera != null && camera!!.timeConfig != null) {
            binding.replayTime.setTimeZone(camera!!.timeConfig?.tzName)
        }
    }

    /**
     * Must run after initView, because the player callbacks and time listener attach to
     * cameraPlayView.
     */
    fun initListener() {
        cameraPlayView?.setTimeChangeListener(this)
        cameraPlayView?.setOnCallback(object : CameraPlayView16To9.OnCallback {
            override fun onTimeChangeReplay(replay: Boolean) {
            }

            override fun checkPermissions() {
            }

            override fun onFull() {
                activity?.full()
            }

            override
            fun onExitFull() {
                activity?.exitFull()
            }
        })
        // The zoom hint animation hides itself when it finishes, so onScale and getReplay only
        // have to make it visible and start it.
        binding.lavScale.addAnimatorListener(object : AnimatorListenerAdapter() {
            override
            fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.lavScale.visibility = View.GONE
            }
        })
        // Opens the calendar with request code 10, which onActivityResult checks; it dereferences
        // camera and its timeConfig directly, so both must be loaded first.
        binding.llMiddleDate.setOnClickListener { openCalendar() }
        // Switches the host's chrome into selection mode for deleting: title in place of tabs,
        // bottom hint shown, timeline in range-select mode, delete bar shown. onBack reverses each
        // of these changes.
        binding.flDelete.setOnClickListener { showDeleteMode() }
        // Same selection mode as delete, with the download bar shown instead; timelineMode lets
        // onSelected limit the length of a download selection.
        binding.flDownload.setOnClickListener { showDownloadMode() }
        // These buttons belong to the host activity and are null when the host lacks them, so the
        // calls are null-safe.
        btn_delete_day?.setOnClickListener { deleteWholeDay() }
        btn_delete?.setOnClickListener { delete() }
        btn_download?.setOnClickListener { download() }
        // Lets the user probe the network again after the not-on-local-network panel was shown,
        // switching panels exactly as the first probe in onViewCreated does.
        binding.flLanRefresh.setOnClickListener { refreshLan() }
        binding.replayTime.setOnSlideListener(object : ReplayTimeAxisView.OnSlideListener {
            // Mode 0 means zoom out and 1 means zoom in; any other value replays whichever
            // animation was set last.
            override fun onScale(mode: Int) {
                binding.lavScale.visibility = View.VISIBLE
                when (mode) {
                    0 -> {
                        binding.lavScale.setAnimation("shrink.json")
                    }
                    1 -> {
                        binding.lavScale.setAnimation("enlarge.json")
                    }
                }
                if (!binding.lavScale.isAnimating) {
                    binding.lavScale.playAnimation()
                }
            }

            // Stores the selected range in milliseconds for download and delete to read.
            override fun onSelected(startTime: Long, endTime: Long) {
                if (timelineMode == TIMELINE_DOWNLOAD) {
                    // In download mode a span over 600 * 1000 ms, ten minutes, is rejected: a
                    // twelve-minute selection sets both bounds to -1, and download then shows the
                    // too-long message.
                    if (endTime - startTime > 600 * 1000) {
                        currentStartTime = -1L
                        currentEndTime = -1L
                        return
                    }
                }
                currentStartTime = startTime
                currentEndTime = endTime
            }

            // startTime is the start in seconds of the segment under the midpoint, matching the
            // second-based pairs given to setRecordList, while midTime is in milliseconds.
            override fun onSlide(midTime: Long, startTime: Long, position: Float) {
                // Reloads only when the midpoint enters a different segment, or when either start
                // is 0 (no segment or nothing seen yet); moves within the same segment only seek
                // the playing video.
                if (lastSlideStartTime == 0L || startTime == 0L || lastSlideStartTime != startTime) {

                    // Clearing isStart makes the next onTimeChange scroll the timeline without
                    // animation before playback takes over.
                    isStart = false
                    WLog.d("position---test", "midTime:" + midTime + "\t\t" +
                            "startTime:" + startTime + "\t\t" +
                            "position:" + position)
                    val date = DateUtil.getFormatDate(DateUtil.getCDate(midTime))
                    showYear = Integer.parseInt(DateUtil.getCDate(midTime).substring(0, 4))
                    // The characters at positions 4 to 5 are the month; subtracting one matches
                    // Calendar's zero-based months, so a month field of 03 becomes 2, as pickDate
                    // and onActivityResult expect.
                    showMonth = Integer.parseInt(DateUtil.getCDate(midTime).substring(4, 6)) - 1
                    showDay = Integer.parseInt(DateUtil.getCDate(midTime).substring(6, 8))
                    binding.tvMiddleDate.text = date
                    // Seconds are turned back into milliseconds so they can equal a record's
                    // tsStart.
                    val info = getCurrentM3u8Info(startTime * 1000)

                    cameraPlayView?.setCoverVisibility()

                    // A matching segment stops any playing video and loads the new playlist and
                    // cover; no match clears the location so play has no source.
                    if (info != null) {
                        mLocation = info.m3u8Url
                        isFirstPlay = true
                        if (cameraPlayView != null && cameraPlayView!!.isPlaying) {
                            cameraPlayView?.onMediaStop()
                            cameraPlayView?.setPlayImage()
                        }
                        recoveryReplayView(info)
                    } else {
                        mLocation = null
                        isFirstPlay = true
                        cameraPlayView?.setDefaultCover()
                        cameraPlayView?.setLocation(mLocation)
                    }

                    // Crossing into another day loads that day's segments; getReplay returns early
                    // if records already holds a segment from that day.
                    if (!DateUtil.isSameDay(currentDateTime, midTime)) {
                        currentDateTime = midTime
                        getReplay(midTime)
                    }

                    if (cameraPlayView!!.isPlaying) {
                        cameraPlayView?.refreshCloudOrTfUi()
                    }
                } else {
                    // Seeking happens only once playback has begun driving the timeline (isStart)
                    // and the video is playing.
                    if (isStart) {
                        cameraPlayView?.getmLayoutVideo()?.let {
                            if (it.isPlaying) {
                                it.setposition(position)
                            }
                        }
                    }
                }
                // Stored in seconds, the same unit getReplay uses when it seeds this value.
                lastSlideStartTime = startTime
            }
        })
    }


    /**
     * Primes the player for a new source without starting it: the playlist URL, a flag to treat
     * the next play as a first play, the segment's cover image, and progress reset to 0. With null
     * it clears the source.
     */
    private fun recoveryReplayView(info: GroupInfo?) {
        cameraPlayView?.setFirst(false)
        cameraPlayView?.setLocation(info?.m3u8Url)
        cameraPlayView?.setFirstPlay(true)
        cameraPlayView?.setCoverVisibility()
        cameraPlayView?.setCoverImage(info?.intraPicture)
        cameraPlayView?.setProgressBarValue(0)
    }

    override fun exitFullscreen() {
        cameraPlayView?.exitFullscreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 10 is the calendar opened from llMiddleDate; days after today are ignored, and the
        // defaults leave the shown day unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (data == null) {
                return
            }
            val year = data.getIntExtra("year", showYear)
            val month = data.getIntExtra("month", showMonth)
            val day = data.getIntExtra("day", showDay)
            if (DateUtil.isFutureDay(year, month, day)) {
                return
            }
            cameraPlayView?.onMediaPause()
            pickDate(year, month, day)
        }
    }

    /**
     * Undoes the selection mode set by the delete or download buttons and puts the timeline back
     * in play mode; download, delete and their callbacks call it after acting.
     */
    override fun onBack() {
        ll_delete?.visibility = View.GONE
        ll_download?.visibility = View.GONE
        binding.replayTime.setCurrentMode(ReplayTimeAxisView.Mode.Play)
        tv_tittle?.visibility = View.GONE
        tabLayout?.visibility = View.VISIBLE
        fl_setting?.visibility = View.INVISIBLE
        binding.rlBottomNormal.visibility = View.VISIBLE
        binding.tvReplayBottomHint.visibility = View.GONE
        // isShowBottom comes from the host through setShowBottom and decides whether the bottom
        // navigation comes back or the bottom area is hidden.
        if (isShowBottom) {
            layout_bottom?.visibility = View.VISIBLE
            bottomNavigationBar?.visibility = View.VISIBLE
            ll_download?.visibility = View.GONE
            ll_delete?.visibility = View.GONE
        } else {
            layout_bottom?.visibility = View.INVISIBLE
        }
    }

    override fun setShowBottom(showBottom: Boolean) {
        isShowBottom = showBottom
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BatteryPlayActivity; the shared title, tabs and bottom-bar views are
        // read from it here, before any view of this fragment exists.
        activity = context as BatteryPlayActivity?
        getViewFromActivity()
    }

    /**
     * Copies the host's shared views into fields so the mode switches and onBack can change them;
     * any of them is null if the host has not created it yet.
     */
    private fun getViewFromActivity() {
        tabLayout = activity?.tabLayout
        layout_bottom = activity?.layout_bottom
        ll_download = activity?.ll_download
        ll_delete = activity?.ll_delete
        btn_delete = activity?.btn_delete
        btn_download = activity?.btn_download
        btn_delete_day = activity?.btn_delete_day
        bottomNavigationBar = activity?.navigationBar
        tv_tittle = activity?.tv_tittle
        fl_setting = activity?.fl_setting
    }

    /**
     * The order matters: deviceId, then data, then views, then listeners; the network probe comes
     * last because its callback may call getDataFromTf, which uses the player and the timeline.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            deviceId = arguments?.getString("deviceId")
        }
        initData()
        initView()
        initListener()
        judgeInLan(object : OnLanCallback {
            override fun isLan(lan: Boolean) {
                if (lan) {
                    binding.llPlayRoot.visibility = View.VISIBLE
                    binding.llTfEmpty.visibility = View.GONE
                    binding.llTfNotLan.visibility = View.GONE
                    getDataFromTf()
                } else {
                    binding.llPlayRoot.visibility = View.GONE
                    binding.llTfEmpty.visibility = View.GONE
                    binding.llTfNotLan.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Set each time a new source is primed; no code in this class reads it.
     */
    private var isFirstPlay = false
    private var isPause = false

    /**
     * Exact match on segment start in milliseconds, by linear scan; returns null for an empty list
     * or a time between segments.
     */
    private fun getCurrentM3u8Info(startTime: Long): GroupInfo? {
        if (records.isNotEmpty()) {
            for (i in records.indices) {
                if (records[i].tsStart == startTime) {
                    return records[i]
                }
            }
        }
        return null
    }

    /**
     * 获取t卡数据
     */
    fun getDataFromTf() {
        // Resets the player to a default cover before any data arrives.
        cameraPlayView?.refreshCloudOrTfUi()
        cameraPlayView?.setCoverVisibility()
        cameraPlayView?.setCoverDefaultImage()
        // isFirst makes the next getReplay clear records and jump to that day's first segment.
        isFirst = true
        isStart = false
        val calendar = Calendar.getInstance()
        // Today is taken in the camera's time zone, so the timeline starts at the camera's local
        // midnight.
        calendar.timeZone = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
        showYear = calendar.get(Calendar.YEAR)
        showMonth = calendar.get(Calendar.MONTH)
        showDay = calendar.get(Calendar.DAY_OF_MONTH)
        records.clear()
        binding.replayTime.setMidTimeStamp(DateUtil.getTimesmorning(calendar.timeInMillis, camera?.timeConfig?.tzName))
        // The label uses the phone clock rather than the camera-zone calendar above, so the two
        // can disagree near midnight.
        binding.tvMiddleDate.text = DateUtil.getFormatDate(DateUtil.getCDate(System.currentTimeMillis()))

        // 获取日历
        getCloudCalendar()
    }

    /**
     * 获取日历接口
     */
    private fun getCloudCalendar() {
        // Shows the loading dialog only if it is not already up; 1000 * 250 is a 250-second
        // timeout.
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing) {
            progressDialogManager.showDialog("LOADING", activity, 1000 * 250)
        }

        // Card requests go to the camera's master device; with no cached master, nothing is sent
        // and the dialog stays until it times out.
        val device = MainApplication.getApplication().deviceCache[camera?.master]
        if (device != null) {
            val url = "http://" + device.networkConfig?.localIp + ":80/api" + ApiConstant.URL_CLOUD_CLOUD_CALENDAR
            if (storageApiUnit != null) {
                storageApiUnit!!.getCloudCalendar(url, deviceId, camera?.accessKey, camera?.timeConfig?.tzValue, object : OkgoCommonListener<List<String>?> {
                    override fun onSuccess(bean: List<String>?) {
                        // The day strings are sorted in natural string order before the calendar
                        // screen receives them.
                        recordDates = bean
                        Collections.sort(recordDates) { obj: String, str: String? -> obj.compareTo(str!!) }
                        val TIME_ZONE = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
                        val midCalendar = Calendar.getInstance()
                        midCalendar.timeZone = TIME_ZONE
                        // Loads the segments for the current moment in the camera's time zone; the
                        // dialog stays up until that request finishes.
                        getReplay(midCalendar.timeInMillis)
                    }

                    // A failed calendar request only closes the dialog, so no segment list is
                    // requested.
                    override fun onFail(code: Int, msg: String) {
                        progressDialogManager.dimissDialog("LOADING", 0)
                    }
                })
            }
        }
    }

    /**
     * 获取回放
     *
     * @param timeOfThisDay 该天的时间
     */
    fun getReplay(timeOfThisDay: Long) {
        // On a fresh load the cache is dropped; otherwise a day that already has a segment in
        // records is not fetched again, and the dialog is closed right away.
        if (isFirst) {
            records.clear()
        } else {
            for (entry in records) {
                if (DateUtil.isSameDay(entry.tsStart, timeOfThisDay)) {
                    progressDialogManager.dimissDialog("LOADING", 0)
                    return
                }
            }
        }
        if (!progressDialogManager.containsDialog("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing) {
            progressDialogManager.showDialog("LOADING", activity, 1000 * 250)
        }
        val device = MainApplication.getApplication().deviceCache[camera?.master]
        if (device != null) {
            // The query covers the camera-zone day of timeOfThisDay, from getTimesmorning to
            // getTimesnight.
            val url = "http://" + device.networkConfig.localIp + ":80/api" + ApiConstant.URL_CLOUD_GROUP_LIST
            if (storageApiUnit != null) {
                storageApiUnit!!.getGroupList(
                        url,
                        deviceId,
                        camera?.accessKey,
                        camera?.timeConfig?.tzValue,
                        DateUtil.getTimesmorning(timeOfThisDay, camera?.timeConfig?.tzName),
                        DateUtil.getTimesnight(timeOfThisDay, camera?.timeConfig?.tzName),
                        object : OkgoCommonListener<GroupListBean?> {
                            override fun onSuccess(bean: GroupListBean?) {
                                progressDialogManager.dimissDialog("LOADING", 0)
                                if (isFirstShowAnim) {
                                    binding.lavScale.visibility = View.VISIBLE
                                    binding.lavScale.setAnimation("enlarge.json")
                                    if (!binding.lavScale.isAnimating) {
                                        binding.lavScale.playAnimation()
                                    }
                                    isFirstShowAnim = false
                                }
                                // New segments are appended, then the whole timeline is rebuilt
                                // from every cached record, in seconds; a segment of 10000 to
                                // 70000 ms becomes the pair (10, 70).
                                if (bean?.groups != null && bean.groups.size > 0) {
                                    records.addAll(bean.groups)
                                    val list: MutableList<Pair<Long, Long>> = ArrayList()
                                    for (i in records.indices) {
                                        list.add(Pair(records[i].tsStart / 1000, records[i].tsEnd / 1000))
                                        // Only on a fresh load does the timeline jump to the first
                                        // returned segment and prime the player with it;
                                        // lastSlideStartTime is set in seconds so the resulting
                                        // onSlide does not reload the same segment.
                                        if (isFirst && i == 0) {
                                            isFirst = false
                                            binding.replayTime.setMidTimeStamp(bean.groups[i].tsStart)
                                            lastSlideStartTime = bean.groups[i].tsStart / 1000
                                            currentDateTime = bean.groups[i].tsStart
                                            mLocation = (bean.groups[i].m3u8Url)
                                            isFirstPlay = true
                                            recoveryReplayView(bean.groups[i])
                                        }
                                    }
                                    binding.replayTime.setRecordList(list)
                                } else {
                                    // A fresh load with no segments centres the timeline on that
                                    // day's midnight and leaves the player with no source.
                                    if (isFirst) {
                                        isFirst = false
                                        mLocation = null
                                        isFirstPlay = true
                                        binding.replayTime.setMidTimeStamp(DateUtil.getTimesmorning(timeOfThisDay, camera?.timeConfig?.tzName))
                                        cameraPlayView?.setCoverVisibility()
                                        cameraPlayView?.setCoverDefaultImage()
                                    }
                                }
                            }

                            override fun onFail(code: Int, msg: String) {
                                progressDialogManager.dimissDialog("LOADING", 0)
                                if (isFirstShowAnim) {
                                    binding.lavScale.visibility = View.VISIBLE
                                    binding.lavScale.setAnimation("enlarge.json")
                                    if (!binding.lavScale.isAnimating) {
                                        binding.lavScale.playAnimation()
                                    }
                                    isFirstShowAnim = false
                                }
                                // A failed fresh load still ends the fresh state and centres the
                                // timeline on that day's midnight, so later loads append.
                                if (isFirst) {
                                    isFirst = false

                                    binding.replayTime.setMidTimeStamp(DateUtil.getTimesmorning(timeOfThisDay, camera?.timeConfig?.tzName))
                                }
                            }
                        })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTfReplayBinding.inflate(inflater)
        return binding.root
    }

    /**
     * A playing video is paused and marked as a first play, so a later play starts from a clean
     * state.
     */
    override fun onPause() {
        super.onPause()
        if (cameraPlayView != null) {
            if (cameraPlayView!!.isPlaying) {
                cameraPlayView?.onPause()
                cameraPlayView?.setFirstPlay(true)
                cameraPlayView?.setPlayImage()
                cameraPlayView?.setCoverVisibility()
            }
        }
    }

    /**
     * Player time arrives more often than once a second; the timeline scrolls only when the whole
     * second changes, so 12345 ms and 12999 ms both count as second 12 and scroll once.
     */
    override fun onTimeChange(time: Long) {
        val second = (time / 1000).toInt()
        if (lastSecond != second) {
            lastSecond = second
            // The first scroll after a reload passes false and every later one passes true, since
            // isStart is set only after this call.
            binding.replayTime.scrollMidTimeStamp(isStart)
            isStart = true
        }
    }

    /**
     * Handles a calendar pick: stores the day, builds its midnight, updates the label and reloads
     * from scratch.
     */
    private fun pickDate(showYear: Int, showMonth: Int, showDay: Int) {
        this.showYear = showYear
        this.showMonth = showMonth
        this.showDay = showDay
        val calendar = Calendar.getInstance()
        // Month is zero-based here, as the calendar result and onSlide supply it.
        calendar[showYear, showMonth] = showDay
        calendar.timeZone = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        binding.tvMiddleDate.text = DateUtil.getFormatDate(DateUtil.getCDate(calendar.timeInMillis))
        // Forces getReplay to clear records and jump to the first segment of the picked day.
        isFirst = true
        getReplay(calendar.timeInMillis)
    }

    /**
     * Always shows the loading dialog, then calls back with true if the probe succeeds and false
     * on any failure.
     */
    private fun judgeInLan(callback: OnLanCallback) {
        progressDialogManager.showDialog("LOADING", activity, 1000 * 250)
        val device = MainApplication.getApplication().deviceCache[camera?.master]
        if (device != null) {
            // 3000 is the probe timeout passed to doLanProbe; the probe goes to the master
            // device's direct probe URL with this camera's id.
            DeviceApiUnit(activity).doLanProbe(device.networkConfig.localDirectProbeUrl, camera?.deviceId, 3000, object : OkgoCommonListener<LanProbeBean> {
                override fun onSuccess(bean: LanProbeBean?) {
                    progressDialogManager.dimissDialog("LOADING", 0)
                    callback.isLan(true)
                }

                override fun onFail(code: Int, msg: String) {
                    progressDialogManager.dimissDialog("LOADING", 0)
                    callback.isLan(false)
                }
            })
        }
    }

    /**
     * Result of judgeInLan: true when the camera's master device answered on the local network.
     */
    interface OnLanCallback {
        fun isLan(lan: Boolean)
    }

    private fun openCalendar() {
        val intent = Intent(activity, CalendarActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("tzName", camera!!.timeConfig.tzName)
        intent.putExtra("keepDays", cloudStorageKeepDays)
        // Passes a copy of the dates from getCloudCalendar so the calendar can mark days with
        // recordings; when no calendar has loaded it passes null.
        intent.putStringArrayListExtra("recordDates", if (recordDates == null) null else ArrayList(recordDates!!))
        startActivityForResult(intent, 10)
    }

    private fun showDeleteMode() {
        tv_tittle?.visibility = View.VISIBLE
        tabLayout?.visibility = View.GONE
        fl_setting?.visibility = View.INVISIBLE
        tv_tittle?.setText(R.string.play_title_delete)
        binding.rlBottomNormal.visibility = View.GONE
        binding.tvReplayBottomHint.visibility = View.VISIBLE
        binding.tvReplayBottomHint.setText(R.string.play_delete_tip)
        binding.replayTime.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad)
        timelineMode = TIMELINE_DELETE
        layout_bottom?.visibility = View.VISIBLE
        bottomNavigationBar?.visibility = View.GONE
        ll_download?.visibility = View.GONE
        ll_delete?.visibility = View.VISIBLE
    }

    private fun showDownloadMode() {
        tv_tittle?.visibility = View.VISIBLE
        tabLayout?.visibility = View.GONE
        fl_setting?.visibility = View.INVISIBLE
        tv_tittle?.setText(R.string.play_title_download)
        binding.rlBottomNormal.visibility = View.GONE
        binding.tvReplayBottomHint.visibility = View.VISIBLE
        binding.tvReplayBottomHint.setText(R.string.play_download_tip)
        binding.replayTime.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad)
        timelineMode = TIMELINE_DOWNLOAD
        layout_bottom?.visibility = View.VISIBLE
        bottomNavigationBar?.visibility = View.GONE
        ll_download?.visibility = View.VISIBLE
        ll_delete?.visibility = View.GONE
    }

    private fun refreshLan() {
        judgeInLan(object : OnLanCallback {
            override fun isLan(lan: Boolean) {
                if (lan) {
                    binding.llPlayRoot.visibility = View.VISIBLE
                    binding.llTfEmpty.visibility = View.GONE
                    binding.llTfNotLan.visibility = View.GONE
                    getDataFromTf()
                } else {
                    binding.llPlayRoot.visibility = View.GONE
                    binding.llTfEmpty.visibility = View.GONE
                    binding.llTfNotLan.visibility = View.VISIBLE
                }
            }
        })
    }

    companion object {
        /**
         * Targets of TfCardReplayClickListener, TfCardReplaySecondaryClickListener and
         * TfCardReplayTertiaryClickListener, in the order onViewCreated wires the same handlers.
         */
        @JvmStatic
        fun onPrimaryFirstClick(fragment: TfCardReplayFragment, view: View) = fragment.openCalendar()

        @JvmStatic
        fun onPrimarySecondClick(fragment: TfCardReplayFragment, view: View) = fragment.showDeleteMode()

        @JvmStatic
        fun onPrimaryDefaultClick(fragment: TfCardReplayFragment, view: View) = fragment.showDownloadMode()

        @JvmStatic
        fun onSecondaryFirstClick(fragment: TfCardReplayFragment, view: View) = fragment.deleteWholeDay()

        @JvmStatic
        fun onSecondaryDefaultClick(fragment: TfCardReplayFragment, view: View) = fragment.delete()

        @JvmStatic
        fun onTertiaryFirstClick(fragment: TfCardReplayFragment, view: View) = fragment.download()

        @JvmStatic
        fun onTertiaryDefaultClick(fragment: TfCardReplayFragment, view: View) = fragment.refreshLan()

        /**
         * Values of timelineMode; onSelected applies its length limit only to the download value.
         */
        private var TIMELINE_DELETE = 1
        private var TIMELINE_DOWNLOAD = 0
        /**
         * The id stored here is read back in onViewCreated, so build the fragment through this
         * method.
         */
        fun newInstance(deviceId: String?): TfCardReplayFragment {
            val fragment = TfCardReplayFragment()
            val args = Bundle()
            args.putString("deviceId", deviceId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Frees the player's resources along with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraPlayView?.onDestroy()
    }

    private var cdate: String? = null
    private var ctime: String? = null
    /**
     * Playlist URL of the segment under the midpoint, or null when none is loaded.
     */
    private var mLocation: String? = null
    /**
     * Last whole second of player time that scrolled the timeline, used by onTimeChange.
     */
    private var lastSecond = 0
    private var cloudStorageKeepDays = 0
    private var cloudStorageApiUnit: CloudStorageApiUnit? = null
    private var storageApiUnit: LocalStorageApiUnit? = null
    private val progressDialogManager: ProgressDialogManager = ProgressDialogManager.getDialogManager()
    /**
     * True until the first segment-list response after a fresh load; while set, getReplay clears
     * records and repositions the timeline.
     */
    private var isFirst = true
    /**
     * Days with recordings from getCloudCalendar, sorted; passed on to the calendar screen.
     */
    var recordDates: List<String>? = null
    private var showYear = 0
    private var showMonth = 0
    private var showDay = 0
    /**
     * A time in milliseconds on the day whose segments were last requested by sliding; onSlide
     * compares it to see when the day changes.
     */
    private var currentDateTime: Long = 0
    /**
     * True once player time has started driving the timeline; onSlide seeks only while it is set.
     */
    private var isStart = false
    /**
     * Segment start in seconds from the last onSlide, used to tell a new segment from a move
     * within the same one.
     */
    private var lastSlideStartTime: Long = 0
    private var isShowBottom = true



    private var tabLayout: TabLayout? = null
    private var fl_setting: FrameLayout? = null
    private var layout_bottom: FrameLayout? = null
    private var btn_download: Button? = null
    private var btn_delete: Button? = null
    private var ll_delete: LinearLayout? = null
    private var btn_delete_day: Button? = null
    private var ll_download: LinearLayout? = null
    private var tv_tittle: TextView? = null
    private var bottomNavigationBar: BottomNavigationBar? = null
    /**
     * Selection mode set by the delete and download buttons; see TIMELINE_DELETE and
     * TIMELINE_DOWNLOAD.
     */
    private var timelineMode = 0
    /**
     * Selected range in milliseconds from onSelected; -1 marks a download selection that was too
     * long.
     */
    private var currentStartTime: Long = 0
    private var currentEndTime: Long = 0
    /**
     * Gathers every cached segment that overlaps the selection and hands them to the download
     * manager, then leaves selection mode.
     */
    private fun download() {
        if (currentStartTime != -1L && currentEndTime != -1L) {
            if (records.size > 0) {
                val selectRecords: MutableList<GroupInfo> = ArrayList()
                val builder = StringBuilder()
                // A segment overlaps if either end of the selection lies inside it (past its first
                // millisecond) or the selection spans it completely; with a segment of 1000 to
                // 5000 and a selection of 4000 to 8000, 4000 lies inside and the segment is
                // chosen.
                for (temp in records) {
                    val tempStart = temp.tsStart
                    val tempEnd = temp.tsEnd
                    //下载
                    if (currentStartTime >= tempStart + 1 && currentStartTime < tempEnd || currentEndTime >= tempStart + 1 && currentEndTime < tempEnd || currentEndTime > tempEnd && currentStartTime < tempStart) {
                        if (TextUtils.isEmpty(temp.did)) temp.did = deviceId
                        selectRecords.add(temp)
                    }
                }
                if (selectRecords.size == 0) {
                    MessageUtil.snackbar(binding.llPlayRoot, R.string.play_group_video_no_video_aera)
                } else {
                    // The task key joins the first segment's start and the last segment's end as
                    // digits, so 1000 and 5000 give "10005000".
                    builder.append(selectRecords[0].tsStart).append(selectRecords[selectRecords.size - 1].tsEnd)
                    TaskDownloadManager.getInstance().startDownload(selectRecords, builder.toString(), 1, 0)
                }
                // Selection mode ends whether or not anything matched.
                onBack()
            } else {
                MessageUtil.snackbar(binding.llPlayRoot, R.string.play_group_video_no_video_aera)
            }
        } else {
            MessageUtil.snackbar(binding.llPlayRoot, R.string.play_download_too_long)
        }
    }


    /**
     * Asks the device to remove everything between the first and last cached segments of the day
     * being shown; records can hold more than one day, since getReplay appends.
     */
    private fun deleteWholeDay() {
        val dayRecords = records.filter { DateUtil.isSameDay(it.tsStart, currentDateTime) }
        if (dayRecords.isNotEmpty()) {
            val first = dayRecords[0]
            val last = dayRecords[dayRecords.size - 1]
            ProgressDialogManager.getDialogManager().showDialog("LOADING", activity, 1000 * 250)
            val device = MainApplication.getApplication().deviceCache[camera?.master]
            if (device != null) {
                val url = "http://" + device.networkConfig.localIp + ":80/api" + ApiConstant.URL_CLOUD_REMOVE_GROUPS
                if (storageApiUnit != null) {
                    // The range is given as the first and last GroupInfo objects, along with the
                    // camera's key and time zone name and value.
                    storageApiUnit!!.deleteGroups(url, deviceId, camera?.accessKey, camera?.timeConfig?.tzName, camera?.timeConfig?.tzValue, first, last, object : OkgoCommonListener<Any?> {
                        override fun onSuccess(bean: Any?) {
                            ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0)
                            onBack()
                            MessageUtil.snackbar(binding.llPlayRoot, R.string.common_success)
                            // On success the timeline, the cache and the player are all cleared,
                            // and any playing video is paused.
                            binding.replayTime.setRecordList(null)
                            records.clear()
                            cameraPlayView?.let {
                                if (it.isPlaying) {
                                    it.onPause()
                                }
                                isStart = false

                                it.setLocation(null)
                                isFirstPlay = true
                                it.setCoverVisibility()
                                it.setDefaultCover()
                            }
                        }

                        override fun onFail(code: Int, msg: String) {
                            ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0)
                            onBack()
                            MessageUtil.snackbar(binding.llPlayRoot, msg)
                        }
                    })
                }
            }
        } else {
            MessageUtil.snackbar(binding.llPlayRoot, R.string.play_group_video_no_video_aera)
        }
    }

    /**
     * Deletes the segments touched by the selection, but only if they all fall on one day; on
     * success the timeline and player are updated.
     */
    private fun delete() {
        if (records.size > 0) {
            var start: GroupInfo? = null
            var end: GroupInfo? = null
            val delete: MutableList<GroupInfo> = ArrayList()
            var exist = false
            // The inclusive overlap test keeps the first and last matching segments as the range
            // sent to the device and collects all matches for local removal.
            for (temp in records) {
                val tempStart = temp.tsStart
                val tempEnd = temp.tsEnd
                //删除
                if (tempEnd >= currentStartTime && tempStart <= currentEndTime) {
                    if (!exist) {
                        start = temp
                        exist = true
                    }
                    delete.add(temp)
                    end = temp
                }
            }
            // No overlap means there is nothing to delete; a range that crosses midnight is
            // refused with the too-long message.
            if (start != null) {
                if (DateUtil.isSameDay(start.tsStart, end!!.tsEnd)) {
                    progressDialogManager.showDialog("LOADING", activity, 1000 * 250)
                    val device = MainApplication.getApplication().deviceCache[camera?.master]
                    if (device != null) {
                        val url = "http://" + device.networkConfig.localIp + ":80/api" + ApiConstant.URL_CLOUD_REMOVE_GROUPS
                        if (storageApiUnit != null) {
                            storageApiUnit!!.deleteGroups(url, deviceId, camera?.accessKey, camera?.timeConfig?.tzName, camera?.timeConfig?.tzValue, start, end, object : OkgoCommonListener<Any?> {
                                override fun onSuccess(bean: Any?) {
                                    progressDialogManager.dimissDialog("LOADING", 0)
                                    onBack()
                                    MessageUtil.snackbar(binding.llPlayRoot, R.string.common_success)
                                    // The timeline keeps segments that neither straddle an end of
                                    // the selection nor lie strictly inside it.
                                    val list: MutableList<Pair<Long, Long>> = ArrayList()
                                    for (i in records.indices) {
                                        // keep only the records outside the deleted range
                                        if (!(records[i].tsStart < currentStartTime && records[i].tsEnd > currentStartTime
                                                || records[i].tsStart < currentEndTime && records[i].tsEnd > currentEndTime
                                                || records[i].tsStart > currentStartTime && records[i].tsEnd < currentEndTime)
                                        ) {
                                            list.add(Pair(records[i].tsStart / 1000, records[i].tsEnd / 1000))
                                        }
                                    }
                                    binding.replayTime.setRecordList(list)
                                    // After local removal the player moves to the last remaining
                                    // segment, or to the selection day's midnight with no source
                                    // if none remain.
                                    if (delete.size > 0) {
                                        records.removeAll(delete)
                                        if (records.size > 0) {
                                            binding.replayTime.setMidTimeStamp(records[records.size - 1].tsStart)
                                            recoveryReplayView(records[records.size - 1])
                                        } else {
                                            binding.replayTime.setMidTimeStamp(DateUtil.getTimesmorning(currentStartTime, camera?.timeConfig?.tzName))
                                            recoveryReplayView(null)
                                        }
                                    }
                                    // A video still playing is paused and its source cleared.
                                    cameraPlayView?.let {
                                        val videoView = it.getmLayoutVideo()
                                        if (videoView != null && videoView.isPlaying) {
                                            it.onPause()
                                            isStart = false

                                            mLocation = null
                                            isFirstPlay = true
                                            it.setCoverVisibility()
                                            it.setDefaultCover()
                                        }
                                    }
                                }

                                override fun onFail(code: Int, msg: String) {
                                    progressDialogManager.dimissDialog("LOADING", 0)
                                    onBack()
                                    MessageUtil.snackbar(binding.llPlayRoot, msg)
                                }
                            })
                        }
                    }
                } else {
                    MessageUtil.snackbar(binding.llPlayRoot, R.string.play_delete_too_long)
                }
            } else {
                MessageUtil.snackbar(binding.llPlayRoot, R.string.play_group_video_no_video_aera)
            }
        } else {
            MessageUtil.snackbar(binding.llPlayRoot, R.string.play_group_video_no_video_aera)
        }
    }


}

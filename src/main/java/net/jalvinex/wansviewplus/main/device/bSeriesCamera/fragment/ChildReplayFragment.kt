/*
 * Keeps one replay child fragment in fl_content and swaps it when the host's tab bar changes: tab
 * 0 shows a DoorbellReplayFragment and any other tab a TfCardReplayFragment, each built for the
 * deviceId from the arguments. The host must be a BatteryPlayActivity, because onAttach casts to
 * it and the tab bar is taken from it. Back presses and exit-fullscreen calls go to whichever
 * child is current.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity

class ChildReplayFragment : BaseReplayFragment() {
    private var activity: BatteryPlayActivity? = null
    private var deviceId: String? = null

    /**
     * This is the child now in fl_content, and the target of onBack and exitFullscreen, which do
     * nothing while it is null.
     */
    private var replayFragment: BaseChildReplayFragment? = null

    private var tabLayout: TabLayout? = null

    /**
     * This flag is applied to each child when it is created, so changing it later does not reach a
     * child already shown.
     */
    private var isShowBottom = true

    companion object {
        fun newInstance(deviceId: String?) =
            ChildReplayFragment().apply {
                arguments = Bundle().apply {
                    putString("deviceId", deviceId)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BatteryPlayActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_child_replay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = arguments?.getString("deviceId")

        // The first child is built here because the tab 0 selection below happens before the
        // listener is attached and so never calls changeFragment.
        replayFragment = DoorbellReplayFragment.newInstall(deviceId)

        replayFragment?.setShowBottom(isShowBottom)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_content, replayFragment!!, null)
        transaction.commit()

        initTabLayout()
    }

    private fun initTabLayout() {
        val tabLayout = activity?.getTabLayout()
        this.tabLayout = tabLayout
        if (tabLayout != null) {
            val firstTab = tabLayout.getTabAt(0)
            firstTab!!.select()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    changeFragment(tab?.position)
                }

            })
        }
    }

    /**
     * A null position does nothing, 0 builds a doorbell replay, and any other position, such as 1
     * or 2, builds a TF card replay; each call makes a new child rather than reusing one.
     */
    fun changeFragment(integer: Int?) {
        integer?.let {
            val fragment = when (it) {
                0 -> {
                    DoorbellReplayFragment.newInstall(deviceId)
                }
                else -> {
                    TfCardReplayFragment.newInstance(deviceId)
                }
            }

            replayFragment = fragment

            replayFragment?.setShowBottom(isShowBottom)
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_content, replayFragment!!, null)
            transaction.commit()
        }
    }

    override fun onBack() {
        replayFragment?.onBack()
    }

    override fun exitFullscreen() {
        replayFragment?.exitFullscreen()
    }

    /**
     * This only stores the flag, which takes effect for the next child created.
     */
    override fun setShowBottom(isShowBottom: Boolean) {
        this.isShowBottom = isShowBottom
    }
}

/*
 * Provides a BLE-scan fragment base for add-device screens. It needs its host to implement
 * TaskPoster, which it checks and stores in onAttach, so addDeviceUi is usable only after
 * attachment. Subclasses decide how text is shown; this class formats with the locale first.
 * runTask queues a shared task that turns one or two strings into a notify dialog.
 */
package app.prisavio

import android.content.Context
import com.elrifen.home.base.BaseTask
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.base.BleScanFragment
import com.elrifen.home.util.MiscUtils
import app.alfred.ui.NotifyDialogWrapper

@Deprecated("")
abstract class BaseAddDeviceFragment : BleScanFragment() {

    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var addDeviceUi: TaskPoster

    abstract fun showMessage(message: String)

    abstract fun showText(text: String)

    fun showFormattedMessage(message: String, vararg msg: Any?) {
        showMessage(MiscUtils.formatWithLocale(message, *msg))
    }

    fun showFormattedText(message: String, vararg msg: Any?) {
        showText(MiscUtils.formatWithLocale(message, *msg))
    }

    /**
     * A delay of 0 still goes through the delayed runner, with params forwarded unchanged.
     */
    fun runTask(vararg params: String) {
        BaseTaskFragment.runTaskDelayed(0L, task, *params)
    }

    val task: BaseTask<String> = AddDeviceTask()

    private inner class AddDeviceTask : BaseTask<String>() {

        // Only one or two params show a dialog. Any other count returns before clearParams,
        // leaving the params in place.
        override fun taskRun(params: Array<String>) {
            when(params.size) {
                1 -> NotifyDialogWrapper(activity, params[0]).showDialog()
                2 -> NotifyDialogWrapper(activity, params[0], params[1]).showDialog()
                else -> return
            }

            clearParams()
        }

    }

    override fun onAttach(context: Context) {
        // The check runs before super.onAttach, so an unsuitable host fails before base attachment
        // work.
        if (context !is TaskPoster) {
            throw ClassCastException(context.toString() + " must implement IAddDeviceUI")
        }
        addDeviceUi = context

        super.onAttach(context)
    }

}

/*
 * A reusable panel that lets the user pick one of three voice types from a radio group. Whether
 * the user taps or `changeType` is called, the group's checked-change callback fires. It gives the
 * chosen option's label the checked colour, gives the other two the unchecked colour, and passes
 * the matching `VoiceType` to `onCheckedChangeListener`. Label colours and listener events
 * therefore always follow the radio group's state.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutCameraVoiceBinding

class CameraVoiceView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Because attachToRoot is true, the inflated layout's views become children of this
     * `ConstraintLayout` itself.
     */
    private val binding = LayoutCameraVoiceBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Changes made before a listener is assigned still recolour the labels but are reported to no
     * one.
     */
    var onCheckedChangeListener: OnCheckedChangeListener? = null

    init {
        // The title's placeholder gets the fixed value 3, the number of choices the group handles
        // below.
        binding.tvVoiceTypes.text = String.format(context.resources.getString(R.string.play_voice_tittle), 3)
        binding.rgVoices.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb_voice_origin -> {
                    binding.tvVoiceOrigin.setTextColor(ContextCompat.getColor(context, R.color.afTextChecked))
                    binding.tvVoiceUncle.setTextColor(ContextCompat.getColor(context, R.color.afTextUnchecked))
                    binding.tvVoiceFunny.setTextColor(ContextCompat.getColor(context, R.color.afTextUnchecked))
                    onCheckedChangeListener?.onCheckedChange(VoiceType.VOICE_ORIGIN)
                }
                R.id.rb_voice_uncle -> {
                    binding.tvVoiceOrigin.setTextColor(ContextCompat.getColor(context, R.color.afTextUnchecked))
                    binding.tvVoiceUncle.setTextColor(ContextCompat.getColor(context, R.color.afTextChecked))
                    binding.tvVoiceFunny.setTextColor(ContextCompat.getColor(context, R.color.afTextUnchecked))
                    onCheckedChangeListener?.onCheckedChange(VoiceType.VOICE_UNCLE)
                }
                R.id.rb_voice_funny -> {
                    binding.tvVoiceOrigin.setTextColor(ContextCompat.getColor(context, R.color.afTextUnchecked))
                    binding.tvVoiceUncle.setTextColor(ContextCompat.getColor(context, R.color.afTextUnchecked))
                    binding.tvVoiceFunny.setTextColor(ContextCompat.getColor(context, R.color.afTextChecked))
                    onCheckedChangeListener?.onCheckedChange(VoiceType.VOICE_FUNNY)
                }
            }
        }
    }

    /**
     * The change goes through the radio group, so the listener is notified as if the user had
     * tapped. If that option is already checked, the group ignores the call and nothing is
     * reported.
     */
    fun changeType(type: VoiceType) {
        val id = when (type) {
            VoiceType.VOICE_ORIGIN -> R.id.rb_voice_origin
            VoiceType.VOICE_UNCLE -> R.id.rb_voice_uncle
            VoiceType.VOICE_FUNNY -> R.id.rb_voice_funny
        }
        binding.rgVoices.check(id)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(type: VoiceType)
    }
}

/*
 * Rereads the music stream volume each time the observed setting changes and stores it in the
 * activity's volumeBase. The mute button is marked selected only while that volume is above 0.
 */
package app.di

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import com.bratanix.tech.PlayerActivity

/** Keeps the mute button in step when the system volume changes. */
class SettingsContentObserver(private val activity: PlayerActivity, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val volume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        activity.volumeBase = volume
        activity.controlsBinding.btnMute.isSelected = volume > 0
    }
}

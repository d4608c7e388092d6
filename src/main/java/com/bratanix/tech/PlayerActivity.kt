/*
 * Runs a full-screen-capable video player that plays the view model's pending link, with a
 * three-column grid of related channels under it in portrait. onCreate reads the intent into the
 * view model, records audio and brightness baselines, and wires the gesture overlays, the control
 * buttons and back handling. The companion's startPlayer builds an ExoPlayer, a media session and
 * a media source from viewModel.pendingLink, first splitting off optional HTTP headers that
 * setHttpHeaders turns into a new data source factory. Lifecycle callbacks release the player on
 * pause unless picture-in-picture is showing, and restart it on resume when a link is pending. The
 * public fields carry the state that the gesture listeners, the companion helpers and the listener
 * classes share.
 */
package com.bratanix.tech

import adapters.ChannelsAdapter
import android.app.PictureInPictureParams.Builder
import android.content.ContentValues.TAG
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.util.Rational
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bratanix.tech.databinding.ActivityPlayerBinding
import com.bratanix.tech.databinding.ExoPlayerControlViewBinding
import com.bratanix.tech.databinding.ExoPlayerViewBinding
import com.bratanix.tech.models.ChannelItem
import com.bratanix.tech.viewmodels.ViewModelPlayer
import com.startapp.sdk.ads.banner.Banner
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.setFullscreen
import app.di.ActionClickListener
import app.di.ControlClickListener
import app.di.DismissClickListener
import app.di.PlayerActionListener
import app.di.PlayerActivityArgs
import app.di.PlayerGestureListener
import app.di.PlayerGestureTouchListener
import app.di.PlayerTouchListener
import app.di.ResizeModeClickListener
import app.di.SettingsContentObserver
import app.di.SingleTapGestureListener
import app.di.SlugSelectionListener
import app.di.StoreLinkDialogListener
import app.di.ToggleClickListener
import app.di.VideoWebViewClient
import app.di.hideBrightnessIndicator
import app.di.hideVolumeIndicator
import app.di.playExtractedLink
import app.di.tokenFetchCoroutine
import app.dispatch.CallbackDispatcher
import base.BaseActivity

class PlayerActivity : BaseActivity(R.layout.activity_player) {

    val binding by viewBinding(ActivityPlayerBinding::class.java)
    val viewModel: ViewModelPlayer by viewModels()
    lateinit var channelsAdapter: ChannelsAdapter

    /**
     * Null whenever nothing is playing. startPlayer assigns it only after the player is prepared,
     * and releasePlayer clears it. onResume uses null to decide whether to restart playback.
     */
    var player: ExoPlayer? = null
    /**
     * Rebuilt by every setHttpHeaders call. It must exist before startPlayer reads it, which is
     * why onCreate calls setHttpHeaders(null) early.
     */
    lateinit var dataSourceFactory: DefaultDataSource.Factory

    lateinit var controlsBinding: ExoPlayerControlViewBinding
    @JvmField
    var bannerAd: Banner? = null
    lateinit var playerBinding: ExoPlayerViewBinding
    /**
     * Holds the coroutine that hides the volume or brightness indicator. resetLoadingAnimations
     * cancels it before launching a new one.
     */
    var loadJob: Job? = null

    /**
     * -1 means unset. onCreate sets it to the current music-stream volume, and adjustVolume adds
     * each swipe offset to it, treating -1 as 0.
     */
    var volumeBase = -1
    /**
     * Starts as the launch volume. If the stream was silent at launch, it becomes half the maximum
     * instead, e.g. a maximum of 15 gives 7 through integer division.
     */
    var defaultVolume = 0
    var maxVolume = 0
    lateinit var audioManager: AudioManager

    /**
     * -1 means unset. adjustBrightness fills it lazily from the window on the first brightness
     * swipe.
     */
    var brightnessBase = -1f
    /**
     * Window brightness at launch, restored in onDestroy. A negative window value means no
     * override, so restoring it hands control back to the system setting.
     */
    var originalBrightness = 0f

    @JvmField
    var gestureDetector: GestureDetector? = null

    @JvmField
    var isFullScreen = false
    /**
     * Set just before an external player is launched, so the next onUserLeaveHint skips
     * picture-in-picture once and then clears the flag.
     */
    var launchingExternal = false
    /**
     * Created together with each player in startPlayer, and released by releasePlayer.
     */
    var mediaSession: MediaSessionCompat? = null
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    var settingsObserver: SettingsContentObserver? = null

    /**
     * Picture-in-picture needs API 26 and the device feature. The result shows or hides the PiP
     * button and decides how onPause and onUserLeaveHint behave.
     */
    fun isPictureInPictureSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first, because later steps dereference viewModel.currentSource with !!.
        viewModel.initialize(intent.data)

        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        volumeBase = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).also {
            defaultVolume = it
        }
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).also {
            if (defaultVolume <= 0)
                defaultVolume = it / 2
        }
        // The value is kept so onDestroy can undo the changes adjustBrightness makes.
        originalBrightness = window.attributes.screenBrightness

        gestureDetector = GestureDetector(this, SingleTapGestureListener())
        // The system is left to pick the orientation, and onConfigurationChanged reacts when it
        // turns landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        channelsAdapter = ChannelsAdapter({ channel ->
            // A channel with several formats lets the user pick one of its links
            if (channel.formats.isNotEmpty() && channel.formats.contains(":")) {
                // For example, formats "a:b" becomes a two-item dialog, and the tapped item goes
                // to SlugSelectionListener together with the channel slug.
                val links = channel.formats.split(":")
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setTitle("Multiple links available")
                dialogBuilder.setItems(links.toTypedArray(), SlugSelectionListener(this, channel.slug))
                dialogBuilder.create().show()
            } else {
                // A single-format channel stops the current playback before the view model
                // switches to the new slug. The second argument is passed as -1.
                binding.playerView.hideController()
                releasePlayer()
                viewModel.updateSlug(channel.slug, -1)
            }
        }, null)

        // Builds the default factory that uses the app name as the user agent, so a link without
        // headers can start at once.
        setHttpHeaders(null)

        ExoPlayerViewBinding.bind(binding.root).also { playerBinding = it }

        // The volume and brightness overlays each get their own detector, and each is wrapped with
        // the activity in a touch listener class.
        playerBinding.lyVolume.setOnTouchListener(PlayerGestureListener(GestureDetector(this, VolumeGestureListener()), this))
        playerBinding.lyBrightness.setOnTouchListener(PlayerGestureTouchListener(GestureDetector(this, BrightnessGestureListener()), this))

        // The observer runs on the main looper. With notifyForDescendants set to true, a change to
        // any Settings.System entry reaches it.
        val observer = SettingsContentObserver(this, Handler(Looper.getMainLooper())).also { settingsObserver = it }
        applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, observer
        )

        // The controls layout is looked up inside the player view, so the !! throws if that layout
        // has no custom_controls view.
        ExoPlayerControlViewBinding.bind(binding.playerView.findViewById<View>(R.id.custom_controls)!!)
            .also { controlsBinding = it }

        (binding.relatedChannels.layoutManager as GridLayoutManager).spanCount = 3
        binding.relatedChannels.adapter = channelsAdapter
        // The progress bar stays visible while the adapter holds no channels.
        binding.pbPlayerChannels.visibility =
            if (channelsAdapter.itemCount > 0) View.GONE else View.VISIBLE
        // Several listener classes are built with this activity and an integer, and the same class
        // is reused with different integers. For example, ControlClickListener gets 0 for back, 2
        // for settings and 1 for mute.
        binding.errorLayout.retryBtn.setOnClickListener(PlayerActionListener(this, 0))
        binding.playerView.setOnTouchListener(PlayerTouchListener(this, binding.playerView))

        controlsBinding.apply {
            btnBack.setOnClickListener(ControlClickListener(this@PlayerActivity, 0))
            btnCast.setOnClickListener(ResizeModeClickListener(this@PlayerActivity, 0))
            exoFullscreen.setOnClickListener(ToggleClickListener(this@PlayerActivity, 0))
            btnPip.apply {
                visibility = if (isPictureInPictureSupported()) View.VISIBLE else View.GONE
                setOnClickListener(PlayerActionListener(this@PlayerActivity, 1))
            }
            btnSettings.setOnClickListener(ControlClickListener(this@PlayerActivity, 2))
            adjustBtn.setOnClickListener(ResizeModeClickListener(this@PlayerActivity, 1))
            // The mute button is selected when the volume is above zero. adjustVolume keeps this
            // same rule.
            btnMute.isSelected = volumeBase > 0
            btnMute.setOnClickListener(ControlClickListener(this@PlayerActivity, 1))
            btnLockUnlock.setOnClickListener(
                ActionClickListener(
                    btnLockUnlock, this, this@PlayerActivity, 1
                )
            )
        }

        // Channel results are observed only for sources that are not streams.
        if (!viewModel.currentSource!!.isStream) {
            viewModel.channelResult.observe(this, CallbackDispatcher(this, 11))
        }

        // While the lock button is selected, back only shows a toast. In full screen, back closes
        // full screen with animated=false, which forces portrait. Otherwise, a true "direct" extra
        // opens MainActivity first, and then the player is released and the activity finishes.
        onBackPressedDispatcher.addCallback {
            if (!controlsBinding.btnLockUnlock.isSelected) {
                if (isFullScreen) {
                    closeFullScreen(false)
                } else {
                    val extras = intent.extras
                    if (extras != null) {
                        if (extras.containsKey("direct") && extras.getBoolean("direct")) {
                            startActivity(Intent(this@PlayerActivity, MainActivity::class.java))
                        }
                    }
                    releasePlayer()
                    mediaSession?.release()
                    finish()
                }
            } else {
                Toast.makeText(this@PlayerActivity, "Player Locked", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * When picture-in-picture is supported, the player keeps running while the PiP window is
     * showing and is released otherwise. Without PiP support, it is always released on pause.
     */
    override fun onPause() {
        super.onPause()
        bannerAd?.hideBanner()

        if (isPictureInPictureSupported()) {
            if (!isInPictureInPictureMode) {
                mediaSession?.isActive = false
                releasePlayer()
            }
        } else {
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (bannerAd != null) {
            bannerAd?.showBanner()
        }
        if (isFullScreen) {
            // Full-screen window settings are applied again on resume, because another screen may
            // have changed the system bars.
            window?.let { setFullscreen(it, true, binding.playerView) }
        }
        // Restarts playback only if onPause released the player and a link is still pending. Both
        // branches start the player, and streams also hide the channel list first.
        if (player == null && viewModel.pendingLink != null) {
            if (viewModel.currentSource!!.isStream) {
                hideChannelList()
                startPlayer(this)
            } else {
                startPlayer(this)
            }
        }
    }

    /**
     * Teardown runs in this order: release the player, stop observing settings, then put back the
     * window brightness from launch.
     */
    public override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        settingsObserver?.let { applicationContext.contentResolver.unregisterContentObserver(it) }
        window?.let { window ->
            window.attributes = with(window.attributes) {
                screenBrightness = originalBrightness
                this
            }
        }
    }

    /**
     * Decides whether a new intent needs a reload. Without data, the bundle becomes the new
     * PlayerActivityArgs and a changed query updates the slug. With data, a URI that differs from
     * the current query re-initializes the view model.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        var reload = false
        if (intent?.data == null) {
            intent?.extras?.let { bundle ->
                val old = viewModel.currentSource!!
                viewModel.currentSource = PlayerActivityArgs.fromBundle(bundle)

                if (old.query != viewModel.currentSource!!.query) {
                    viewModel.updateSlug(viewModel.currentSource!!.query, viewModel.currentSource!!.format)
                    reload = true
                }
            }
        } else {
            val data: Uri = intent.data!!
            if (viewModel.currentSource!!.query != data.toString()) {
                // needsInit is set before initialize, so the view model treats the call as a fresh
                // start.
                viewModel.needsInit = true
                viewModel.initialize(data)
                reload = true
            }
        }

        // A URI intent starts playback straight away with the list hidden. An extras intent only
        // shows the channel list again, and playback is left to updateSlug's outcome.
        if (reload) {
            if (intent?.data != null) {
                hideChannelList()
                startPlayer(this)
            } else {
                showChannelList()
            }
        }
    }

    /**
     * Rotation calls the full-screen methods with animated=true, so they follow the current
     * orientation instead of locking one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreen(true)
        } else {
            closeFullScreen(true)
        }
    }

    /**
     * The controller is turned off inside the PiP window and shown again on return.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        with(binding.playerView) {
            if (isInPictureInPictureMode) {
                useController = false
            } else {
                useController = true
                showController()
            }
        }

        val lifecycleState = lifecycle.currentState
        // In STARTED, the PiP window is still on screen, so only the channel list changes, and it
        // returns only for non-stream sources.
        if (lifecycleState == Lifecycle.State.STARTED) {
            if (isInPictureInPictureMode) {
                hideChannelList()
            } else {
                if (!viewModel.currentSource!!.isStream) {
                    showChannelList()
                }
            }
        } else if (!isInPictureInPictureMode) {
            // Leaving PiP in any state other than STARTED or RESUMED, for example after the PiP
            // window is dismissed, releases the player.
            if (lifecycleState != Lifecycle.State.RESUMED) {
                releasePlayer()
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * Pressing home enters picture-in-picture, unless launchLocalCastPlayer has just started an
     * external app. In that case the flag is only cleared.
     */
    override fun onUserLeaveHint() {
        if (isPictureInPictureSupported() && !launchingExternal) {
            enterPictureInPicture()
        } else {
            launchingExternal = false
        }
        super.onUserLeaveHint()
    }

    /**
     * Dispatches on item.type. Types 1 to 3 fetch a token in a coroutine. Type 4 loads pendingLink
     * into a WebView handled by VideoWebViewClient. Type 5 extracts from item.link. Every other
     * type, and types 4 and 5 without a pending link, goes to startPlayer, which then only
     * releases.
     */
    fun playChannel(item: ChannelItem) {
        when (item.type) {
            1, 2, 3 ->
                lifecycleScope.launch {
                    tokenFetchCoroutine(this@PlayerActivity, item)
                }
            4 -> {
                viewModel.pendingLink?.let { url ->
                    val webView = WebView(this)
                    webView.webChromeClient = WebChromeClient()
                    webView.settings.apply {
                        // The WebView is allowed to start media and run scripts without a user
                        // tap.
                        mediaPlaybackRequiresUserGesture = false
                        javaScriptEnabled = true
                    }
                    webView.webViewClient = VideoWebViewClient(webView, this)
                    webView.loadUrl(url)
                } ?: startPlayer(this@PlayerActivity)
            }
            5 -> {
                // Only the presence of viewModel.pendingLink is checked here, while extraction uses
                // item.link.
                if (viewModel.pendingLink != null) {
                    val link = item.link
                    lifecycleScope.launch {
                        playExtractedLink(this@PlayerActivity, link)
                    }
                } else {
                    startPlayer(this)
                }
            }
            else -> startPlayer(this)
        }
    }

    /**
     * The session is deactivated and released before the player is paused and released. A second
     * call only clears fields that are already null.
     */
    fun releasePlayer() {
        mediaSession?.let {
            it.isActive = false
            it.release()
        }
        mediaSession = null
        if (player == null) {
            return
        }
        with(player!!) {
            pause()
            release()
        }
        player = null
    }

    /**
     * Drops the 16:9 ratio and pins the player container's bottom to the parent's bottom, so the
     * player takes the whole screen. The list and its progress bar are hidden.
     */
    fun hideChannelList() {
        with(binding) {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

            with(ConstraintSet()) {
                clone(binding.root)
                getConstraint(binding.playerContainer.id).layout.dimensionRatio = null
                connect(binding.playerContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(binding.root)
            }
            contentLyPlayer.visibility = View.GONE
            pbPlayerChannels.visibility = View.GONE
        }
    }

    /**
     * Undoes hideChannelList. The container's bottom constraint is cleared, the 16:9 ratio
     * returns, and the progress bar shows only while the adapter is empty.
     */
    fun showChannelList() {
        with(binding) {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

            with(ConstraintSet()) {
                clone(binding.root)
                clear(binding.playerContainer.id, ConstraintSet.BOTTOM)
                getConstraint(binding.playerContainer.id).layout.dimensionRatio = "16:9"
                applyTo(binding.root)
            }
            contentLyPlayer.visibility = View.VISIBLE
            pbPlayerChannels.visibility =
                if (channelsAdapter.itemCount <= 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * animated=true comes from a rotation that is already landscape, so only animated=false locks
     * the orientation to landscape. Streams switch to FILL resize mode, and screenMode becomes 1.
     */
    fun enterFullScreen(animated: Boolean) {
        bannerAd?.hideBanner()
        isFullScreen = true
        if (!animated) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        setGestureOverlayVisible(true)
        with(binding) {
            fullContainer.isVisible = isFullScreen
            (playerView.parent as FrameLayout).removeAllViews()
            fullContainer.addView(playerView)
            controlsBinding.exoFullscreen.isSelected = isFullScreen
            if (viewModel.currentSource!!.isStream) {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
            viewModel.screenMode = 1

            window?.let { w ->
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                setFullscreen(w, true, playerView)
            }
        }
    }

    /**
     * Mirrors enterFullScreen. animated=false forces portrait, then hands the orientation to the
     * sensor after 2000 ms. The player view goes back into playerContainer, and screenMode becomes
     * 0.
     */
    fun closeFullScreen(animated: Boolean) {
        if (bannerAd != null) {
            bannerAd?.showBanner()
        }
        isFullScreen = false
        if (!animated) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Let the sensor drive the orientation again once the portrait switch has settled
            lifecycleScope.launch {
                delay(2000L)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
        setGestureOverlayVisible(false)
        with(binding) {
            fullContainer.isVisible = isFullScreen
            (playerView.parent as FrameLayout).removeAllViews()
            playerContainer.addView(playerView)
            controlsBinding.exoFullscreen.isSelected = isFullScreen

            if (viewModel.currentSource!!.isStream) {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            viewModel.screenMode = 0

            // The fullscreen helper is switched off first, and then the translucent status and
            // navigation flags are cleared.
            window?.let { w ->
                setFullscreen(w, false, playerView)
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }
    }

    /**
     * Brightness swipes on the left overlay. onDown returns true so the detector keeps sending
     * scroll events for the gesture.
     */
    inner class BrightnessGestureListener : GestureDetector.SimpleOnGestureListener() {
        var firstScroll = false

        override fun onDown(motionEvent: MotionEvent): Boolean {
            firstScroll = true
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            try {
                // The offset is measured from the down event, scaled by the player height, and
                // upward is positive. For example, a 270 px drag up on a 1080 px view gives 0.25.
                val value = (e1!!.y - e2.y) / binding.playerView.height
                if (firstScroll) {
                    firstScroll = false
                }
                playerBinding.volumeBox.visibility = View.GONE
                playerBinding.brightnessBox.visibility = View.VISIBLE
                adjustBrightness(this@PlayerActivity, value)
            } catch (_: Exception) {
            }
            return true
        }

        /**
         * A single tap toggles the controller. When the tap shows it, the controller hides again
         * after 3 seconds.
         */
        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
            return with(binding.playerView) {
                if (isControllerVisible) {
                    hideController()
                } else {
                    showController()
                    setControllerShowTimeoutMs(3000)
                }
                true
            }
        }

        override fun onDoubleTap(motionEvent: MotionEvent) = true
    }

    /**
     * Volume swipes on the right overlay. It has the same structure as BrightnessGestureListener
     * but shows the volume box instead.
     */
    inner class VolumeGestureListener : GestureDetector.SimpleOnGestureListener() {
        var firstScroll = false

        override fun onDown(motionEvent: MotionEvent): Boolean {
            firstScroll = true
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            try {
                // The value is the same upward fraction of the player height, used as a share of
                // maxVolume.
                val value = (e1!!.y - e2.y) / binding.playerView.height
                if (firstScroll) {
                    firstScroll = false
                }
                playerBinding.brightnessBox.visibility = View.GONE
                playerBinding.volumeBox.visibility = View.VISIBLE
                adjustVolume(this@PlayerActivity, value)
            } catch (_: Exception) {
            }
            return true
        }

        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
            return with(binding.playerView) {
                if (isControllerVisible) {
                    hideController()
                } else {
                    showController()
                    setControllerShowTimeoutMs(3000)
                }
                true
            }
        }

        override fun onDoubleTap(motionEvent: MotionEvent) = true
    }

    companion object {
        @JvmStatic
        fun adjustBrightness(playerActivity: PlayerActivity, fraction: Float) {
            var str: String
            val window = playerActivity.window

            if (playerActivity.brightnessBase < 0f) {
                playerActivity.brightnessBase = window.attributes.screenBrightness
                if (playerActivity.brightnessBase <= 0f) {
                    playerActivity.brightnessBase = 0.5f
                } else if (playerActivity.brightnessBase < 0.01f) {
                    playerActivity.brightnessBase = 0.01f
                }
            }

            val attributes: WindowManager.LayoutParams = window.attributes

            val screenBrightness = playerActivity.brightnessBase + fraction
            attributes.screenBrightness = screenBrightness
            if (screenBrightness > 1.0f) {
                attributes.screenBrightness = 1.0f
            } else if (screenBrightness < 0.01f) {
                attributes.screenBrightness = 0.01f
                playerActivity.playerBinding.brightnessIcon.setImageResource(R.drawable.ic_brightness_off)
            }

            var brightness = 0
            // This test uses the unclamped sum. A sum of 1.3 is stored as 1.0 and shown as "100".
            if (screenBrightness > 0.01f) {
                playerActivity.playerBinding.brightnessIcon.setImageResource(R.drawable.ic_brightness)
                brightness = (100.0f * attributes.screenBrightness).toInt()
                str = brightness.toString()
            } else {
                str = ""
            }

            playerActivity.playerBinding.currentBrightness.text = str
            playerActivity.playerBinding.brightnessProgress.progress = brightness
            window.attributes = attributes
        }

        @JvmStatic
        fun adjustVolume(playerActivity: PlayerActivity, fraction: Float) {
            var str: String

            if (playerActivity.volumeBase == -1) {
                playerActivity.volumeBase = 0
            }

            var i = (playerActivity.volumeBase + (playerActivity.maxVolume * fraction).toInt()).let {
                if (it > playerActivity.maxVolume) {
                    playerActivity.maxVolume
                } else if (it < 0) {
                    0
                } else {
                    it
                }
            }

            playerActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0)
            val d = (((i.toDouble()) / playerActivity.maxVolume) * 100.0)
            i = d.toInt()
            // A zero percentage shows an empty label, the low-volume icon and a mute button that
            // is not selected.
            if (i == 0) {
                str = ""
            } else str = d.toInt().toString()

            playerActivity.playerBinding.volumeIcon.setImageResource(if (i == 0) R.drawable.ic_volume else R.drawable.ic_volume_up)
            playerActivity.playerBinding.currentVolume.text = str
            playerActivity.playerBinding.volumeProgress.progress = i

            playerActivity.controlsBinding.btnMute.isSelected = i > 0
        }

        @JvmStatic
        fun launchLocalCastPlayer(playerActivity: PlayerActivity) {
            playerActivity.viewModel.pendingLink?.let { link ->
                val packageName: String = "com.example.localcast"
                val installed: Boolean = try {
                    val packageManager: PackageManager = playerActivity.packageManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.ApplicationInfoFlags.of(0L)
                        ).enabled
                    else packageManager.getApplicationInfo(packageName, 0).enabled
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                }
                if (installed) {
                    // This flag keeps onUserLeaveHint from entering picture-in-picture when the
                    // external app takes over.
                    playerActivity.launchingExternal = true

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    val uri = Uri.parse(link)
                    intent.setDataAndType(uri, "video/*")
                    intent.setPackage(packageName)
                    playerActivity.startActivity(intent)
                } else {
                    val dialogBuilder = MaterialAlertDialogBuilder(playerActivity)
                    dialogBuilder.setMessage(R.string.cast_dialog)
                    dialogBuilder.setPositiveButton("Install", StoreLinkDialogListener(playerActivity))
                    dialogBuilder.setNegativeButton("Cancel", DismissClickListener(1))
                    dialogBuilder.create().show()
                }
            }
        }

        @JvmStatic
        fun startPlayer(activity: PlayerActivity) {
            activity.releasePlayer()

            activity.viewModel.pendingLink?.let { link ->
                val exoPlayer = ExoPlayer.Builder(activity)
                    .setBandwidthMeter(DefaultBandwidthMeter.Builder(activity).build())
                    .setTrackSelector(
                        DefaultTrackSelector(activity, AdaptiveTrackSelection.Factory()).apply {
                            setParameters(DefaultTrackSelector.Parameters.Builder(activity).build())
                        }
                    )
                    .build()

                val session = MediaSessionCompat(activity, TAG)
                MediaSessionConnector(session).setPlayer(exoPlayer)
                session.isActive = true
                activity.mediaSession = session
                activity.binding.playerView.player = exoPlayer

                // A link may carry HTTP headers after '|', as key=value pairs joined by '&'
                var newLink = link
                // For example, "url|A=1&B=x%20y" sends headers {A=1, B=x y} to "url". With several
                // '|', headers come from after the last one and the link ends at the first. Pairs
                // without '=' are skipped, and a repeated key keeps its last value.
                if (newLink.contains("|")) {
                    val headerText = newLink.substringAfterLast("|")
                    val headers: MutableMap<String, String>? = if (headerText.contains("&")) {
                        val map = LinkedHashMap<String, String>()
                        for (pair in headerText.split("&")) {
                            if (pair.contains("=")) {
                                var key = pair.substringBefore("=")
                                try {
                                    key = URLDecoder.decode(key, "UTF-8")
                                } catch (e: UnsupportedEncodingException) {
                                    e.printStackTrace()
                                }
                                var value = pair.substringAfter("=")
                                try {
                                    value = URLDecoder.decode(value, "UTF-8")
                                } catch (e: UnsupportedEncodingException) {
                                    e.printStackTrace()
                                }
                                map[key] = value
                            }
                        }
                        map
                    } else if (headerText.contains("=")) {
                        val map = LinkedHashMap<String, String>()
                        var key = headerText.substringBefore("=")
                        try {
                            key = URLDecoder.decode(key, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        var value = headerText.substringAfter("=")
                        try {
                            value = URLDecoder.decode(value, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        map[key] = value
                        map
                    } else {
                        // Text after '|' with no '=' gives null, which restores the factory that
                        // only sets the user agent.
                        null
                    }
                    newLink = newLink.substringBefore("|")
                    activity.setHttpHeaders(headers)
                    Log.d(TAG, "headerChannel: $headers")
                }

                val factory = activity.dataSourceFactory
                // Any link containing "m3u8" or "php" is forced to HLS. Other links get their type
                // from Util.inferContentType, and any type not listed throws, which this method
                // does not catch.
                val mediaSource: MediaSource = if (!newLink.contains("m3u8") && !newLink.contains("php")) {
                    val uri = Uri.parse(newLink)
                    when (val type = Util.inferContentType(uri)) {
                        C.CONTENT_TYPE_DASH ->
                            DashMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
                        C.CONTENT_TYPE_SS ->
                            SsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
                        C.CONTENT_TYPE_HLS ->
                            HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
                        C.CONTENT_TYPE_OTHER ->
                            ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(uri))
                        else -> throw IllegalStateException("Unsupported type: $type")
                    }
                } else {
                    HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(newLink))
                }

                exoPlayer.setMediaSource(mediaSource)
                // The listener is attached before prepare, so the first buffering state already
                // updates the spinner. The player field is set last, after every step has
                // succeeded.
                exoPlayer.addListener(activity.PlayerStateListener())
                exoPlayer.prepare()
                exoPlayer.play()
                activity.player = exoPlayer
            }
        }
    }

    /**
     * With null, requests carry the app name as user agent. Otherwise, the map becomes default
     * request properties and no user agent is set here. DefaultDataSource sends only network URIs
     * to the OkHttp factory and handles local ones itself.
     */
    fun setHttpHeaders(headers: Map<String, String>?) {
        val httpFactory = OkHttpDataSource.Factory(viewModel.okHttpClient)
        if (headers == null) {
            httpFactory.setUserAgent(resources.getString(R.string.app_name))
        } else {
            httpFactory.setDefaultRequestProperties(headers)
        }
        dataSourceFactory = DefaultDataSource.Factory(this, httpFactory)
    }

    inner class PlayerStateListener : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            // The spinner shows only while buffering.
            playerBinding.pbPlayer.visibility =
                if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        }

        /**
         * Any other error just hides the controller.
         */
        override fun onPlayerError(error: PlaybackException) {
            binding.playerView.hideController()
            // A live stream that fell behind its window restarts from the default position
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                player?.let { player ->
                    playerBinding.pbPlayer.visibility = View.VISIBLE
                    // C.TIME_UNSET seeks to the default position, which for a live stream is the
                    // live edge.
                    player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
                    player.prepare()
                    player.play()
                }
            }
        }
    }

    /**
     * The swipe overlays exist only in full screen. When hidden, they also lose focusability.
     */
    fun setGestureOverlayVisible(isVisible: Boolean) {
        if (isVisible) {
            playerBinding.lyVolume.run {
                visibility = View.VISIBLE
                isFocusable = true
                isFocusableInTouchMode = true
            }
            playerBinding.lyBrightness.run {
                visibility = View.VISIBLE
                isFocusable = true
                isFocusableInTouchMode = true
            }
        } else {
            playerBinding.lyVolume.run {
                visibility = View.GONE
                isFocusable = false
                isFocusableInTouchMode = false
            }
            playerBinding.lyBrightness.run {
                visibility = View.GONE
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Asks for a 16:9 window, and disables seamless resize on API 31 only. Callers check
     * isPictureInPictureSupported first, because this builder needs API 26.
     */
    fun enterPictureInPicture() {
        val aspectRatio = Rational(16, 9)
        val builder = Builder().apply {
            setAspectRatio(aspectRatio)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                setSeamlessResizeEnabled(false)
            }
        }
        enterPictureInPictureMode(builder.build())
    }

    /**
     * Cancels the previous hide job, then schedules a hide for each indicator that is visible. If
     * both are visible, loadJob keeps only the brightness job.
     */
    fun resetLoadingAnimations() {
        loadJob?.cancel()
        with(playerBinding) {
            if (volumeBox.visibility == View.VISIBLE) {
                loadJob = lifecycleScope.launch {
                    hideVolumeIndicator(this@with)
                }
            }
            if (brightnessBox.visibility == View.VISIBLE) {
                loadJob = lifecycleScope.launch {
                    hideBrightnessIndicator(this@with)
                }
            }
        }
    }

}

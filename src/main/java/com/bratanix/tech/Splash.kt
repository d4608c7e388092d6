/*
 * Runs the launch checks and then hands off to MainActivity. It first exits the process if the
 * package name or the files directory path fails fixed tests. It then looks for any enabled
 * package from a resource list, and after that for one fixed package. Only when neither is found
 * does it fetch Firebase Remote Config. The completion of that fetch sets the network host and
 * asks ViewModelSplash for app data. The dataResult observer shows progress or an error with a
 * retry, and on Success it runs the openMain lambda that was stored just before the fetch started.
 */
package com.bratanix.tech

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.bratanix.tech.databinding.ActivitySplashBinding
import app.ads.API_URL
import app.ads.isPackageEnabled
import app.ads.showDetectedAppDialog
import com.drake.net.NetConfig
import data.Resource
import com.bratanix.tech.viewmodels.ViewModelSplash
import com.startapp.sdk.adsbase.StartAppAd
import kotlin.system.exitProcess

class Splash : BaseActivity(R.layout.activity_splash) {

    private val binding by viewBinding<ActivitySplashBinding>()

    /** Opens MainActivity; set once the remote config fetch starts, run when the app data arrives. */
    private var openMain: (() -> Unit)? = null

    private val viewModel: ViewModelSplash by viewModels()

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate so the ad SDK's splash setting is in place before the
        // activity is set up.
        StartAppAd.disableSplash()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registration has to happen before the activity is STARTED, which is why it is done in
        // onCreate; the result callback ignores the grant outcome.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
        }

        // Recreating the activity reruns every check and the whole fetch, not just the data
        // request.
        binding.errorLayout.retryBtn.setOnClickListener {
            recreate()
        }

        viewModel.dataResult.observe(this) {

            // Every emission hides the error layout first, and only the Error branch shows it
            // again.
            binding.errorLayout.root.isGone = true
            when (it) {
                is Resource.Error -> {
                    binding.progressBar.isGone = true
                    binding.errorLayout.root.isVisible = true
                    // A null error message falls back to this default text.
                    binding.errorLayout.errorDes.text = it.message ?: "No Server Found"
                    return@observe
                }

                is Resource.Loading ->
                    binding.progressBar.isVisible = true

                is Resource.Success -> openMain?.invoke()

                else -> Unit
            }
        }

        binding.versionTxt.text = getString(R.string.version_txt, "11.0")
        val pkgName = packageName
        val path: String = filesDir.path
        // Counts the dots in the files path and stops once the count reaches 4, so count > 3 means
        // the path has at least four dots.
        var count = 0
        for (c in path) {
            if (count > 3) {
                break
            }
            if (c == '.') count++
        }

        // Any one failed test kills the process. For example, a path with exactly two dots and no
        // "999" passes, provided the package name matches.
        if (pkgName != "com.bratanix.tech" || path.contains("999") || count > 3) {
            finishAffinity()
            exitProcess(0)
        }


        // Stays true only if no package from the list is enabled, and only then can the remote
        // config and data fetch run.
        var isOldBuild = true

        // The packages and names arrays are paired by index, so names needs at least as many
        // entries as packages. The first enabled match shows a dialog and ends the loop. A missing
        // package throws NameNotFoundException, which is caught so the loop goes on to the next
        // entry.
        for ((index, pkg) in resources.getStringArray(R.array.packages).withIndex()) {
            try {
                if (packageManager.isPackageEnabled(pkg)) {
                    val name = resources.getStringArray(R.array.names)[index]
                    showDetectedAppDialog(this, name)
                    isOldBuild = false
                    break
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }

        if (isOldBuild) {
            // If this fixed package is enabled, a blocking uninstall dialog is shown instead of
            // fetching.
            if (packageManager.isPackageEnabled("com.zoom.tech").not()) {
                Firebase.remoteConfig
                    .run {
                        // 12 hours
                        var time = 43200L
                        val pref = viewModel.preferences

                        // PUSH_RC is a one-shot flag. When set, this launch fetches with a zero
                        // interval, bypassing cached values, and clearing the flag puts later
                        // launches back on the 12-hour interval.
                        if (pref.getBoolean("PUSH_RC", false)) {
                            pref.edit().putBoolean("PUSH_RC", false).apply()
                            time = 0L
                        }

                        setConfigSettingsAsync(remoteConfigSettings {
                            minimumFetchIntervalInSeconds = time
                        })

                        // MainActivity opens and the splash finishes only from this callback, once the
                        // app data has arrived.
                        openMain = {
                            startActivity(Intent(this@Splash, MainActivity::class.java))
                            finish()
                        }
                        // The complete listener runs whether the fetch succeeds or fails, so app
                        // data is requested either way. The host is set before fetchData so the
                        // request uses API_URL.
                        fetchAndActivate().addOnCompleteListener {
                            NetConfig.host = API_URL
                            viewModel.fetchData()
                        }
                    }
            } else {
                // openMain is never set on this path, so the splash stays up. The dialog cannot be
                // cancelled, the back key is consumed, and Ok opens the system uninstall screen
                // for the package.
                MaterialAlertDialogBuilder(this@Splash)
                    .setTitle("Uninstall Old App")
                    .setMessage("RTS TV old app no longer work, so uninstall old app if installed by clicking ok button")
                    .setPositiveButton("Ok", DialogInterface.OnClickListener { _, _ ->
                        val intent = Intent(Intent.ACTION_DELETE).apply {
                            data = "package:com.zoom.tech".toUri()
                        }
                        startActivity(intent)
                    })
                    .setCancelable(false)
                    .setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                    .create()
                    .show()
            }
        }

        // Back removes the first attached fragment if there is one, and finishes the splash only
        // when none is attached.
        onBackPressedDispatcher.addCallback {
            val frag = supportFragmentManager.fragments.getOrNull(0)

            frag?.let { supportFragmentManager.beginTransaction().apply { remove(it) }.commit() }
                ?: finish()
        }
    }

}

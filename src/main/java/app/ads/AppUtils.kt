/*
 * Gathers app-wide helpers: Base64 text conversion and decryption with a key and IV taken from the
 * app's own signing-certificate hash. It also holds error classification, fullscreen toggling for
 * a player view, the remote-config API base URL, package checks, URL opening and two Material
 * dialogs. decryptString relies on getSignatureHashes and returns its input unchanged whenever
 * anything fails, so callers cannot tell a failed decryption from plain text.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.di.DismissClickListener
import app.network.NoInternetException
import com.drake.net.exception.ResponseException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.bratanix.tech.R
import com.bratanix.tech.models.Channel
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Used for the stored ad settings and the Unity placement id.
 */
fun decodeBase64(value: String): String {
    // Invalid input throws IllegalArgumentException.
    val decodedByte = Base64.decode(value, Base64.DEFAULT)
    return String(decodedByte, Charsets.UTF_8)
}

fun decryptString(context:Context, encryptedString: String): String {
    try {
        val hashes: Array<String> = getSignatureHashes(context)
        // Takes the first non-empty hash. With no readable signature, the exception is caught
        // below and the input comes back as is.
        val signHash =
            hashes.firstOrNull { it.isNotEmpty() }
                ?: throw RuntimeException("Unexpected error occurred")
        // IV and key are both derived from the app's signing certificate hash.
        val iv = signHash.substring(0, 16)
        // The first 16 characters are reversed into the 16-byte IV that CBC needs. Base64
        // characters are ASCII, so each one becomes one byte.
        val ivParameterSpec = IvParameterSpec(StringBuilder(iv).reverse().toString().toByteArray())
        // Example: a SHA-1 digest Base64-encodes to 28 characters, so indexes 11 to 26 give 16
        // characters, reversed into a 128-bit AES key. A key of any other length makes init throw.
        val key = signHash.substring(11, signHash.length - 1).reversed()
        val secretKeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.ISO_8859_1), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, secretKeySpec, ivParameterSpec)
        val bytes = Base64.decode(encryptedString, 0)
        val decrypted = cipher.doFinal(bytes)
        return String(decrypted, Charsets.UTF_8)
    } catch (e: Exception) {
        // Bad Base64, a wrong key or bad padding all end here and yield the original string.
        return encryptedString
    }
}

fun encodeBase64(value: String): String {
    // The DEFAULT flag wraps lines at 76 characters and appends a newline, so the result may need
    // trimming.
    val encodedByte = Base64.encode(value.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    return String(encodedByte, Charsets.UTF_8)
}

/**
 * Returns 0 for no connection, 1 for response or unknown-host errors, and 2 for anything else.
 */
fun Exception.classifyError(): Int = when (this) {
    is NoInternetException -> 0
    is ResponseException,
    is UnknownHostException -> 1

    else -> 2
}

fun setFullscreen(window: Window, fullscreen: Boolean, view: PlayerView) {
    // The compat controller picks the implementation for the device's API level.
    val controller = WindowCompat.getInsetsController(window, view)

    if (fullscreen) {
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // While hidden, the system bars reappear briefly on a swipe from the screen edge.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}

// Reads "api_url" from the activated remote config; "" when it has none.
val API_URL: String
    get() {
        val value = Firebase.remoteConfig.getString("api_url")
        // With no config value this yields just "apiv4/". The suffix is appended without a
        // separator, so the stored URL must end with "/".
        return "${value}apiv4/"
    }

@Suppress("DEPRECATION")
fun getSignatureHashes(context: Context): Array<String> {
    val signatureHashes: MutableList<String> = mutableListOf()
    val signatures: Array<Signature> = try {
        @SuppressLint("PackageManagerGetSignatures") val info: PackageInfo =
            context.packageManager.getPackageInfo(
                context.packageName,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PackageManager.GET_SIGNING_CERTIFICATES
                } else {
                    PackageManager.GET_SIGNATURES
                },
            )

        // API 28 and later read signingInfo. Older versions use the deprecated signatures field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (info.signingInfo!!.hasMultipleSigners()) info.signingInfo!!.apkContentsSigners
            else info.signingInfo!!.signingCertificateHistory
        } else {
            info.signatures!!
        }
    } catch (e: Exception) {
        emptyArray<Signature>()
    }


    for (signature: Signature in signatures) {
        // "SHA" selects SHA-1, which gives a 20-byte digest.
        val md = MessageDigest.getInstance("SHA")
        md.update(signature.toByteArray())
        try {
            val hashCode = Base64.encodeToString(md.digest(), Base64.DEFAULT)
            // trim drops the trailing newline that Base64.DEFAULT adds.
            signatureHashes.add(hashCode.trim())
        } catch (ignored: Exception) {
        }
    }
    return signatureHashes.filter { it.isNotEmpty() && !it.isBlank() }.toTypedArray()
}

/**
 * Example: an app name of "My App" gives "My_App.apk".
 */
fun Context.getApkName() = "${
    resources.getString(R.string.app_name).replace(" ", "_")
}.apk"


@Suppress("DEPRECATION")
fun PackageManager.isPackageEnabled(packageName: String): Boolean {
    val isEnabled = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L)).enabled
        } else {
            this.getApplicationInfo(packageName, 0).enabled
        }
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    return isEnabled
}

fun openUrl(activity: AppCompatActivity, url: String, useChrome: Boolean = false) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Tries Chrome first. If no Chrome activity is found, the catch retries with any handler, and
    // a second ActivityNotFoundException propagates to the caller.
    if (useChrome) intent.setPackage("com.android.chrome")
    try {
        activity.startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        intent.setPackage(null)
        activity.startActivity(intent)
    }
}

/**
 * The dialog cannot be cancelled, so its only way out is the Exit button handled by
 * ExitClickListener.
 */
fun showDetectedAppDialog(activity: Activity, packageName: String) {
    MaterialAlertDialogBuilder(activity).run {
        setTitle("Detected $packageName")
        setMessage("Our app has detected that you'r are using ( $packageName ) app in your device. if you want to continue to our app then uninstall it.")
        setPositiveButton("Exit", ExitClickListener(activity))
        setCancelable(false)
        create().show()
    }
}

fun showFavoriteDialog(
    context: FragmentActivity,
    channel: Channel,
    action: () -> Unit,
) {
    val titleRes = if (channel.isFav) R.string.txtRemoveFav else R.string.txtAddFav
    val dialog = MaterialAlertDialogBuilder(context)
    dialog.setTitle(titleRes)
    // The title and the message both switch on isFav. "%s" is replaced literally rather than
    // formatted.
    val message = context.resources.getString(
        if (channel.isFav) R.string.label_delete_favorite else R.string.rem_fav_txt,
    ).replace("%s", channel.title)
    dialog.setMessage(message)
    dialog.setPositiveButton(
        R.string.txtOk,
        FavoriteClickListener(
            context,
            channel,
            action,
        ),
    )
    dialog.setNegativeButton(R.string.txtCancel, DismissClickListener(1))
    dialog.create().show()
}

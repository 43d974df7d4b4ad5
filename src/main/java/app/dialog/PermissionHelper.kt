package app.dialog

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalsavan.advancesecuregallery.R

/**
 * Runtime permission checks and requests, and the dialog shown when a permission was denied.
 */
object PermissionHelper {
    private var dialog: AlertDialog? = null

    fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /** Closes the permission dialog, if one is open. */
    fun reset() {
        dialog?.dismiss()
        dialog = null
    }

    /** True when a permission is denied and the system will no longer ask for it. */
    fun isPermanentlyDenied(activity: Activity, permissions: Array<String>): Boolean = permissions.any {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /** Empty button texts take the default labels. */
    fun showDialog(
        activity: Activity,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: (View) -> Unit,
        onNegative: (View) -> Unit
    ) {
        reset()
        val shown = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message.ifEmpty { activity.getString(R.string.permissionMessage) })
            .setPositiveButton(positiveText.ifEmpty { activity.getString(R.string.permissionAllow) }, null)
            .setNegativeButton(negativeText.ifEmpty { activity.getString(R.string.permissionNotNow) }, null)
            .setCancelable(false)
            .show()
        shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { reset(); onPositive(it) }
        shown.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { reset(); onNegative(it) }
        dialog = shown
    }
}

/*
 * Launches the captured launcher with a suggested file name made of a fixed prefix and today's
 * date as yyyyMMdd. Variant 0 asks for a documents zip, and any other variant asks for a backup
 * file.
 */
package app.export

import androidx.activity.result.ActivityResultLauncher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda

class BackupNameLambda(@JvmField val launcher: ActivityResultLauncher<String>, @JvmField val variant: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // Locale.US keeps the date digits in ASCII, whatever the device locale.
                launcher.launch("LibreCrate-documents-" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) + ".zip")
                return Unit
            }
            else -> {
                launcher.launch("LibreCrate-" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) + ".librecrate-backup")
                return Unit
            }
        }
    }
}

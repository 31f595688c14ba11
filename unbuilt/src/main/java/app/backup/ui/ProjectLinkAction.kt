/*
 * Runs one of two no-argument actions on context: case 0 opens a fixed web address through an
 * ACTION_VIEW intent and returns Unit, and any other index returns whatever g7.d_2.c(context)
 * gives.
 */
package app.backup.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda

class ProjectLinkAction(val context: Context, val caseIndex: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://code.example/owner/project")
                )
                context.startActivity(intent)
                return Unit
            }

            else -> return g7.d_2.c(context)
        }
    }
}

/*
 * A Runnable that, for kind 0, makes sure an EPUB navigator fragment sits in the given container
 * and attaches a PageTapListener to it. The two public constructors only reorder their arguments
 * into the private one.
 */
package app.reader

import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.readium.r2.navigator.epub.EpubNavigatorFragment

// One runnable for several posted tasks; `kind` selects which one runs.
class DispatchTask private constructor(
    val kind: Int,
    val first: Any?,
    val index: Int,
    val second: Any?,
) : Runnable {

    constructor(first: Any?, index: Int, second: Any?, kind: Int) : this(kind, first, index, second)

    /**
     * Takes the same values as the constructor above, with index and second swapped, so callers
     * may pass either order.
     */
    constructor(first: Any?, second: Any?, index: Int, kind: Int) : this(kind, first, index, second)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val ctx = first as Context
                val hostActivity = second as FragmentActivity?
                val containerId = index
                val fm = (ctx as FragmentActivity).supportFragmentManager
                if (fm.findFragmentById(containerId) == null) {
                    val txn = fm.beginTransaction()
                    txn.add(containerId, EpubNavigatorFragment::class.java, null)
                    txn.commit()
                }
                // Runs the queued add at once, so the lookup below finds the fragment just
                // committed rather than null.
                fm.executePendingTransactions()
                val fragment = fm.findFragmentById(containerId) as? EpubNavigatorFragment
                fragment?.addInputListener(
                    PageTapListener(ctx, hostActivity, containerId),
                )
            }
            // No other kind runs anything.
            else -> Unit
        }
    }
}

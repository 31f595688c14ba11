package app.reader

import activity.ActivityRegistry
import analytics.EventCollector
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import callbacks.IndexedCallback
import contract.SyncResult
import forwarding.Forwarder
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import listeners.ListenerEvent
import listeners.ListenerHolder
import media.PeriodId
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import playback.SourceList
import result.ResultCallback
import session.SessionEventDispatcher
import session.SessionEventListener
import sources.SourceEventForwarder

// One runnable for several posted tasks; `kind` selects which one runs.
class DispatchTask private constructor(
    val kind: Int,
    val first: Any?,
    val index: Int,
    val second: Any?,
) : Runnable {

    /**
     * The two constructors differ only in argument order; both put `kind` first for the private
     * one.
     */
    constructor(first: Any?, index: Int, second: Any?, kind: Int) : this(kind, first, index, second)

    constructor(first: Any?, second: Any?, index: Int, kind: Int) : this(kind, first, index, second)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // `first` must be a FragmentActivity, since it is cast to one for the fragment
                // manager.
                val ctx = first as Context
                val hostContainer = second as FragmentActivity?
                val containerId = index
                val fm = (ctx as FragmentActivity).supportFragmentManager
                // The fragment is added only if the container is empty, so running this twice
                // never stacks navigators.
                if (fm.findFragmentById(containerId) == null) {
                    val txn = fm.beginTransaction()
                    txn.add(containerId, EpubNavigatorFragment::class.java, null)
                    txn.commit()
                }
                // Runs the commit now so the lookup below finds the fragment just added.
                fm.executePendingTransactions()
                val fragment = fm.findFragmentById(containerId) as? EpubNavigatorFragment
                // A new listener is attached on every run, even when the fragment already existed.
                fragment?.addInputListener(
                    PageTapListener(ctx, hostContainer, containerId),
                )
            }
            1 -> {
                val subscribers = first as CopyOnWriteArraySet<ListenerHolder>
                for (sub in subscribers) {
                    // Released holders are skipped; an `index` of -1 means no flag is added.
                    if (!sub.released) {
                        val flag = index
                        if (flag != -1) {
                            sub.flags.add(flag)
                        }
                        sub.iterationFinished = true
                        (second as ListenerEvent).invoke(sub.listener)
                    }
                }
            }
            2 -> {
                val collector = ((first as SourceEventForwarder).owner as SourceList).eventCollector as EventCollector
                val params = second as Pair<*, *>
                collector.onSessionAcquired(params.first as Int?, params.second as PeriodId?, index)
            }
            3 -> {
                val dispatcher = first as SessionEventDispatcher
                val listener = second as SessionEventListener
                listener.onSessionAcquired(dispatcher.windowIndex, dispatcher.periodId, index)
            }
            4 -> {
                val registry = first as ActivityRegistry
                val value = (second as SyncResult).value
                // Request codes with no registered key are ignored.
                val key = registry.requestCodeToKey[index]
                if (key != null) {
                    val entry = registry.keyToCallback[key]
                    // Without a callback the result is kept in parsedResults for later delivery.
                    if (entry?.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedResults[key] = value
                    } else {
                        val resultCallback = entry.callback as ResultCallback<Any?>
                        // The callback fires only if the key was still marked launched, so each
                        // launch delivers once.
                        if (registry.launchedKeys.remove(key)) {
                            resultCallback.onResult(value)
                        }
                    }
                }
            }
            5 -> {
                val registry = first as ActivityRegistry
                val exception = second as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                // The send failure is reported with result code 0 (RESULT_CANCELED), with the
                // exception in the intent extras.
                registry.dispatchResult(index, 0, intent)
            }
            else -> {
                ((first as Forwarder).target as IndexedCallback).onEvent(index, second as Serializable?)
            }
        }
    }
}

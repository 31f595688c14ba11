/*
 * Implements many unrelated callback interfaces in one class, and every method casts the shared
 * target to the type its interface needs, so a target built for another interface fails with
 * ClassCastException. Only invoke and getAsByte read variant. The secondary constructors fix it:
 * the timeMs constructor sets 12, the Func2 constructor sets 16, and the Int constructor passes
 * its value through. None of them use the source or timeMs arguments.
 */
package app.media

import analytics.EventSource
import analytics.EventState
import android.content.Context
import android.view.Display
import android.view.View
import base.Mapper
import codec.CodecInfo
import codec.CodecUtil
import codec.Ranker
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import collections.CollectionUtil
import common.ListenerEvent
import common.Logger
import common.Util
import config.HelperConfig
import database.HelperFactory
import database.OpenHelper
import decoder.DecoderCounters
import dom.CharacterNode
import dom.DataNode
import dom.Node
import dom.TextNode
import extractor.SampleIndexer
import extractor.StreamInfo
import functions.Func1
import functions.Func2
import html.NodeVisitor
import insets.InsetsListener
import insets.WindowInsets
import kotlin.jvm.internal.m
import metadata.Metadata
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream
import org.apache.commons.compress.utils.ByteUtils
import org.readium.r2.navigator.pager.R2EpubPageFragment
import playback.FrameReleaseHelper
import player.MediaFormat
import player.MediaMetadata
import player.PlayerEngine
import player.PlayerEvent
import player.PlayerListener
import snapshot.SnapshotRegistry
import source.MediaSegment
import sqlite.ActionFactory
import state.MutableState
import storage.StringFormatter
import text.CueGroup
import video.DisplayChangeListener

/**
 * Adapter that implements several callback interfaces on behalf of a shared [target].
 * Where one interface serves several cases, [variant] selects the behaviour.
 */
class DispatchAdapter(val variant: Int, val target: Any?) :
	HelperFactory,
	ListenerEvent<Any?>,
	EventListener.Factory,
	ResultCallback<Any?>,
	SampleIndexer,
	Mapper<Any?, Any?>,
	ByteUtils.ByteSupplier,
	LZ77Compressor.Callback,
	DisplayChangeListener,
	InsetsListener,
	Ranker<Any?>,
	NodeVisitor
{
	constructor(source: EventSource, target: Any?, variant: Int) : this(variant, target)

	// Variant 12 has no case of its own in invoke, so calls with it reach the else branch.
	constructor(source: EventSource, target: Any?, timeMs: Long) : this(12, target)

	constructor(listener: Func2<*, *, *>) : this(16, listener)

	// Variants 5 to 11 each forward target to one listener callback or field. Any other variant
	// only casts listener to EventState, which throws if it is not one, and changes nothing.
	override fun invoke(listener: Any?) {
		when (variant) {
			5 -> (listener as PlayerListener).onMediaMetadataChanged(target as MediaMetadata)
			6 -> (listener as PlayerListener).onCues(target as List<Nothing>)
			7 -> (listener as PlayerListener).onCues(target as CueGroup)
			8 -> (listener as PlayerListener).onMediaMetadataChanged((target as PlayerEngine).playbackInfo.mediaMetadata)
			9 -> (listener as PlayerListener).onMetadata(target as Metadata)
			10 -> (listener as EventState).lastEvent = target as PlayerEvent
			11 -> {
				val state = listener as EventState
				val dropped = state.totalDroppedBuffers
				val counters = target as DecoderCounters
				// The counters are added to running totals. With 3 dropped so far and
				// counters.droppedBuffers of 2, the total becomes 5, and skipped buffers
				// accumulate the same way.
				state.totalDroppedBuffers = dropped + counters.droppedBuffers
				state.totalSkippedBuffers += counters.skippedBuffers
			}
			else -> listener as EventState
		}
	}

	// Text, data and character nodes append their text in visit order, other node types add
	// nothing, and depth is ignored.
	override fun head(node: Node, depth: Int) {
		val builder = target as StringBuilder
		if (node is TextNode) {
			builder.append(node.text())
		} else if (node is DataNode) {
			builder.append(node.text())
		} else if (node is CharacterNode) {
			builder.append(node.text())
		}
	}

	fun updateGlobal() {
		val listener = target as m
		// The read of observers and the assignment of the filtered list both happen under
		// SnapshotRegistry.lock, so writers that take the same lock cannot lose each other's
		// change.
		synchronized(SnapshotRegistry.lock) {
			SnapshotRegistry.observers = CollectionUtil.without(SnapshotRegistry.observers as List<Any?>, listener)
		}
	}

	// The state's value is read on each call, so whichever function it holds at that moment
	// receives the result.
	override fun notifyValue(result: Any?) {
		((target as MutableState<*>).value as Func1<Any?, *>).invoke(result)
	}

	override fun updateRefreshRate(displayCompat: Display?) {
		val helper = target as FrameReleaseHelper
		if (displayCompat != null) {
			// For a 60 Hz display the period is 1e9 / 60 = 16,666,666 ns, truncated by toLong, and
			// the offset is 80% of that, 13,333,332 ns.
			helper.refreshPeriodNs = (1E09 / displayCompat.refreshRate).toLong()
			helper.releaseOffsetNs = helper.refreshPeriodNs * 80L / 100L
		} else {
			Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
			// With no display, both fields get the same value, Long.MIN_VALUE + 1.
			helper.refreshPeriodNs = -9223372036854775807L
			helper.releaseOffsetNs = -9223372036854775807L
		}
	}

	override fun create(request: ImageRequest): EventListener = ImageLoader.Builder.a(target as EventListener, request)

	// Variant 19 reads from an LZ77 input stream, and every other variant treats target as a
	// framed Snappy stream.
	override fun getAsByte(): Int = when (variant) {
		19 -> (target as AbstractLZ77CompressorInputStream).readOneByte()
		else -> FramedSnappyCompressorInputStream.a(target as FramedSnappyCompressorInputStream)
	}

	override fun accept(b: LZ77Compressor.Block) {
		SnappyCompressorOutputStream.a(target as SnappyCompressorOutputStream, b)
	}

	override fun scaleTimeUs(timeUs: Long): Long {
		val info = target as StreamInfo
		// The value is multiplied before it is divided, so precision is kept. For example,
		// 2,000,000 µs at 44,100 Hz gives sample 88,200, which is then clamped to the range 0 to
		// totalSamples - 1.
		return Util.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
	}

	// The value is only cast, so anything that is not a MediaSegment throws.
	override fun apply(a: Any?): Any? = a as MediaSegment

	override fun onApplyWindowInsets(view: View?, insets: WindowInsets): WindowInsets =
		R2EpubPageFragment.h(target as R2EpubPageFragment, view, insets)

	override fun matches(codec: Any?): Int {
		val info = codec as CodecInfo
		val format = target as MediaFormat
		val mimeType = format.sampleMimeType
		val codecMimeType = info.mimeType
		return when {
			// && binds tighter than ||, so the result is 0 when the codec MIME type matches
			// neither the sample type nor the alternative, or when the format is unsupported;
			// otherwise it is 1.
			codecMimeType != mimeType && codecMimeType != CodecUtil.alternativeMimeType(format) || !info.isFormatSupported(format, false) -> 0
			else -> 1
		}
	}

	override fun createOpenHelper(config: HelperConfig): OpenHelper {
		val context = target as Context
		val callback = config.callback as StringFormatter
		val name = config.name as String?
		if (name == null || name.length == 0) {
			throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
		}
		return ActionFactory(context, name, callback, true, true)
	}
}

/*
 * One holder class whose meaning depends on the kind code, reusing payload and position for
 * different roles. As a codec source, payload is lazily filled with codec infos and position
 * selects the codec list. For kind 6, payload is an 8-byte scratch used by readVarInt, and
 * position counts bytes consumed. As a text builder, payload is a growing CharArray, position is
 * the written length, and toString for kind 2 renders it. Each method casts payload to the type it
 * expects, so calling one that does not match the kind throws ClassCastException.
 */
package app.media

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.extractor.ExtractorInput
import app.feature.CodecFeatureChecker
import app.bytes.ByteScratch
import app.collections.ArrayDeque
import app.buffers.PoolLimits
import app.buffers.SharedBuffers
import app.codec.CodecInfoProvider

class MultiTypeHolder : CodecInfoProvider, CodecFeatureChecker {
    constructor(position: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.position = position
        this.payload = payload
    }
    /**
     * Same fields as the first constructor, with the first two parameters swapped so the overload
     * is chosen by argument types.
     */
    constructor(payload: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.position = position
    }
    constructor(kind: Int) {
        this.kind = kind
        // readVarInt needs the 8-byte scratch; a null payload is what the codec methods treat as
        // not yet loaded.
        payload = if (kind == 6) ByteScratch(8) else null
        position = 0
    }
    constructor(holders: ArrayList<*>) {
        // A list holder where position is the cursor that hasMore compares against the list size.
        kind = 5
        payload = holders
        position = 0
    }
    constructor(needsMic: Boolean, needsCamera: Boolean) {
        kind = 7
        payload = null
        // Position becomes 1 when either flag is set, otherwise 0.
        position = if (needsMic || needsCamera) 1 else 0
    }

    val kind: Int
    var payload: Any?
    var position: Int

    override fun isAvailable(): Boolean = true

    override fun getCodecCount(): Int {
        // The codec list is fetched once; position is the MediaCodecList kind (0 regular codecs, 1
        // all codecs).
        if (payload == null) payload = MediaCodecList(position).codecInfos
        return (payload as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (payload == null) payload = MediaCodecList(position).codecInfos
        return (payload as Array<MediaCodecInfo>)[index]
    }

    override fun hasRequiredFeature(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    override fun hasSupportedFeature(feature: String, mime: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(feature)
    }

    override fun onViewClicked(view: View): Boolean {
        (payload as BottomSheetBehavior<*>).B(position)
        return true
    }

    /** Reads a variable-length integer; the leading zero bits of the first byte give the count of bytes that follow. */
    fun readVarInt(input: ExtractorInput): Long {
        val scratch = payload as ByteScratch
        input.readFully(scratch.data, 0, 1, false)
        val first = scratch.data[0].toInt() and 0xFF
        // A zero byte has no marker bit, so the sentinel is returned and position is left
        // unchanged.
        if (first == 0) return Long.MIN_VALUE
        var mask = 128
        var extraBytes = 0
        // Example: first 0x40 fails mask 128 and matches mask 64, giving extraBytes 1.
        while ((first and mask) == 0) {
            mask = mask ushr 1
            extraBytes++
        }
        // Clears the marker bit, so 0x40 contributes 0 and the value comes only from the following
        // byte.
        var value = (first and mask.inv()).toLong()
        // First byte 0x01 gives 7 extra bytes, so 1 + 7 fills the 8-byte scratch exactly.
        input.readFully(scratch.data, 1, extraBytes, false)
        for (i in 0 until extraBytes) {
            value = (value shl 8) + (scratch.data[i + 1].toInt() and 0xFF)
        }
        position += 1 + extraBytes
        return value
    }
    fun ensureCapacity(current: Int, extra: Int) {
        // Example: current 10, extra 3 on a 12-char buffer gives required 13, which grows the
        // buffer to max(13, 20) = 20.
        val required = current + extra
        val buffer = payload as CharArray
        if (buffer.size <= required) {
            val doubled = current * 2
            payload = buffer.copyOf(if (required < doubled) doubled else required)
        }
    }

    fun appendText(text: String) {
        val length = text.length
        // Empty text returns before any buffer access.
        if (length == 0) return
        ensureCapacity(position, length)
        val buffer = payload as CharArray
        text.toCharArray(buffer, position, 0, length)
        position += length
    }

    fun hasMore(): Boolean = position < (payload as ArrayList<*>).size

    /** Returns the char buffer to the shared pool unless that would exceed the pool limit. */
    fun recycleBuffer() {
        val pool = SharedBuffers.pool
        val buffer = payload as CharArray
        synchronized(pool) {
            // The check and update are inside the lock so concurrent recycles keep bytesHeld
            // consistent; a buffer that would reach the limit is dropped.
            if (pool.bytesHeld + buffer.size < PoolLimits.maxBytes) {
                pool.bytesHeld += buffer.size
                (pool.buffers as ArrayDeque<CharArray>).addLast(buffer)
            }
        }
    }

    override fun toString(): String = when (kind) {
        2 -> String(payload as CharArray, 0, position)
        9 -> "AnimationResult(endReason=" +
            (when (position) { 1 -> "BoundReached" 2 -> "Finished" else -> "null" }) +
            ", endState=" + payload + ")"
        else -> super.toString()
    }
}

// Small stand-in for Readium's Publication, written from the app's callers (EpubOpener,
// ReaderComposables, BookScreen): an opened EPUB with its metadata, its reading
// order (the spine), its table of contents and its resources, read from the zip by href.
package org.readium.r2.shared.publication

import java.io.File
import java.util.zip.ZipFile

/**
 * Readium's get returns a Resource; this get reopens the zip and reads whole entries.
 */
class Publication(
    val metadata: Metadata,
    val readingOrder: List<Link>,
    val tableOfContents: List<Link>,
    private val file: File,
) {
    class Metadata(
        val identifier: String?,
        val title: String?,
        val authors: List<String>,
        val languages: List<String>,
    )

    /** The bytes of the resource at [href] (a #fragment is ignored), or null if it is missing. */
    fun get(href: String): ByteArray? = ZipFile(file).use { zip ->
        zip.getEntry(href.substringBefore('#'))?.let { zip.getInputStream(it).use { s -> s.readBytes() } }
    }
}

// Small stand-in for Readium's DefaultPublicationParser, written from the app's callers
// (PublicationOpenerTask). It reads an EPUB for real:
// META-INF/container.xml -> the OPF package (metadata, manifest, spine) -> the table of contents
// from the EPUB 3 nav document, or else the EPUB 2 NCX. Hrefs are made relative to the zip root.
package org.readium.r2.streamer.parser

import android.content.Context
import java.io.StringReader
import java.net.URLDecoder
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.asset.Asset
import org.readium.r2.shared.util.asset.AssetRetriever
import org.readium.r2.shared.util.http.DefaultHttpClient
import org.w3c.dom.Element
import org.xml.sax.InputSource

/**
 * All four constructor arguments go unused, and only EPUB is read, whereas Readium's parser also
 * opens PDF through pdfFactory, audiobooks and other formats.
 */
class DefaultPublicationParser(
    context: Context,
    httpClient: DefaultHttpClient,
    assetRetriever: AssetRetriever,
    pdfFactory: Any?,
) {
    /** Parses the EPUB in [asset]; throws with a message when it is not a usable EPUB. */
    fun parse(asset: Asset): Publication = ZipFile(asset.file).use { zip ->
        fun xml(path: String): Element {
            // A failure here throws, whereas Readium's parser returns a failed Try;
            // PublicationOpener catches the exception and turns it into Try.Failure.
            val entry = zip.getEntry(path) ?: throw IllegalStateException("Missing $path in the EPUB")
            val builder = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
            builder.setEntityResolver { _, _ -> InputSource(StringReader("")) } // never fetch DTDs
            return zip.getInputStream(entry).use { builder.parse(it) }.documentElement
        }
        val opfPath = xml("META-INF/container.xml").all("rootfile").firstOrNull()?.getAttribute("full-path")
            ?.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("No rootfile in META-INF/container.xml")
        val opf = xml(opfPath)

        class Item(val href: String, val type: String, val properties: String)
        val manifest = opf.all("item").associate {
            it.getAttribute("id") to Item(resolve(opfPath, it.getAttribute("href")), it.getAttribute("media-type"), it.getAttribute("properties"))
        }
        val readingOrder = opf.all("itemref").mapNotNull { manifest[it.getAttribute("idref")] }
            .map { Link(it.href, it.type) }
        if (readingOrder.isEmpty()) throw IllegalStateException("The EPUB has no reading order")

        val nav = manifest.values.firstOrNull { "nav" in it.properties.split(' ') }
        val ncx = opf.all("spine").firstOrNull()?.getAttribute("toc")?.let { manifest[it] }
            ?: manifest.values.firstOrNull { it.type == "application/x-dtbncx+xml" }
        val toc = nav?.let { runCatching { navToc(xml(it.href), it.href) }.getOrNull() }?.takeIf { it.isNotEmpty() }
            ?: ncx?.let { runCatching { ncxToc(xml(it.href), it.href) }.getOrNull() }
            ?: emptyList()

        val uniqueId = opf.getAttribute("unique-identifier")
        val ids = opf.all("identifier")
        val metadata = Publication.Metadata(
            identifier = (ids.firstOrNull { it.getAttribute("id") == uniqueId } ?: ids.firstOrNull())?.text(),
            title = opf.all("title").firstOrNull()?.text(),
            authors = opf.all("creator").map { it.text() },
            languages = opf.all("language").map { it.text() },
        )
        Publication(metadata, readingOrder, toc, asset.file)
    }

    // EPUB 3: the <nav epub:type="toc"> (or the first <nav>), its <ol> of <li><a href>…</a><ol>…</ol></li>.
    private fun navToc(root: Element, base: String): List<Link> {
        val navs = root.all("nav")
        val nav = navs.firstOrNull { it.getAttributeNS(OPS, "type").split(' ').contains("toc") } ?: navs.firstOrNull()
        return nav?.kids("ol")?.firstOrNull()?.let { navList(it, base) }.orEmpty()
    }

    private fun navList(ol: Element, base: String): List<Link> = ol.kids("li").mapNotNull { li ->
        val label = li.kids("a").firstOrNull() ?: li.kids("span").firstOrNull() ?: return@mapNotNull null
        val children = li.kids("ol").firstOrNull()?.let { navList(it, base) }.orEmpty()
        val href = label.getAttribute("href")
        Link(if (href.isEmpty()) "" else resolve(base, href), title = label.text(), children = children)
    }

    // EPUB 2: navMap > navPoint (navLabel > text, content@src, nested navPoints).
    private fun ncxToc(root: Element, base: String): List<Link> =
        root.all("navMap").firstOrNull()?.let { ncxPoints(it, base) }.orEmpty()

    private fun ncxPoints(parent: Element, base: String): List<Link> = parent.kids("navPoint").map { point ->
        Link(
            href = resolve(base, point.kids("content").firstOrNull()?.getAttribute("src").orEmpty()),
            title = point.kids("navLabel").firstOrNull()?.text(),
            children = ncxPoints(point, base),
        )
    }

    private companion object {
        const val OPS = "http://www.idpf.org/2007/ops"

        fun Element.all(name: String): List<Element> =
            getElementsByTagNameNS("*", name).let { l -> (0 until l.length).map { l.item(it) as Element } }

        fun Element.kids(name: String): List<Element> =
            (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>().filter { it.localName == name }

        fun Element.text(): String = textContent.trim().replace(Regex("\\s+"), " ")

        /** [href] (relative to the file at [base], maybe %-encoded, maybe with #fragment) from the zip root. */
        fun resolve(base: String, href: String): String {
            val path = URLDecoder.decode(href.substringBefore('#').replace("+", "%2B"), "UTF-8")
            val fragment = href.substringAfter('#', "").let { if (it.isEmpty()) "" else "#$it" }
            val parts = ArrayList<String>()
            for (part in (if (path.isEmpty()) base else base.substringBeforeLast('/', "") + "/" + path).split('/')) {
                when (part) {
                    "", "." -> {}
                    ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                    else -> parts.add(part)
                }
            }
            return parts.joinToString("/") + fragment
        }
    }
}

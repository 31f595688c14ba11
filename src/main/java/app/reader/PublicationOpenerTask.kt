/*
 * Opens a local file as a Readium Publication. It builds an HTTP client, asset retriever, parser
 * and opener, retrieves the file as an asset, and then opens that asset. Both stages unwrap a Try
 * and turn any failure into a RuntimeException that carries the error message. Callers therefore
 * get either a publication or an exception, never null.
 */
package app.reader

import androidx.fragment.app.FragmentActivity
import java.io.File
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.asset.AssetRetriever
import org.readium.r2.shared.util.http.DefaultHttpClient
import org.readium.r2.streamer.PublicationOpener
import org.readium.r2.streamer.parser.DefaultPublicationParser

class PublicationOpenerTask(
    private val context: FragmentActivity,
    private val file: File
) {
    suspend fun `open`(): Publication {
        // The same client instance is given to both the asset retriever and the parser.
        val httpClient = DefaultHttpClient()
        val assetRetriever = AssetRetriever(
            contentResolver = context.contentResolver,
            httpClient = httpClient
        )
        // The parser is built with no PDF factory, and the same retriever is reused for the file
        // lookup below.
        val publicationParser = DefaultPublicationParser(
            context = context,
            httpClient = httpClient,
            assetRetriever = assetRetriever,
            pdfFactory = null
        )
        val publicationOpener = PublicationOpener(
            publicationParser = publicationParser
        )

        val assetRetrieverResult = assetRetriever.retrieve(file)
        val asset = when (assetRetrieverResult) {
            is Try.Success -> assetRetrieverResult.value
            is Try.Failure -> throw RuntimeException("Asset retrieval failed: ${assetRetrieverResult.value.message}")
        }

        // The open step runs only after retrieval succeeds, because it needs the retrieved asset.
        // Interaction is disallowed for this open.
        return when (val openResult = publicationOpener.open(asset, allowUserInteraction = false)) {
            is Try.Success -> openResult.value
            is Try.Failure -> throw RuntimeException("Publication open failed: ${openResult.value.message}")
        }
    }
}

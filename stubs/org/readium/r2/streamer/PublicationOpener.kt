// Small stand-in for Readium's PublicationOpener, written from the app's callers
// (PublicationOpenerTask): it opens an Asset as a Publication
// through the parser, off the main thread, and reports a failure as Try.Failure.
package org.readium.r2.streamer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.asset.Asset
import org.readium.r2.streamer.parser.DefaultPublicationParser

class PublicationOpener(private val publicationParser: DefaultPublicationParser) {
    /**
     * allowUserInteraction is ignored; Readium lets content protections prompt the user with it.
     */
    suspend fun open(asset: Asset, allowUserInteraction: Boolean): Try<Publication, Exception> =
        withContext(Dispatchers.IO) {
            try {
                Try.Success(publicationParser.parse(asset))
            } catch (e: Exception) {
                Try.Failure(e)
            }
        }
}

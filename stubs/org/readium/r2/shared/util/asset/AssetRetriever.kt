// Small stand-in for Readium's AssetRetriever and Asset, written from the app's callers
// (PublicationOpenerTask): it checks that a local file is a
// readable zip and wraps it as an Asset for PublicationOpener.
package org.readium.r2.shared.util.asset

import android.content.ContentResolver
import java.io.File
import java.util.zip.ZipFile
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.http.DefaultHttpClient

class Asset(val file: File)

/**
 * Arguments unused here; Readium uses them for content and HTTP URLs.
 */
class AssetRetriever(contentResolver: ContentResolver, httpClient: DefaultHttpClient) {
    suspend fun retrieve(file: File): Try<Asset, Exception> = try {
        ZipFile(file).close()
        Try.Success(Asset(file))
    } catch (e: Exception) {
        Try.Failure(Exception("${file.name} is not a readable zip archive: ${e.message}", e))
    }
}

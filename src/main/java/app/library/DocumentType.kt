/*
 * Maps a MIME type string to a document kind and gives every Document a type property. That
 * property is derived again on each read.
 */
package app.library

/** A document's kind, from its MIME type; the viewer picks by its order (PDF first, UNKNOWN last). */
enum class DocumentType {
    PDF, EPUB, CBZ, PKPASS, IMAGE, NOTE, UNKNOWN;

    companion object {
        /** The types of the library's supportedMimeTypes; any other MIME type is UNKNOWN. */
        fun fromMimeType(mimeType: String): DocumentType = when {
            mimeType == "application/pdf" -> PDF
            mimeType == "application/epub+zip" -> EPUB
            mimeType == "application/vnd.comicbook+zip" -> CBZ
            mimeType == "application/vnd.apple.pkpass" -> PKPASS
            // Any image subtype, such as image/png, is IMAGE; every other check is an exact,
            // case-sensitive match.
            mimeType.startsWith("image/") -> IMAGE
            mimeType == "text/markdown" -> NOTE
            else -> UNKNOWN
        }
    }
}

/**
 * Not stored: each access runs fromMimeType on mimeType again.
 */
val Document.type: DocumentType get() = DocumentType.fromMimeType(mimeType)

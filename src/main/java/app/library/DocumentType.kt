package app.library

/** A document's kind, from its MIME type; the viewer picks its viewer by it. */
enum class DocumentType {
    PDF, EPUB, CBZ, PKPASS, IMAGE, NOTE, UNKNOWN;

    companion object {
        fun fromMimeType(mimeType: String): DocumentType = when {
            mimeType == "application/pdf" -> PDF
            mimeType == "application/epub+zip" -> EPUB
            mimeType == "application/vnd.comicbook+zip" || mimeType == "application/x-cbz" -> CBZ
            mimeType == "application/vnd.apple.pkpass" -> PKPASS
            mimeType.startsWith("image/") -> IMAGE
            mimeType == "text/markdown" -> NOTE
            else -> UNKNOWN
        }
    }
}

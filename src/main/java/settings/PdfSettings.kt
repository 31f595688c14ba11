package settings

/** The PDF viewer's settings, chosen in the viewer menu's "PDF Settings" dialog. */
data class PdfSettings(val pageFit: PageFit = PageFit.FIT_WIDTH, val nightMode: Boolean = false)

/** How a PDF page fits the screen; the dialog labels them "Fit width", "Fit page", "Actual size". */
enum class PageFit { FIT_WIDTH, FIT_PAGE, ACTUAL_SIZE }

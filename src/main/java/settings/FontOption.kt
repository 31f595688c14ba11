package settings

/**
 * The font families the EPUB reader settings offer, saved by name as "font_family" (EpubOpener and
 * ApplyReaderPreferences map the names to the navigator's FontFamily).
 */
enum class FontOption { SERIF, SANS_SERIF, OPEN_DYSLEXIC }

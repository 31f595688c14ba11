// Small stand-in for Readium's Locator, written from the app's callers (LastLocatorLoader,
// LocatorSaveTask, ReaderComposables.showTocPanel): a reading position in a resource, with its
// JSON form (toJSON / fromJSON), as the app keeps it in the document's reading position.
package org.readium.r2.shared.publication

import org.json.JSONArray
import org.json.JSONObject

data class Locator(
    val href: String,
    val mediaType: String,
    val title: String? = null,
    val locations: Locations = Locations(),
    val text: Text = Text(),
) {
    /**
     * Readium's Locations also keeps other keys in otherLocations. This one has no such field, so
     * fromJSON drops keys such as cssSelector, and toJSON cannot write them back.
     */
    data class Locations(
        val fragments: List<String> = emptyList(),
        val progression: Double? = null,
        val position: Int? = null,
        val totalProgression: Double? = null,
    )

    data class Text(val before: String? = null, val highlight: String? = null, val after: String? = null)

    fun toJSON(): JSONObject = JSONObject().apply {
        put("href", href)
        put("type", mediaType)
        putOpt("title", title)
        put("locations", JSONObject().apply {
            if (locations.fragments.isNotEmpty()) put("fragments", JSONArray(locations.fragments))
            putOpt("progression", locations.progression)
            putOpt("position", locations.position)
            putOpt("totalProgression", locations.totalProgression)
        })
        if (text != Text()) put("text", JSONObject().putOpt("before", text.before)
            .putOpt("highlight", text.highlight).putOpt("after", text.after))
    }

    companion object {
        /** The locator in [json], or null when it has no href or type. */
        fun fromJSON(json: JSONObject?): Locator? {
            val href = json?.optString("href").orEmpty()
            val type = json?.optString("type").orEmpty()
            if (href.isEmpty() || type.isEmpty()) return null
            val loc = json!!.optJSONObject("locations") ?: JSONObject()
            val txt = json.optJSONObject("text") ?: JSONObject()
            fun JSONObject.str(key: String) = if (has(key) && !isNull(key)) getString(key) else null
            fun JSONObject.dbl(key: String) = if (has(key) && !isNull(key)) getDouble(key) else null
            val fragments = loc.optJSONArray("fragments")
            return Locator(
                href = href,
                mediaType = type,
                title = json.str("title"),
                locations = Locations(
                    fragments = (0 until (fragments?.length() ?: 0)).map { fragments!!.getString(it) },
                    progression = loc.dbl("progression"),
                    position = if (loc.has("position")) loc.getInt("position") else null,
                    totalProgression = loc.dbl("totalProgression"),
                ),
                text = Text(txt.str("before"), txt.str("highlight"), txt.str("after")),
            )
        }
    }
}

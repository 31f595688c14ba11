/*
 * Maps a Tag to its id; the shared INSTANCE, built with arity 1, serves any (Tag) -> String
 * parameter.
 */
package app.tags.ui

import app.library.Tag
import kotlin.jvm.internal.Lambda

/**
 * Maps a tag to its id.
 */
class TagIdSelector(arity: Int) : Lambda<String>(arity), (Tag) -> String {

    override fun invoke(tag: Tag): String {
        return tag.id
    }

    companion object {
        @JvmField
        val INSTANCE = TagIdSelector(1)
    }
}

/*
 * Implements a no-argument function, so an instance can be passed wherever a click lambda is
 * expected. Invoking it navigates the EPUB fragment to the link first, then runs onLinkClick.
 */
package app.dispatch

import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Link

/**
 * A table-of-contents row's click (TableOfContentsItem): the navigator goes to the link, then the
 * sheet closes. [kind] picks the click; this class has only this one.
 */
class ClickHandler(
    private val source: EpubNavigatorFragment,
    private val link: Link,
    private val onLinkClick: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        source.go(link)
        onLinkClick()
    }
}

// Small stand-in for Readium's EpubNavigatorFactory, written from the app's caller (EpubOpener):
// it makes the FragmentFactory that builds the stand-in
// EpubNavigatorFragment for a publication, a starting locator and starting preferences.
package org.readium.r2.navigator.epub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class EpubNavigatorFactory(private val publication: Publication) {
    fun createFragmentFactory(
        initialLocator: Locator?,
        initialPreferences: EpubPreferences = EpubPreferences(),
    ): FragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == EpubNavigatorFragment::class.java.name) {
                EpubNavigatorFragment(publication, initialLocator, initialPreferences)
            } else {
                super.instantiate(classLoader, className)
            }
    }
}

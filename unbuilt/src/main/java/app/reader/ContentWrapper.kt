/*
 * Holds a page view's arguments so it can be called later as a lambda; invoking forwards them all,
 * with the composer, to ReaderComposables.showPageView.
 */
package app.reader

class ContentWrapper(
    val modifier: m0.e_2,
    val width: Int,
    val height: Int,
    val content: () -> Unit,
    val leading: () -> Unit,
    val trailing: () -> Unit,
    val flags: Int
) : (U.m, Int) -> Unit {

    override fun invoke(composer: U.m, changed: Int) {
        // The lowest bit of flags is set before U.r_2.Q; the changed argument is not read.
        val changedFlags = U.r_2.Q(flags or 0x1)
        ReaderComposables.showPageView(modifier, width, height, content, leading, trailing, composer, changedFlags)
    }
}

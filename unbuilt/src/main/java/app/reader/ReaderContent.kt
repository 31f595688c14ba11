/*
 * Composes the reader body inside a full-size layout whose modifier is derived from fillMaxSize
 * and paddingValues. While isLoading is set, it draws r2_2.a centred in a nested full-size layout.
 * Otherwise it shows an error message, shows nothing when no book or file is selected, or shows a
 * viewer picked from the current document's MIME type. The checks run in that order. The PDF and
 * CBZ viewers receive viewModel.saveReadingPosition, wrapped by J.n0_2, as a page callback. Every
 * branch opens with its own R key and ends with r(false), and the outer layout is finished once at
 * the end.
 */
package app.reader

import R.r2_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.navigation.graph.DocumentActions
import app.library.Document
import app.library.DocumentFormat
import java.io.File

class ReaderContent(
    val viewModel: ReaderViewModel,
    val startPage: Int,
    val settings: U.Y_2<z4.c_2?>,
    val isLoading: U.Y_2<Boolean>,
    val errorMessage: U.Y_2<String?>,
    val selectedBook: U.Y_2<Document?>,
    val selectedFile: U.Y_2<File?>,
    val context: Context,
    val repository: DocumentActions,
    val title: String,
) : Function3<C.Y_2, U.m, Int, Unit> {

    override fun invoke(paddingValues: C.Y_2, composer: U.m, changed: Int) {
        var changedValue = changed
        // The bits under mask 14 describe paddingValues. When all of them are clear, they become 4
        // or 2 depending on composer.f(paddingValues); for example, changed 0 becomes 4 or 2.
        if (changedValue and 14 == 0) {
            changedValue = changedValue or if ((composer as U.q_2).f(paddingValues)) 4 else 2
        }
        // When the bits under mask 91 equal exactly 18 and z() returns true, only M() runs and no
        // content is emitted on this call.
        if (changedValue and 91 == 18 && (composer as U.q_2).z()) {
            composer.M()
        } else {
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.b
            // The same fillMaxSize value is used again for the inner layout of the loading branch.
            val modifier = androidx.compose.foundation.layout.a_2.f(fillMaxSize, paddingValues)
            val composerImpl = composer as U.q_2
            composerImpl.R(733328855)
            val measurePolicy = C.t.c(g0.b_2.p, false, composerImpl)
            composerImpl.R(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeConstructor = A0.j_2.b
            val skippableUpdate = y0.U_2.i(modifier)
            composerImpl.U()
            // When O is true, nodeConstructor is handed to m; otherwise g0 is called. The loading
            // branch repeats this step for its inner layout.
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.g0()
            }
            val setMeasurePolicy = A0.j_2.e
            U.r_2.O(composerImpl, setMeasurePolicy, measurePolicy)
            val setLocalMap = A0.j_2.d
            U.r_2.O(composerImpl, setLocalMap, localMap)
            val setCompositeKeyHash = A0.j_2.f
            // The key hash goes to p.F_2.m only when O is set or H() differs from it; otherwise
            // the call is skipped.
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                p.F_2.m(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            p.F_2.n(0, skippableUpdate, U.y0_2(composerImpl), composerImpl, 2058660585)
            // Loading is tested first, so an errorMessage set while loading stays hidden until
            // isLoading turns false.
            if (isLoading.value) {
                composerImpl.R(-1212145555)
                val center = g0.b_2.t
                composerImpl.R(733328855)
                val centerMeasurePolicy = C.t.c(center, false, composerImpl)
                composerImpl.R(-1323940314)
                val innerKeyHash = composerImpl.P
                val innerLocalMap = composerImpl.n()
                val innerSkippableUpdate = y0.U_2.i(fillMaxSize)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.m(nodeConstructor)
                } else {
                    composerImpl.g0()
                }
                U.r_2.O(composerImpl, setMeasurePolicy, centerMeasurePolicy)
                U.r_2.O(composerImpl, setLocalMap, innerLocalMap)
                if (composerImpl.O || composerImpl.H() != innerKeyHash) {
                    p.F_2.m(
                        innerKeyHash,
                        composerImpl,
                        innerKeyHash,
                        setCompositeKeyHash,
                    )
                }
                p.F_2.n(0, innerSkippableUpdate, U.y0_2(composerImpl), composerImpl, 2058660585)
                r2_2.a(
                    null,
                    0L,
                    0.0f,
                    0L,
                    0,
                    composerImpl,
                    0,
                    31,
                )
                // This p.F_2.p call and the r(false) after it pair with the keys opened earlier in
                // the loading branch.
                p.F_2.p(composerImpl, false, true, false, false)
                composerImpl.r(false)
            } else if (errorMessage.value != null) {
                composerImpl.R(-1212145259)
                // The error branch passes the fixed title "Error" and the current message to
                // a_2.a.
                a.a_2.a(
                    a.a_2.q(),
                    "Error",
                    errorMessage.value,
                    composerImpl,
                    48,
                )
                composerImpl.r(false)
            } else if (selectedBook.value == null) {
                composerImpl.R(-1212142882)
                composerImpl.r(false)
            } else if (selectedFile.value == null) {
                composerImpl.R(-1212142882)
                composerImpl.r(false)
            } else {
                composerImpl.R(-1212144987)
                // Both !! operators hold here, because the earlier branches took every case where
                // either value is null.
                val document = selectedBook.value!!
                val file = selectedFile.value!!
                val docMetadata = viewModel.currentDocument.value
                // When there is no metadata or no MIME type, format falls back to
                // DocumentFormat.UNKNOWN.
                val format = docMetadata?.mimeType?.let { mimeType ->
                    DocumentFormat.fromMimeType(mimeType)
                } ?: DocumentFormat.UNKNOWN
                // A negative start page falls back to the saved position.
                val pageIndex = if (startPage >= 0) {
                    startPage
                } else {
                    document.currentPage
                }
                // The branch is chosen by enum ordinal, so reordering the DocumentFormat constants
                // changes which viewer opens for a format.
                when (format.ordinal) {
                    0 -> {
                        composerImpl.R(-1212144822)
                        // The PDF viewer gets pageIndex. For example, startPage -1 with
                        // currentPage 12 opens page 12.
                        showPdfViewer(
                            file,
                            document,
                            pageIndex,
                            J.n0_2(
                                1,
                                viewModel,
                                ReaderViewModel::class.java,
                                "saveReadingPosition",
                                "saveReadingPosition(I)V",
                                0,
                                8,
                            ),
                            settings.value,
                            composerImpl,
                            72,
                        )
                        composerImpl.r(false)
                    }

                    1 -> {
                        composerImpl.R(-1212144386)
                        // OpenEpubCoroutine receives context, file, document, startPage and
                        // repository, and U.r_2.e is given that coroutine together with file.
                        U.r_2.e(
                            composerImpl,
                            OpenEpubCoroutine(
                                context,
                                file,
                                document,
                                startPage,
                                repository,
                                null,
                            ),
                            file,
                        )
                        composerImpl.r(false)
                    }

                    2 -> {
                        composerImpl.R(-1212143775)
                        // This viewer is given document.currentPage as its starting page.
                        showCbzReader(
                            file,
                            document.currentPage,
                            J.n0_2(
                                1,
                                viewModel,
                                ReaderViewModel::class.java,
                                "saveReadingPosition",
                                "saveReadingPosition(I)V",
                                0,
                                9,
                            ),
                            composerImpl,
                            8,
                        )
                        composerImpl.r(false)
                    }

                    3 -> {
                        composerImpl.R(-1212143845)
                        showPkPass(
                            file,
                            composerImpl,
                            8,
                        )
                        composerImpl.r(false)
                    }

                    4 -> {
                        composerImpl.R(-1212143251)
                        showImageReader(
                            file,
                            document,
                            composerImpl,
                            72,
                        )
                        composerImpl.r(false)
                    }

                    5 -> {
                        composerImpl.R(-1212143515)
                        // The note editor gets the file's absolute path and an A0.J_2 built from
                        // viewModel, 29 and title.
                        NoteEditorScreen(
                            document,
                            file.absolutePath,
                            A0.J_2(viewModel, 29, title),
                            composerImpl,
                            8,
                        )
                        composerImpl.r(false)
                    }

                    6 -> {
                        composerImpl.R(-1212143162)
                        // Ordinal 6 shows a fixed "Unsupported format" message, and any ordinal
                        // above 6 falls to the empty else branch.
                        a.a_2.a(
                            a.a_2.q(),
                            "Unsupported format",
                            "This file format cannot be viewed.",
                            composerImpl,
                            432,
                        )
                        composerImpl.r(false)
                    }

                    else -> {
                        composerImpl.R(-1212142914)
                        composerImpl.r(false)
                    }
                }
                // This r(false) pairs with R(-1212144987) and runs after whichever inner key the
                // format branch used.
                composerImpl.r(false)
            }
            // Runs on every call that is not skipped, after whichever branch was taken, and
            // finishes the outer layout opened at the top.
            p.F_2.p(composerImpl, false, true, false, false)
        }
    }
}

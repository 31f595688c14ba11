/*
 * Gathers into one two-argument function object the bodies of several composable slots and one
 * grid-sizing calculation, picking the body by the index fixed at construction. The composable
 * cases take a Composer and a change-flag integer as p1 and p2. They may jump straight to their
 * group's end; otherwise they emit buttons, text, text fields or layout nodes built from the three
 * captured values, and return Unit. Case 1 instead takes a Density and Constraints and returns
 * GridSlots holding column sizes and positions. Cases that emit a layout node open composer groups
 * and a node in a fixed sequence, so every start must keep a matching end. Click and edit handling
 * is handed to ClickLambda, StateLambda, ExportLambda and DocumentLambda objects built from the
 * same captured values.
 */
package app.ui.compose

import activityresult.ResultLauncher
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.dispatch.ClickLambda
import app.dispatch.NodeSetters
import app.document.ui.DocumentComposables
import app.document.ui.DocumentLambda
import app.document.ui.DocumentScreenModel
import app.export.ExportComposables
import app.export.ExportLambda
import app.export.ExportScreenModel
import app.library.LibraryEntry
import app.library.LibraryRecord
import app.media.AdaptiveColumns
import app.media.GridSlots
import app.pages.ui.IconContentLambda
import app.pages.ui.MenuContentLambda
import app.pages.ui.PagesComposables
import app.pages.ui.PagesModel
import app.reader.ReaderComposables
import app.reader.ReaderModel
import app.render.StateLambda
import app.tags.ui.TagsComposables
import app.tags.ui.TagsModel
import app.ui.Arrangements
import app.ui.BoxPolicies
import app.ui.ColumnPolicies
import app.ui.ColumnScopeImpl
import app.ui.HorizontalArrangement
import app.ui.ModifierFactory
import app.ui.Padding
import composable.ComposableLambda
import composable.ComposableLambdas
import font.FontWeights
import geometry.Size
import graphics.Colors
import insets.WindowInsets
import app.ui.ColorScheme
import material.ColorSchemes
import material.ContainerDrawLambda
import material.Controls
import material.FieldColors
import material.FieldDefaults
import material.FloatingButtons
import material.OutlinedFields
import material.Spacings
import material.TextFields
import material.Texts
import material.Typography
import material.TypographyLocals
import measure.Materializers
import nodes.NodeHelpers
import padding.InsetPadding
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.MutableState
import runtime.SkippableUpdater
import runtime.Updaters
import selection.SelectionColors
import selection.SelectionLocals
import store.AppStore
import uicore.Alignments
import uicore.Modifier
import uicore.ModifierCompanion
import units.Constraints
import units.Density
import units.LayoutDirection
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambda shared by several screens; [caseIndex] selects which body runs
 * with the three captured values.
 */
class ComposeLambda(
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
    @JvmField val capturedC: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Casts p1, p2 and the captured values according to caseIndex. A mismatch throws
     * ClassCastException, so each construction site must pair the index with values of the types
     * its branch expects. Every index not matched by 0 through 13 falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Used by case 6, which materializes its box with no extra modifier, and by the else
        // branch, which builds its container modifier from it.
        val emptyModifier = ModifierCompanion.INSTANCE
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // The body is skipped only when the masked change flags equal 2 and the composer
                // also reports that it is skipping. Otherwise the body runs and reads the captured
                // values again. Cases 0 and 2 to 11 repeat this test with mask 0xb.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val host = capturedA as ScreenHost
                val content = capturedC as ComposableLambda
                // Forwards the captured host, options and content, together with this composer, to
                // the screen host's content function. The trailing 72 is passed as-is.
                ScreenHostContent.Content(host, capturedB as ScreenOptions, content, composer, 72)
                return Unit
            }
            1 -> {
                // Splits the available width into equally sized grid columns.
                val density = p1 as Density
                // The packed value of the Constraints is what the Constraints.maxWidth helper
                // reads below.
                val constraints = (p2 as Constraints).value
                // Int.MAX_VALUE marks an unbounded width, which gives no finite width to divide
                // into columns. The grid therefore refuses to measure unless a parent caps its
                // width.
                if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // The direction is fixed to Ltr for both padding reads and for arrange, so
                // positions are always computed left to right.
                val layoutDirection = LayoutDirection.Ltr
                val contentPadding = capturedA as Padding
                val startPadding = androidx.compose.foundation.layout.a_2.d(contentPadding, layoutDirection)
                // The two values read from contentPadding for this direction are summed in dp and
                // rounded to pixels once. That sum is subtracted from maxWidth to give the width
                // that columns and gaps share.
                val horizontalPadding =
                    androidx.compose.foundation.layout.a_2.c(contentPadding, layoutDirection) + startPadding
                val gridWidth = Constraints.maxWidth(constraints) - density.roundToPx(horizontalPadding)
                val arrangement = capturedC as HorizontalArrangement
                val spacing = density.roundToPx(arrangement.spacing())
                // n columns need only n-1 gaps, so one spare gap is added to the width before
                // dividing by the minimum size plus one gap. Example: gridWidth 984 px, spacing 8
                // and minSize 100 px give (984+8)/(100+8) = 9. Math.max keeps at least one column
                // even when a single minimum-size column does not fit.
                val columnCount = Math.max(
                    (gridWidth + spacing) / (density.roundToPx((capturedB as AdaptiveColumns).minSize) + spacing),
                    1,
                )
                // Continuing the example, the 8 gaps between 9 columns take 64 px, which leaves
                // 984-64 = 920 px for the columns themselves.
                val availableWidth = gridWidth - (columnCount - 1) * spacing
                val columnWidth = availableWidth / columnCount
                // 920/9 = 102 with remainder 2. The loop then gives the first two columns 103 px
                // and the other seven 102 px, summing to exactly 920 so no pixel is lost to
                // rounding.
                val remainder = availableWidth % columnCount
                val columnWidths = ArrayList<Int>(columnCount)
                for (column in 0 until columnCount) {
                    columnWidths.add((if (column < remainder) 1 else 0) + columnWidth)
                }
                val sizes = columnWidths.toIntArray()
                val positions = IntArray(sizes.size)
                // The arrangement writes each column's offset into positions in place, from the
                // sizes, the spacing and gridWidth. GridSlots then pairs the sizes and positions
                // arrays index by index.
                arrangement.arrange(density, gridWidth, sizes, layoutDirection, positions)
                return GridSlots(sizes, positions)
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val state = capturedC as MutableState<*>
                val pagesModel = capturedA as PagesModel
                val entry = capturedB as LibraryEntry
                // The click handler is a ClickLambda over the pages model, the entry and the state
                // with index 4. The label comes from PagesComposables.buttonLabel, and the
                // trailing integers are passed as-is.
                Controls.TextButton(
                    ClickLambda(pagesModel, entry, state, 4), null, false, null, null, null, null, null, null,
                    PagesComposables.buttonLabel, composer, 805306368, 510,
                )
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Reads the boolean state on every pass to choose between an outlined field and
                // plain text. Each branch opens a replaceable group under its own key and closes
                // it before returning. Switching branches therefore replaces one group with the
                // other instead of reusing its slots.
                if ((capturedA as MutableState<*>).value as Boolean) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-1745357189)
                    val value = (capturedB as MutableState<*>).value as String
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.a
                    val exportModel = capturedC as ExportScreenModel
                    // The field shows capturedB's string and hands edits to ExportLambda with
                    // index 0 over the export model. This branch never writes capturedB itself, so
                    // the shown text follows whatever that state holds. The field fills its parent
                    // through the fillMaxSize element.
                    OutlinedFields.OutlinedTextField(
                        value, ExportLambda(exportModel, 0), fillMaxSize, false, false, null, null,
                        ExportComposables.placeholder, null, null, null, null, null, false, null, null, null, true,
                        0, 0, null, null, null, composerImpl, 12583296, 12582912, 0, 8257400,
                    )
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-1745356789)
                    // Shows the fixed heading text when capturedA holds false.
                    Texts.Text(
                        "Export Documents", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 6, 0, 131070,
                    )
                    composerImpl.end(false)
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val exportModel = capturedA as ExportScreenModel
                val store = capturedB as AppStore
                val state = capturedC as MutableState<*>
                // Click goes to ClickLambda over the export model, store and state with index 5.
                // The icon is IconContentLambda over the same state, wrapped by composableLambda
                // under a fixed key so the icon content keeps its identity across recompositions.
                Controls.IconButton(
                    ClickLambda(exportModel, store, state, 5), null, false, null, null,
                    ComposableLambdas.composableLambda(composer, -2140238042, IconContentLambda(state, 2)),
                    composer, 196608,
                )
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Same kind of branch choice as case 3: here between a filled text field and a
                // bold title text.
                if ((capturedA as MutableState<*>).value as Boolean) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-1127833219)
                    val value = (capturedB as MutableState<*>).value as String
                    val fieldDefaults = FieldDefaults.instance
                    val transparentColor = Colors.transparent
                    // From here three nested replaceable groups are open. They close innermost
                    // first: after the cache block, after the copy, and after the TextField.
                    composerImpl.startReplaceableGroup(1513344955)
                    val whiteColor = Colors.white
                    // The scheme comes from the color-scheme composition local, and it is also the
                    // object that holds the cached field colors.
                    val colorScheme = composerImpl.consume(ColorSchemes.localColorScheme) as ColorScheme
                    composerImpl.startReplaceableGroup(1341970309)
                    // The default field colors are built once per color scheme and cached on it.
                    var fieldColors = colorScheme.textFieldColorsCache
                    // The block runs only while the cache is null. It reads a handful of scheme
                    // tokens, some with alpha 0.38 applied, plus the local selection colors. All
                    // are passed to FieldColors by position, so their order must match its
                    // constructor exactly.
                    if (fieldColors == null) {
                        val color18a = ColorSchemes.fromToken(colorScheme, 18)
                        val color18b = ColorSchemes.fromToken(colorScheme, 18)
                        // Each faded value is the same token read again with alpha 0.38 applied.
                        val faded18a = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 18), 0.38F)
                        val color18c = ColorSchemes.fromToken(colorScheme, 18)
                        val color44a = ColorSchemes.fromToken(colorScheme, 44)
                        val color44b = ColorSchemes.fromToken(colorScheme, 44)
                        val color44c = ColorSchemes.fromToken(colorScheme, 44)
                        val color44d = ColorSchemes.fromToken(colorScheme, 44)
                        val color26a = ColorSchemes.fromToken(colorScheme, 26)
                        val color2a = ColorSchemes.fromToken(colorScheme, 2)
                        val selectionColors =
                            composerImpl.consume(SelectionLocals.localSelectionColors) as SelectionColors
                        val color26b = ColorSchemes.fromToken(colorScheme, 26)
                        val color19a = ColorSchemes.fromToken(colorScheme, 19)
                        val faded18b = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 18), 0.38F)
                        val color2b = ColorSchemes.fromToken(colorScheme, 2)
                        val color19b = ColorSchemes.fromToken(colorScheme, 19)
                        val color19c = ColorSchemes.fromToken(colorScheme, 19)
                        val faded18c = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 18), 0.38F)
                        val color19d = ColorSchemes.fromToken(colorScheme, 19)
                        val color19e = ColorSchemes.fromToken(colorScheme, 19)
                        val color19f = ColorSchemes.fromToken(colorScheme, 19)
                        val faded18d = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 18), 0.38F)
                        val color2c = ColorSchemes.fromToken(colorScheme, 2)
                        val color26c = ColorSchemes.fromToken(colorScheme, 26)
                        val color19g = ColorSchemes.fromToken(colorScheme, 19)
                        val faded18e = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 18), 0.38F)
                        val color2d = ColorSchemes.fromToken(colorScheme, 2)
                        val color19h = ColorSchemes.fromToken(colorScheme, 19)
                        val color19i = ColorSchemes.fromToken(colorScheme, 19)
                        val faded18f = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 18), 0.38F)
                        val color19j = ColorSchemes.fromToken(colorScheme, 19)
                        val color19k = ColorSchemes.fromToken(colorScheme, 19)
                        val color19l = ColorSchemes.fromToken(colorScheme, 19)
                        val faded18g = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 18), 0.38F)
                        val color2e = ColorSchemes.fromToken(colorScheme, 2)
                        val color19m = ColorSchemes.fromToken(colorScheme, 19)
                        val color19n = ColorSchemes.fromToken(colorScheme, 19)
                        val faded19a = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 19), 0.38F)
                        val color19o = ColorSchemes.fromToken(colorScheme, 19)
                        val color19p = ColorSchemes.fromToken(colorScheme, 19)
                        val color19q = ColorSchemes.fromToken(colorScheme, 19)
                        val faded19b = Colors.withAlpha(ColorSchemes.fromToken(colorScheme, 19), 0.38F)
                        val color19r = ColorSchemes.fromToken(colorScheme, 19)
                        fieldColors = FieldColors(
                            color18a, color18b, faded18a, color18c, color44a, color44b, color44c, color44d,
                            color26a, color2a, selectionColors, color26b, color19a, faded18b, color2b, color19b,
                            color19c, faded18c, color19d, color19e, color19f, faded18d, color2c, color26c,
                            color19g, faded18e, color2d, color19h, color19i, faded18f, color19j, color19k,
                            color19l, faded18g, color2e, color19m, color19n, faded19a, color19o, color19p,
                            color19q, faded19b, color19r,
                        )
                        // Storing the result on the scheme means later compositions with this same
                        // scheme skip the whole block above.
                        colorScheme.textFieldColorsCache = fieldColors
                    }
                    composerImpl.end(false)
                    // Starts from the cached defaults and replaces the colors with white or
                    // transparent for this field. The eleventh argument, the slot where the
                    // constructor took selectionColors, is passed as null.
                    val searchFieldColors = fieldColors.copy(
                        whiteColor, whiteColor, whiteColor, whiteColor, transparentColor, transparentColor,
                        whiteColor, whiteColor, whiteColor, whiteColor, null, transparentColor, transparentColor,
                        whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor,
                        whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor,
                        whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor,
                        whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor, whiteColor,
                        whiteColor, whiteColor,
                    )
                    composerImpl.end(false)
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The field's text style is the typography's fieldStyle, read from the local
                    // typography.
                    val fieldStyle = (composerImpl.consume(TypographyLocals.localTypography) as Typography).fieldStyle
                    val documentModel = capturedC as DocumentScreenModel
                    // Edits go to DocumentLambda with index 0 over the document model.
                    // searchFieldColors is passed in the colors slot, and the field fills its
                    // parent.
                    TextFields.TextField(
                        value, DocumentLambda(documentModel, 0), fillMaxSize, false, false, fieldStyle, null,
                        DocumentComposables.placeholder, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, searchFieldColors, composerImpl, 12583296, 12582912, 0,
                    )
                    composerImpl.end(false)
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.startReplaceableGroup(-1127832351)
                    // Shown when capturedA holds false: a fixed title string in bold weight.
                    Texts.Text(
                        "LibreCrate", null, 0L, 0L, null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composerImpl, 196614, 0, 131038,
                    )
                    composerImpl.end(false)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if ((0xb and (p2 as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Emits a top-start-aligned box node whose children are a floating action button
                // and a dropdown menu, both driven by capturedA's boolean state.
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.topStart, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = NodeSetters.nodeFactory
                val materializer = Materializers.materializerOf(emptyModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
                Updaters.set(composerImpl, NodeSetters.setLocalMap, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The composite key hash is written to the node only on first insertion or when it
                // differs from the remembered value. This avoids a redundant set on ordinary
                // recompositions.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    NodeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                NodeHelpers.startNodeContent(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                composerImpl.startReplaceableGroup(-1127830228)
                // rememberedValue returns the Composers.empty sentinel only when nothing has been
                // stored in this slot yet. The StateLambda is therefore created once, and the same
                // instance reaches the button on every later recomposition.
                var rememberedClick = composerImpl.rememberedValue()
                val empty = Composers.empty
                val menuExpanded = capturedA as MutableState<*>
                if (rememberedClick === empty) {
                    // The button's callback is StateLambda with index 9 over the menu state; the
                    // menu's dismiss callback further down uses index 10 over that same state.
                    rememberedClick = StateLambda(menuExpanded, 9)
                    composerImpl.updateRememberedValue(rememberedClick)
                }
                val openMenu = rememberedClick as () -> Unit
                composerImpl.end(false)
                val localColorScheme = ColorSchemes.localColorScheme
                // The button's container and content colors are the current scheme's accent and
                // onAccent.
                val accent = (composerImpl.consume(localColorScheme) as ColorScheme).accent
                val onAccent = (composerImpl.consume(localColorScheme) as ColorScheme).onAccent
                val placeholderContent = DocumentComposables.placeholder
                FloatingButtons.FloatingActionButton(openMenu, null, null, accent, onAccent, null, null, composerImpl, 12582918)
                // Reading the state here decides whether the dropdown is shown on this pass.
                val expanded = menuExpanded.value as Boolean
                composerImpl.startReplaceableGroup(-1127829281)
                var rememberedDismiss = composerImpl.rememberedValue()
                if (rememberedDismiss === empty) {
                    rememberedDismiss = StateLambda(menuExpanded, 10)
                    composerImpl.updateRememberedValue(rememberedDismiss)
                }
                val closeMenu = rememberedDismiss as () -> Unit
                composerImpl.end(false)
                val onAction = capturedB as () -> Unit
                val launcher = capturedC as ResultLauncher
                // The menu content is MenuContentLambda built from capturedB's callback, the
                // launcher and the same state with index 2, wrapped under a fixed key.
                Controls.DropdownMenu(
                    expanded, closeMenu, null, 0L, null, null,
                    ComposableLambdas.composableLambda(
                        composerImpl, 386876420, MenuContentLambda(onAction, launcher, menuExpanded, 2),
                    ),
                    composerImpl, 1572912,
                )
                // Closes the node and its surrounding groups. It must come after the dropdown so
                // that both the button and the menu are children of this box.
                NodeHelpers.endNode(composerImpl, false, true, false, false)
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val state = capturedC as MutableState<*>
                val tagsModel = capturedA as TagsModel
                val record = capturedB as LibraryRecord
                // Text button whose click handler is a ClickLambda over the tags model, the record
                // and the state with index 10, labelled by TagsComposables.recordActionLabel.
                Controls.TextButton(
                    ClickLambda(tagsModel, record, state, 10), null, false, null, null, null, null, null, null,
                    TagsComposables.recordActionLabel, composer, 805306368, 510,
                )
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val tagsModel = capturedA as TagsModel
                val firstState = capturedB as MutableState<*>
                val secondState = capturedC as MutableState<*>
                // Same pattern as case 7, but the handler captures two states instead of a record
                // and uses index 11.
                Controls.TextButton(
                    ClickLambda(tagsModel, firstState, secondState, 11), null, false, null, null, null, null, null,
                    null, TagsComposables.stateActionLabel, composer, 805306368, 510,
                )
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val secondState = capturedC as MutableState<*>
                val firstState = capturedB as MutableState<*>
                val context = capturedA as Context
                // The reader's context-based button: ClickLambda over the Context and both states
                // with index 16.
                Controls.TextButton(
                    ClickLambda(context, firstState, secondState, 16), null, false, null, null, null, null, null,
                    null, ReaderComposables.contextActionLabel, composer, 805306368, 510,
                )
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val state = capturedC as MutableState<*>
                val readerModel = capturedA as ReaderModel
                val store = capturedB as AppStore
                // ClickLambda over the reader model, the store and the state with index 17,
                // labelled by ReaderComposables.storeActionLabel.
                Controls.TextButton(
                    ClickLambda(readerModel, store, state, 17), null, false, null, null, null, null, null, null,
                    ReaderComposables.storeActionLabel, composer, 805306368, 510,
                )
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val secondState = capturedC as MutableState<*>
                val readerModel = capturedA as ReaderModel
                val firstState = capturedB as MutableState<*>
                // ClickLambda over the reader model and both states with index 18. The captured
                // values are read in the order C, A, B, but they reach the handler as A, B, C.
                Controls.TextButton(
                    ClickLambda(readerModel, firstState, secondState, 18), null, false, null, null, null, null,
                    null, null, ReaderComposables.stateActionLabel, composer, 805306368, 510,
                )
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                // Cases 12 and above test the change flags with mask 3 instead of 0xb before
                // skipping.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val verticalPadding = Spacings.verticalPadding
                // capturedA's modifier is extended by two layout calls, the first given
                // Spacings.verticalPadding. It is then padded by capturedB's window insets, so the
                // inset padding applies outside the other two.
                val columnModifier = InsetPadding.windowInsetsPadding(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.i(capturedA as Modifier, 0.0F, verticalPadding, 1),
                    ),
                    capturedB as WindowInsets,
                )
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-483455358)
                // Column measure policy that stacks children from the top and aligns them to the
                // start.
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = NodeSetters.nodeFactory
                val materializer = Materializers.materializerOf(columnModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
                Updaters.set(composerImpl, NodeSetters.setLocalMap, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    NodeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                NodeHelpers.startNodeContent(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                val columnScope = ColumnScopeImpl.instance
                // ColumnScopeImpl.instance is passed as the receiver of capturedC's content, so
                // the content runs in column scope. The 6 is passed as its change flags.
                val changed: Int = 6
                (capturedC as ComposableLambda).invoke(columnScope, composerImpl, changed)
                // Closes the column node and its groups; it must follow the content call so the
                // content's children land inside this column.
                NodeHelpers.endNode(composerImpl, false, true, false, false)
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Horizontal padding only on the sides that have content next to them.
                val boxModifier = androidx.compose.foundation.layout.a_2.k(
                    ModifierFactory.create(),
                    if ((capturedA as Function2<*, *, *>?) != null) Spacings.horizontalPadding else 0f,
                    0.0F,
                    if ((capturedB as Function2<*, *, *>?) != null) Spacings.horizontalPadding else 0f,
                    0.0F,
                    10,
                )
                // Worked case for the padding above. With only capturedA non-null, the call
                // receives horizontalPadding as its first value and 0 as its third. With both
                // null, the box gets no horizontal padding.
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.topStart, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = NodeSetters.nodeFactory
                val materializer = Materializers.materializerOf(boxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
                Updaters.set(composerImpl, NodeSetters.setLocalMap, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    NodeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                NodeHelpers.startNodeContent(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                // capturedC's content is invoked with change flags 0 inside the box.
                val changed: Int = 0
                (capturedC as (Any?, Any?) -> Any?).invoke(composerImpl, changed)
                // These four end calls replace endNode. They must match, innermost first, the
                // groups and the node opened above, with true passed only on the second call.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                return Unit
            }
            else -> {
                // Handles every caseIndex not matched above.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val containerModifier = androidx.compose.ui.layout.a_2.c(emptyModifier, "Container")
                // On each pass through this branch, the packed Size is read from capturedA's
                // state. Together with capturedB's padding, it is handed to ContainerDrawLambda
                // with index 1, which is attached to the container modifier.
                val containerSize = ((capturedA as MutableState<*>).value as Size).packedValue
                val outlinePadding = OutlinedFields.topPadding
                val padding = capturedB as Padding
                val drawModifier = androidx.compose.ui.draw.a_2.c(
                    containerModifier,
                    ContainerDrawLambda(1, containerSize, padding),
                )
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(733328855)
                // Unlike cases 6 and 13, this box passes true as the policy's second argument.
                val measurePolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignments.topStart, true, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap()
                val nodeFactory = NodeSetters.nodeFactory
                val materializer = Materializers.materializerOf(drawModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updaters.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
                Updaters.set(composerImpl, NodeSetters.setLocalMap, localMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    NodeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                NodeHelpers.startNodeContent(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                // Content runs inside the box with change flags 0. The four end calls that follow
                // close the groups and the node opened above, in the same order as in case 13.
                val changed: Int = 0
                (capturedC as (Any?, Any?) -> Any?).invoke(composerImpl, changed)
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(false)
                composerImpl.end(false)
                return Unit
            }
        }
    }
}

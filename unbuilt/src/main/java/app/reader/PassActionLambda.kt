/*
 * Lets thirty small pieces of Compose content share one class; an integer fixed at construction
 * picks which Text label or Icon gets drawn. invoke takes the Composer as its first argument and a
 * numeric flags value as its second. It runs the same skip check in every branch, then emits
 * exactly one Text or one Icon and returns Unit. The companion object prebuilds one instance for
 * each index from 0 to 29, all with arity 2. Index 2 is the only path that reads or writes shared
 * state, the MapUtils.listIcon field.
 */
package app.reader

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import menuicons.MenuIcons
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Settings
import vector.VectorBuilder
import vector.VectorDefaults
import readericons.ReaderIcons
import iconcache.MapUtils
import androidx.compose.material3.Icon
import androidx.compose.material3.Text

/**
 * Composable content for the reader's bars, menus and dialogs; [index] selects which one is drawn.
 */
class PassActionLambda(arity: Int, val index: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    // Every branch skips its content when the composer reports that nothing has changed.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each object's index never changes, so each object always takes the same branch. Indices
        // 0 to 28 each have their own branch. Every other value falls to else: 29, any negative
        // number, and anything above 29. Several indices draw identical content, so editing one
        // branch leaves its twin unchanged.
        when (index) {
            // Index 0 (DeleteConfirm) shows the warning sentence. No other branch uses this text.
            0 -> {
                // p1 must be a Composer and p2 must be a Number, or these casts throw
                // ClassCastException. p2 is only ever read through its Int value.
                val rawComposer = p1 as Composer
                // Only the bits selected by 0xb are compared. For example, p2 = 2 or 6 masks to 2
                // and reaches the skip check. p2 = 0, 1, 3 or 10 masks to 0, 1, 3 or 10, so Text
                // is drawn without asking the composer.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    // The narrower cast to ComposerImpl happens only when the masked value is 2. A
                    // Composer of another class gets past the first cast, but throws
                    // ClassCastException at this point.
                    val composer = rawComposer as ComposerImpl
                    // When the composer is skipping, skipToGroupEnd runs and the method returns
                    // before Text. Nothing is emitted on that pass.
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                // Every Text branch passes the same arguments apart from the string. Giving one
                // label different arguments therefore changes only that index.
                Text(
                    "This action cannot be undone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, rawComposer, 6, 0, 131070
                )
                // Every branch returns Unit, whether it drew or skipped, so the caller cannot tell
                // which path ran.
                return Unit
            }
            // Index 1 (BackNav) draws the auto-mirrored back arrow, described as "Back". Index 19
            // (BackAlt) repeats this exactly.
            1 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                // Icon branches differ only in the vector and the content description. The
                // modifier, tint and trailing arguments are the same everywhere.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    "Back", null, 0L, rawComposer, 48, 12
                )
                return Unit
            }
            // Index 2 (TableOfContents) is the only branch that assembles a vector itself.
            2 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                // The list icon is built on first use and cached.
                var icon = MapUtils.listIcon
                // Whether the icon is reused depends only on this null check. While
                // MapUtils.listIcon holds a value, edits to the path below have no visible effect.
                if (icon == null) {
                    val builder = VectorBuilder("Filled.List", false)
                    val fillType = VectorDefaults.defaultFillType
                    // All six shapes are filled with this one solid black brush.
                    val brush = SolidColor(Color.Black)
                    val path = PathBuilder(3, false)
                    // The first shape is a 2 by 2 square. It starts at (3,13), goes right to
                    // (5,13), moves by -2 in y to (5,11), goes to (3,11), returns by +2 to (3,13),
                    // and closes.
                    path.moveTo(3.0f, 13.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.lineTo(3.0f, 11.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // The same square, placed over y 15 to 17.
                    path.moveTo(3.0f, 17.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.lineTo(3.0f, 15.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // The third square spans x 3 to 5 and y 7 to 9. It reaches its corner with
                    // absolute lineTo calls where the others use a relative vertical step.
                    path.moveTo(3.0f, 9.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.lineTo(5.0f, 7.0f)
                    path.lineTo(3.0f, 7.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // Each bar starts at x 7, two units to the right of its square, and runs 14
                    // units to x 21. This one covers y 11 to 13, the same rows as the first
                    // square.
                    path.moveTo(7.0f, 13.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.lineTo(7.0f, 11.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // A bar over y 15 to 17, beside the second square.
                    path.moveTo(7.0f, 17.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.lineTo(7.0f, 15.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // The last bar covers x 7 to 21 and y 7 to 9, traced via (7,9), (21,9) and
                    // (21,7). No two of the six shapes overlap.
                    path.moveTo(7.0f, 7.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.lineTo(21.0f, 7.0f)
                    path.lineTo(7.0f, 7.0f)
                    path.close()
                    // The path nodes are added before build(), so the vector stored below contains
                    // all six shapes.
                    VectorBuilder.addPath(builder, path.nodes, brush)
                    icon = builder.build()
                    // After this store, any instance with index 2 takes the reuse path on later
                    // calls.
                    MapUtils.listIcon = icon
                }
                // This call supplies a content description, "Table of Contents". Most Icon
                // branches pass null.
                Icon(
                    icon,
                    "Table of Contents", null, 0L, rawComposer, 48, 12
                )
                return Unit
            }
            // Index 3 (MoreOptions) draws the MoreVert icon, described as "More options". Index 20
            // (MoreOptionsAlt) is identical.
            3 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(
                    Icons.Filled.MoreVert,
                    "More options", null, 0L, rawComposer, 48, 12
                )
                return Unit
            }
            // Index 4 (InfoDialog) shows only the label "Info", the same text as index 21
            // (InfoAlt).
            4 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Info", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 5 (InfoIcon) draws the Info icon with a null description, as does index 22.
            // Only indices 1, 2, 3, 19 and 20 give an icon a description.
            5 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(Icons.Filled.Info, null, null, 0L, rawComposer, 48, 12)
                return Unit
            }
            // Index 6 (RenameAction) shows "Rename". Index 23 (RenameAlt) is identical.
            6 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Rename", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 7 (RenameIcon) draws whatever MenuIcons.delete() returns. That call is made on
            // every pass that does not skip. Index 24 matches it.
            7 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(
                    MenuIcons.delete(),
                    null, null, 0L, rawComposer, 48, 12
                )
                return Unit
            }
            // Index 8 (DeleteAction) shows "Delete". Index 26 (DeleteAlt) is identical.
            8 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 9 (DeleteIcon) draws the vector from ReaderIcons.item(), called on each pass
            // that does not skip. Index 27 matches it.
            9 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(ReaderIcons.item(), null, null, 0L, rawComposer, 48, 12)
                return Unit
            }
            // Index 10 (DocumentInfo) shows "Document Info". Index 25 is identical.
            10 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Document Info", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 11 (ReaderSettings) shows "Reader Settings". Index 13 shows the same label.
            11 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Reader Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 12 (SettingsIcon) draws the Settings icon with no description. The else branch
            // draws the same.
            12 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(Icons.Filled.Settings, null, null, 0L, rawComposer, 48, 12)
                return Unit
            }
            // Index 13 (ReaderSettingsAlt) repeats index 11's label.
            13 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Reader Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 14 (RenameDocument) shows "Rename document". This label appears nowhere else.
            14 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Rename document", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 15 (TitleField) shows "Title", the same as index 17.
            15 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 16 (DeleteDocument) shows "Delete document". This label appears nowhere else.
            16 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Delete document", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 17 (TitleAlt) repeats index 15.
            17 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 18 (PdfSettings) shows "PDF Settings", the same as index 28.
            18 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "PDF Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 19 (BackAlt) repeats index 1, including its "Back" description.
            19 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    "Back", null, 0L, rawComposer, 48, 12
                )
                return Unit
            }
            // Index 20 (MoreOptionsAlt) repeats index 3, including its description.
            20 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(
                    Icons.Filled.MoreVert,
                    "More options", null, 0L, rawComposer, 48, 12
                )
                return Unit
            }
            // Index 21 (InfoAlt) repeats index 4's label.
            21 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Info", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 22 (InfoIconAlt) repeats index 5.
            22 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(Icons.Filled.Info, null, null, 0L, rawComposer, 48, 12)
                return Unit
            }
            // Index 23 (RenameAlt) repeats index 6.
            23 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Rename", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 24 (RenameIconAlt) repeats index 7 and calls MenuIcons.delete() in the same
            // way.
            24 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(
                    MenuIcons.delete(),
                    null, null, 0L, rawComposer, 48, 12
                )
                return Unit
            }
            // Index 25 (DocumentInfoAlt) repeats index 10.
            25 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Document Info", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 26 (DeleteAlt) repeats index 8.
            26 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    rawComposer, 6, 0, 131070
                )
                return Unit
            }
            // Index 27 (DeleteIconAlt) repeats index 9.
            27 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(ReaderIcons.item(), null, null, 0L, rawComposer, 48, 12)
                return Unit
            }
            // Index 28 (PdfSettingsAlt) repeats index 18. This is the last index with its own
            // branch.
            28 -> {
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Text(
                    "PDF Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, rawComposer, 6, 0, 131070
                )
                return Unit
            }
            else -> {
                // Reached for index 29 (SettingsIconAlt) and for any index outside 0 to 28. An
                // out-of-range index therefore still draws the Settings icon and does not throw.
                val rawComposer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composer = rawComposer as ComposerImpl
                    if (composer.skipping) { composer.skipToGroupEnd(); return Unit }
                }
                Icon(Icons.Filled.Settings, null, null, 0L, rawComposer, 48, 12)
                return Unit
            }
        }
    }

    /**
     * Holds thirty shared instances, one for each index from 0 to 29, each created once when the
     * companion initializes. An instance holds only its arity and its index, both fixed, so the
     * same object can be invoked repeatedly.
     */
    companion object {
        /**
         * Arity 2 matches the two parameters of invoke. Every companion instance passes this same
         * value.
         */
        val DeleteConfirm = PassActionLambda(2, 0)
        val BackNav = PassActionLambda(2, 1)
        val TableOfContents = PassActionLambda(2, 2)
        val MoreOptions = PassActionLambda(2, 3)
        /**
         * Index 4 emits only the Text "Info"; this instance draws no dialog of its own.
         */
        val InfoDialog = PassActionLambda(2, 4)
        val InfoIcon = PassActionLambda(2, 5)
        val RenameAction = PassActionLambda(2, 6)
        /**
         * Index 7 draws MenuIcons.delete().
         */
        val RenameIcon = PassActionLambda(2, 7)
        val DeleteAction = PassActionLambda(2, 8)
        /**
         * Index 9 draws ReaderIcons.item().
         */
        val DeleteIcon = PassActionLambda(2, 9)
        val DocumentInfo = PassActionLambda(2, 10)
        val ReaderSettings = PassActionLambda(2, 11)
        val SettingsIcon = PassActionLambda(2, 12)
        /**
         * Index 13 shows the same label as ReaderSettings.
         */
        val ReaderSettingsAlt = PassActionLambda(2, 13)
        val RenameDocument = PassActionLambda(2, 14)
        val TitleField = PassActionLambda(2, 15)
        val DeleteDocument = PassActionLambda(2, 16)
        val TitleAlt = PassActionLambda(2, 17)
        val PdfSettings = PassActionLambda(2, 18)
        /**
         * Indices 19 to 28 each repeat an earlier index's content.
         */
        val BackAlt = PassActionLambda(2, 19)
        val MoreOptionsAlt = PassActionLambda(2, 20)
        val InfoAlt = PassActionLambda(2, 21)
        val InfoIconAlt = PassActionLambda(2, 22)
        val RenameAlt = PassActionLambda(2, 23)
        val RenameIconAlt = PassActionLambda(2, 24)
        val DocumentInfoAlt = PassActionLambda(2, 25)
        val DeleteAlt = PassActionLambda(2, 26)
        val DeleteIconAlt = PassActionLambda(2, 27)
        val PdfSettingsAlt = PassActionLambda(2, 28)
        /**
         * Index 29 has no branch of its own and is served by else.
         */
        val SettingsIconAlt = PassActionLambda(2, 29)
    }
}

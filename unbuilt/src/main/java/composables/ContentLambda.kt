/*
 * Runs one of eight composable bodies chosen by kind: a subcompose layout fed by a remembered item
 * factory, collection and tag screens that show a spinner, an empty state or a lazy column, a
 * blinking cursor modifier, search top-bar buttons, a set-or-change password card, a
 * fade-and-scale item wrapper, and the body of one animated content state. Each call gets a
 * receiver, a Composer and changed bits, and casts the four captured values to what its kind
 * expects. Remembered objects are stored only when the slot holds the empty sentinel or a keyed
 * input changed, and group starts and ends must pair identically on every pass.
 */
package composables

import adapters.PolicyHolder
import androidx.compose.foundation.layout.FillElement
import animation.AnimatedContentRootScope
import animation.AnimatedContentScopeImpl
import animation.AnimatedVisibilityScope
import animation.AnimatedVisibilityScopeImpl
import animationcore.Animatable
import animationcore.Animatables
import animationcore.Easings
import animationcore.TweenSpec
import collections.CollectionsViewModel
import app.pages.ui.ScreenLambda
import composablelambda.ComposableLambda
import composablelambda.ComposableLambdas
import composeutil.GroupHelpers
import emptystate.EmptyStates
import font.FontWeights
import functions.Fn0
import functions.Fn1
import functions.Fn2
import functions.Fn3
import icons.AppIcons
import kotlin.jvm.internal.Lambda
import kunit.UnitValue
import layout.Arrangements
import layout.BoxMeasure
import layout.ColumnMeasure
import layout.ColumnScope
import layout.MeasureBlock
import layout.PaddingValues
import layout.PaddingValuesImpl
import layout.RowScope
import layout.SpacedAligned
import listcontent.ContentBlock
import lists.LazyLists
import material.AlphaAnimation
import material.Buttons
import material.ColorScheme
import material.ColorSchemeLocals
import material.DismissSemantics
import material.FadeFinished
import material.FadeState
import material.MessageData
import material.ProgressIndicators
import material.ScaleAnimation
import material.TextFields
import material.Texts
import material.Typography
import material.TypographyLocals
import measure.LayoutFunctions
import measure.SubcomposeState
import modifier.Alignments
import modifier.BaseModifier
import modifier.Modifier
import navigation.TopBarAction
import node.ActionLambda
import node.UiNodeSetters
import paint.Brush
import paint.Colors
import paint.SolidColor
import pathbuilder.PathBuilder
import prefetch.PrefetchState
import prefetcher.Prefetcher
import richtext.TextRange
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtime.RuntimeHelpers
import runtime.SkippableUpdater
import runtime.SlotMarkers
import runtime.State
import runtime.StateMarker
import saveable.SaveableStateHolder
import search.SearchBarContent
import search.SearchScreenModel
import security.PasswordContent
import security.PasswordInputChange
import security.PasswordSettingsModel
import security.PasswordSubmit
import semantics.SemanticsModifiers
import snapshots.SnapshotList
import spacers.Spacers
import stateactions.StateAction
import tags.TagsViewModel
import text.CursorBlink
import text.CursorDraw
import text.FieldState
import text.KeyboardOptions
import textinput.OffsetMapping
import textinput.PasswordTransformation
import textinput.TextFieldValue
import textinput.VisualTransformation
import textinput.VisualTransformations
import vector.VectorBuilder
import vector.VectorDefaults

/**
 * Several composable content lambdas sharing one class; [kind] selects which body runs.
 * The four captured values mean different things for each kind.
 */
class ContentLambda(
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(3), Fn3 {

    /**
     * Narrows primary, secondary and quaternary to MutableState and hands all four on in the main
     * constructor's order, where primary comes fourth; for example ContentLambda(p, s, t, q, k)
     * stores secondary = s, tertiary = t, quaternary = q and primary = p, so each kind reads the
     * same fields whichever constructor built it.
     */
    constructor(
        primary: MutableState<*>,
        secondary: MutableState<*>,
        tertiary: androidx.lifecycle.a_2,
        quaternary: MutableState<*>,
        kind: Int,
    ) : this(secondary, tertiary, quaternary, primary, kind)

    /**
     * The same reordering for callers that pass secondary first and primary second:
     * ContentLambda(s, p, t, q, k) stores exactly what the main constructor stores for (s, t, q,
     * p, k). Here primary and tertiary must already be MutableState.
     */
    constructor(
        secondary: Any?,
        primary: MutableState<*>,
        tertiary: MutableState<*>,
        quaternary: Any?,
        kind: Int,
    ) : this(secondary, tertiary, quaternary, primary, kind)

    /**
     * Dispatches on kind; every branch returns the Unit instance except kind 2, which returns the
     * Modifier it built. The receiver's type depends on the kind (SaveableStateHolder,
     * PaddingValues, Modifier, RowScope, ColumnScope, Fn2 or AnimatedVisibilityScope), composerArg
     * is cast down to ComposerImpl in every branch, and changedArg carries the caller's change
     * bits as a Number.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Sentinel meaning a slot holds nothing yet; every remembered value below is compared with
        // it by identity (===) before a new object is built and stored.
        val empty = SlotMarkers.EMPTY
        val unit = UnitValue.instance
        when (kind) {
            // Subcompose layout whose items are created by a factory, with optional prefetching
            0 -> {
                val stateHolder = receiver as SaveableStateHolder
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val impl = composer as ComposerImpl
                // Each remember sits in its own group so the slot read by rememberedValue is the
                // one written on the first pass. The factory has no keys, so it is built on the
                // first composition and the same instance is reused afterwards even if stateHolder
                // or primary differ later.
                impl.startGroup(-492369756)
                var factoryValue = impl.rememberedValue()
                if (factoryValue === empty) {
                    factoryValue = ItemContentFactory(stateHolder, StateAction(primary as MutableState<*>, 2))
                    impl.updateRememberedValue(factoryValue)
                }
                impl.endGroup(false)
                val factory = factoryValue as ItemContentFactory
                impl.startGroup(-492369756)
                var stateValue = impl.rememberedValue()
                if (stateValue === empty) {
                    // The subcompose state wraps the same factory through PolicyHolder, so the
                    // layout state, the prefetcher and the measure block all work on one
                    // ItemContentFactory.
                    stateValue = SubcomposeState(PolicyHolder(factory))
                    impl.updateRememberedValue(stateValue)
                }
                impl.endGroup(false)
                val subcomposeState = stateValue as SubcomposeState
                // This group is opened whether or not prefetching is on, so the group structure
                // stays the same when secondary switches between null and a PrefetchState.
                impl.startGroup(-1523807258)
                val prefetchState = secondary as PrefetchState?
                if (prefetchState != null) {
                    // Prefetching is set up only when a PrefetchState is supplied, and it receives
                    // the same factory and subcompose state that the layout below uses.
                    Prefetcher.run(prefetchState, factory, subcomposeState, impl, 576)
                }
                impl.endGroup(false)
                impl.startGroup(511388516)
                val factoryChanged = impl.changed(factory)
                val measurePolicy = quaternary as Fn2
                // Uses or rather than || so impl.changed(measurePolicy) runs on every pass even
                // when the factory already changed; each changed call reads a slot, and skipping
                // one would shift every read that follows.
                val invalid = factoryChanged or impl.changed(measurePolicy)
                var blockValue = impl.rememberedValue()
                // The measure block is rebuilt on the first pass and whenever the factory or the
                // measure policy from quaternary differs from the previous pass; otherwise the
                // stored block is reused.
                if (invalid || blockValue === empty) {
                    blockValue = MeasureBlock(factory, 3, measurePolicy)
                    impl.updateRememberedValue(blockValue)
                }
                impl.endGroup(false)
                val measureBlock = blockValue as Fn2
                // The layout is driven by the remembered subcompose state, with tertiary supplying
                // its modifier and the cached measure block deciding how items are measured.
                LayoutFunctions.subcomposeLayout(subcomposeState, tertiary as Modifier, measureBlock, impl, 8)
                return unit
            }
            // Collections list, empty state or loading indicator
            1 -> {
                val paddingValues = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // If the low bits (0xe) hold no verdict on paddingValues, the composer is asked
                // and 4 (changed) or 2 (same) is merged in; the body is skipped only when the
                // masked result is 18 and the composer allows skipping. For example changed = 16
                // with unchanged padding gives 16 or 2 = 18, so it may skip; changed padding gives
                // 16 or 4 = 20, and 20 and 0x5b = 16, so the body runs.
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2) else changed) and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val boxModifier = androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.c_2.b, paddingValues)
                val impl = composer as ComposerImpl
                // Opens the box layout: the measure policy places children at top start, then a
                // reusable node is created on the first insertion and reused on later passes
                // before the measure policy and composition locals are pushed into it.
                impl.startGroup(733328855)
                val measurePolicy = BoxMeasure.rememberBoxMeasurePolicy(Alignments.topStart, false, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val nodeConstructor = UiNodeSetters.create
                val content = LayoutFunctions.materializerOf(boxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setMeasurePolicy, measurePolicy)
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setLocalMap, localMap)
                val setKeyHash = UiNodeSetters.setKeyHash
                // The key hash is written only when the node is new or the stored hash differs, so
                // an unchanged node is not updated again on recomposition.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                // Starts the modifier's materialized content; everything composed after this line
                // becomes a child of the box until the closing call at the end of the branch.
                GroupHelpers.startMaterialized(0, content, SkippableUpdater(impl), impl, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // primary is the loading flag: while it is true only the centered progress
                // indicator is shown, whatever the list in secondary currently holds.
                if ((primary as MutableState<*>).value as Boolean) {
                    // Each of the three outcomes has its own group key, so the composer can tell
                    // the spinner, the empty state and the list apart when the choice changes
                    // between passes.
                    impl.startGroup(-1873629908)
                    ProgressIndicators.circularProgress(boxScope.align(BaseModifier.instance, Alignments.center), 0L, 0.0f, 0L, 0, impl, 0, 30)
                    impl.endGroup(false)
                } else {
                    val collections: State<*> = secondary as MutableState<*>
                    // Only an empty list selects the empty state; any non-empty list goes to the
                    // lazy column below.
                    if ((collections.value as List<*>).isEmpty()) {
                        impl.startGroup(-1873629734)
                        EmptyStates.emptyState(AppIcons.collectionsIcon(), "No collections yet", "Tap + to create your first collection", impl, 432)
                        impl.endGroup(false)
                    } else {
                        impl.startGroup(-1873629495)
                        val horizontal = 16f
                        val vertical = 8f
                        // Horizontal padding 16 and vertical padding 8 around the list; the same 8
                        // is also the gap between items through SpacedAligned.
                        val contentPadding = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
                        val defaultArrangement = Arrangements.start
                        // ContentBlock kind 7 composes the rows from the collections state, with
                        // the CollectionsViewModel from tertiary and the extra state from
                        // quaternary.
                        LazyLists.lazyColumn(null, null, contentPadding, false, SpacedAligned(vertical), null, null, false,
                            ContentBlock(collections, tertiary as CollectionsViewModel, quaternary as MutableState<*>, 7), impl, 24960, 235)
                        impl.endGroup(false)
                    }
                }
                // Closes the materialized content, the node and the groups opened for this box in
                // one call; it must run on every path that reached startMaterialized, which here
                // is all of them.
                GroupHelpers.endLayout(impl, false, true, false, false)
                return unit
            }
            // Blinking cursor drawn over a focused text field
            2 -> {
                // The receiver modifier is used only as the base for the cursor draw; when the
                // cursor is not drawn the branch returns BaseModifier.instance.
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val impl = composer as ComposerImpl
                impl.startGroup(1634330012)
                impl.startGroup(-492369756)
                var alphaValue = impl.rememberedValue()
                if (alphaValue === empty) {
                    // The cursor alpha starts at 1.0 and is kept across passes, so the blink
                    // effect and the draw modifier below animate and read the same Animatable.
                    alphaValue = Animatables.create(1.0f)
                    impl.updateRememberedValue(alphaValue)
                }
                impl.endGroup(false)
                val cursorAlpha = alphaValue as Animatable
                val cursorBrush = secondary as Brush
                // A brush counts as specified unless it is a SolidColor whose color equals
                // Colors.unspecified; with an unspecified solid color nothing is drawn.
                val brushSpecified = !(cursorBrush is SolidColor && cursorBrush.color == Colors.unspecified)
                var result: Modifier = BaseModifier.instance
                val fieldState = tertiary as FieldState
                // The cursor is added only when the field has focus, the selection is collapsed
                // (start equals end) and the brush is specified; all three must hold.
                if (fieldState.hasFocus()) {
                    val value = quaternary as TextFieldValue
                    val selection = value.selection
                    if (TextRange.isCollapsed(selection) && brushSpecified) {
                        val range = TextRange(selection)
                        val blink = CursorBlink(cursorAlpha, null)
                        // The blink effect is keyed on the current text and the selection range
                        // and drives the same cursorAlpha that CursorDraw reads.
                        RuntimeHelpers.launchEffectFor(value.text, range, blink, impl)
                        // CursorDraw receives the shared alpha, the offset mapping from primary,
                        // the current value, the field state and the brush, and is chained onto
                        // the receiver modifier.
                        result = androidx.compose.ui.draw.a_2.c(modifier, CursorDraw(cursorAlpha, primary as OffsetMapping, value, fieldState, secondary as Brush, 0))
                    }
                }
                impl.endGroup(false)
                return result
            }
            // Top bar actions for search
            3 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Only the 0x51 bits are tested because the RowScope receiver is never read; for
                // example changed = 16 masks to 16 and may skip, while changed = 17 masks to 17
                // and always runs the body.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val searchActive = primary as MutableState<*>
                // While search is active the bar shows at most a clear button, and only when the
                // query text in tertiary is non-empty; ActionLambda kind 19 receives the
                // SearchScreenModel from quaternary.
                if (searchActive.value as Boolean) {
                    val impl = composer as ComposerImpl
                    impl.startGroup(-1127831620)
                    if (((tertiary as MutableState<*>).value as String).length > 0) {
                        Buttons.iconButton(ActionLambda(19, quaternary as SearchScreenModel), null, false, null, null, SearchBarContent.clearIcon, impl, 196608)
                    }
                    impl.endGroup(false)
                } else {
                    val impl = composer as ComposerImpl
                    impl.startGroup(-1127831187)
                    impl.startGroup(-1127831166)
                    // The open-search callback is remembered once around searchActive, so the icon
                    // button gets the same callback instance on every pass instead of a new one.
                    var toggleValue = impl.rememberedValue()
                    if (toggleValue === empty) {
                        toggleValue = StateAction(searchActive, 8)
                        impl.updateRememberedValue(toggleValue)
                    }
                    val openSearch = toggleValue as Fn0
                    impl.endGroup(false)
                    Buttons.iconButton(openSearch, null, false, null, null, SearchBarContent.searchIcon, impl, 196614)
                    val actionIcon = SearchBarContent.actionIcon
                    // secondary is passed straight through as the click handler of the trailing
                    // action button.
                    Buttons.iconButton(secondary as TopBarAction, null, false, null, null, actionIcon, impl, 196608)
                    impl.endGroup(false)
                }
                return unit
            }
            // Card for setting or changing the vault password
            4 -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same 0x51 test as kind 3, since the ColumnScope receiver is never read.
                if ((changed and 0x51) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val columnModifier = androidx.compose.foundation.layout.a_2.g(BaseModifier.instance, 16f)
                val impl = composer as ComposerImpl
                impl.startGroup(-483455358)
                val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangements.top, Alignments.start, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val nodeConstructor = UiNodeSetters.create
                val content = LayoutFunctions.materializerOf(columnModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setMeasurePolicy, measurePolicy)
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setLocalMap, localMap)
                val setKeyHash = UiNodeSetters.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                GroupHelpers.startMaterialized(0, content, SkippableUpdater(impl), impl, 2058660585)
                val settings = secondary as PasswordSettingsModel
                // The card's mode comes from whether the store's backend, cast to PolicyHolder,
                // already has a password: no password gives the set form with two fields,
                // otherwise the change form with three.
                val hasPassword = (settings.store.backend as PolicyHolder).hasPassword()
                val plainText = VisualTransformations.none
                // Every per-field visibility flag below is created with the structural policy and
                // starts false, so each password field is masked when first shown.
                val policy = StateMarker.structural
                val newPassword: State<*> = primary as MutableState<*>
                val confirmPassword: State<*> = tertiary as MutableState<*>
                if (!hasPassword) {
                    impl.startGroup(-2030874083)
                    val typographyLocal = TypographyLocals.localTypography
                    val titleStyle = (impl.consume(typographyLocal) as Typography).title
                    Texts.text("Set Password", null, 0L, 0L, null, FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, impl, 196614, 0, 65502)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, 4f))
                    val bodyStyle = (impl.consume(typographyLocal) as Typography).body
                    Texts.text("Encrypt your vault with a password", null, (impl.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).mutedText, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl, 6, 0, 65530)
                    val gap = 12f
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, gap))
                    // Each field owns a remembered visibility flag in its own group; the trailing
                    // icon lambda gets that flag, and the field shows plain text when it is true
                    // and a PasswordTransformation otherwise.
                    impl.startGroup(-2030873404)
                    var passwordVisibleValue = impl.rememberedValue()
                    if (passwordVisibleValue === empty) {
                        passwordVisibleValue = RuntimeHelpers.mutableStateOf(false, policy)
                        impl.updateRememberedValue(passwordVisibleValue)
                    }
                    val passwordVisible = passwordVisibleValue as MutableState<*>
                    impl.endGroup(false)
                    val password = newPassword.value as String
                    // While masked a new PasswordTransformation is created on each pass; plainText
                    // is the shared no-op transformation.
                    val passwordTransformation: VisualTransformation = if (passwordVisible.value as Boolean) plainText else PasswordTransformation()
                    // New and current password fields use KeyboardOptions(0, 6, 23), while both
                    // confirm fields use KeyboardOptions(0, 7, 23).
                    val passwordKeyboard = KeyboardOptions(0, 6, 23)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // PasswordInputChange pairs the settings with a field index; in the set form
                    // index 2 edits the new password and index 3 the confirmation.
                    TextFields.outlinedTextField(password, PasswordInputChange(settings, 2), fillWidth, false, false, null, PasswordContent.setPasswordLabel, null, null,
                        ComposableLambdas.rememberLambda(impl, -727029574, ScreenLambda(passwordVisible, 9)), null, null, null, false, passwordTransformation, passwordKeyboard, null,
                        true, 0, 0, null, null, null, impl, 806879616, 12779520, 0, 8207800)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, 8f))
                    impl.startGroup(-2030872097)
                    var confirmVisibleValue = impl.rememberedValue()
                    if (confirmVisibleValue === empty) {
                        confirmVisibleValue = RuntimeHelpers.mutableStateOf(false, policy)
                        impl.updateRememberedValue(confirmVisibleValue)
                    }
                    val confirmVisible = confirmVisibleValue as MutableState<*>
                    impl.endGroup(false)
                    val confirmation = confirmPassword.value as String
                    // Written with a negated test but gives the same result as the other fields:
                    // masked unless the flag is true.
                    val confirmTransformation: VisualTransformation = if (!(confirmVisible.value as Boolean)) PasswordTransformation() else plainText
                    val confirmKeyboard = KeyboardOptions(0, 7, 23)
                    TextFields.outlinedTextField(confirmation, PasswordInputChange(settings, 3), fillWidth, false, false, null, PasswordContent.setConfirmLabel, null, null,
                        ComposableLambdas.rememberLambda(impl, 1367265699, ScreenLambda(confirmVisible, 11)), null, null, null, false, confirmTransformation, confirmKeyboard, null,
                        true, 0, 0, null, null, null, impl, 806879616, 12779520, 0, 8207800)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, gap))
                    // PasswordSubmit index 1 is used by the set form; the change form below
                    // submits with index 0.
                    Buttons.button(PasswordSubmit(settings, 1), fillWidth, false, null, null, null, null, null, null, PasswordContent.setButtonContent, impl,
                        805306416, 508)
                    impl.endGroup(false)
                } else {
                    // Change form: current password read from quaternary, new from primary and
                    // confirmation from tertiary, edited through PasswordInputChange indexes 4, 5
                    // and 1.
                    impl.startGroup(-2030870492)
                    val titleStyle = (impl.consume(TypographyLocals.localTypography) as Typography).title
                    Texts.text("Change Password", null, 0L, 0L, null, FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, titleStyle, impl, 196614, 0, 65502)
                    val gap = 12f
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, gap))
                    impl.startGroup(-2030870152)
                    var currentVisibleValue = impl.rememberedValue()
                    if (currentVisibleValue === empty) {
                        currentVisibleValue = RuntimeHelpers.mutableStateOf(false, policy)
                        impl.updateRememberedValue(currentVisibleValue)
                    }
                    val currentVisible = currentVisibleValue as MutableState<*>
                    impl.endGroup(false)
                    val currentPassword = (quaternary as MutableState<*>).value as String
                    val currentTransformation: VisualTransformation = if (currentVisible.value as Boolean) plainText else PasswordTransformation()
                    val currentKeyboard = KeyboardOptions(0, 6, 23)
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    TextFields.outlinedTextField(currentPassword, PasswordInputChange(settings, 4), fillWidth, false, false, null, PasswordContent.currentPasswordLabel, null, null,
                        ComposableLambdas.rememberLambda(impl, -1935682543, ScreenLambda(currentVisible, 13)), null, null, null, false, currentTransformation, currentKeyboard, null,
                        true, 0, 0, null, null, null, impl, 806879616, 12779520, 0, 8207800)
                    // Gaps are 8 between the three fields and 12 after the title and before the
                    // button.
                    val smallGap = 8f
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, smallGap))
                    impl.startGroup(-2030868811)
                    var newVisibleValue = impl.rememberedValue()
                    if (newVisibleValue === empty) {
                        newVisibleValue = RuntimeHelpers.mutableStateOf(false, policy)
                        impl.updateRememberedValue(newVisibleValue)
                    }
                    val newVisible = newVisibleValue as MutableState<*>
                    impl.endGroup(false)
                    val newPasswordText = newPassword.value as String
                    val newTransformation: VisualTransformation = if (newVisible.value as Boolean) plainText else PasswordTransformation()
                    val newKeyboard = KeyboardOptions(0, 6, 23)
                    TextFields.outlinedTextField(newPasswordText, PasswordInputChange(settings, 5), fillWidth, false, false, null, PasswordContent.newPasswordLabel, null, null,
                        ComposableLambdas.rememberLambda(impl, 2048615226, ScreenLambda(newVisible, 15)), null, null, null, false, newTransformation, newKeyboard, null,
                        true, 0, 0, null, null, null, impl, 806879616, 12779520, 0, 8207800)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, smallGap))
                    impl.startGroup(-2030867468)
                    var confirmVisibleValue = impl.rememberedValue()
                    if (confirmVisibleValue === empty) {
                        confirmVisibleValue = RuntimeHelpers.mutableStateOf(false, policy)
                        impl.updateRememberedValue(confirmVisibleValue)
                    }
                    val confirmVisible = confirmVisibleValue as MutableState<*>
                    impl.endGroup(false)
                    val confirmation = confirmPassword.value as String
                    val confirmTransformation: VisualTransformation = if (!(confirmVisible.value as Boolean)) PasswordTransformation() else plainText
                    val confirmKeyboard = KeyboardOptions(0, 7, 23)
                    TextFields.outlinedTextField(confirmation, PasswordInputChange(settings, 1), fillWidth, false, false, null, PasswordContent.confirmPasswordLabel, null, null,
                        ComposableLambdas.rememberLambda(impl, -825561767, ScreenLambda(confirmVisible, 7)), null, null, null, false, confirmTransformation, confirmKeyboard, null,
                        true, 0, 0, null, null, null, impl, 806879616, 12779520, 0, 8207800)
                    Spacers.spacer(impl, androidx.compose.foundation.layout.c_2.c(BaseModifier.instance, gap))
                    Buttons.button(PasswordSubmit(settings, 0), fillWidth, false, null, null, null, null, null, null, PasswordContent.changeButtonContent, impl,
                        805306416, 508)
                    impl.endGroup(false)
                }
                // Closes the column's content, node and groups on both the set and change paths.
                GroupHelpers.endLayout(impl, false, true, false, false)
                return unit
            }
            // Tags list, empty state or loading indicator
            5 -> {
                val paddingValues = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same skip test as kind 1, applied to this branch's PaddingValues receiver.
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2) else changed) and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val boxModifier = androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.c_2.b, paddingValues)
                val impl = composer as ComposerImpl
                impl.startGroup(733328855)
                val measurePolicy = BoxMeasure.rememberBoxMeasurePolicy(Alignments.topStart, false, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val nodeConstructor = UiNodeSetters.create
                val content = LayoutFunctions.materializerOf(boxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setMeasurePolicy, measurePolicy)
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setLocalMap, localMap)
                val setKeyHash = UiNodeSetters.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                GroupHelpers.startMaterialized(0, content, SkippableUpdater(impl), impl, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // The loading flag in primary wins over the tags list, exactly as in kind 1.
                if ((primary as MutableState<*>).value as Boolean) {
                    impl.startGroup(2034590405)
                    ProgressIndicators.circularProgress(boxScope.align(BaseModifier.instance, Alignments.center), 0L, 0.0f, 0L, 0, impl, 0, 30)
                    impl.endGroup(false)
                } else {
                    val tags: State<*> = secondary as MutableState<*>
                    if ((tags.value as List<*>).isEmpty()) {
                        impl.startGroup(2034590572)
                        // The label icon is built once and cached
                        var labelIcon = EmptyStates.labelIcon
                        // Built only while the shared EmptyStates.labelIcon is still null; the
                        // result is stored back there, so later passes reuse it instead of
                        // rebuilding the path.
                        if (labelIcon == null) {
                            // The builder gets the icon name and a true flag, and the path below
                            // is filled with solid black.
                            val builder = VectorBuilder("AutoMirrored.Outlined.Label", true)
                            val defaultFillType = VectorDefaults.defaultFillType
                            val fill = SolidColor(Colors.black)
                            val path = PathBuilder(3, false)
                            path.moveTo(17.63f, 5.84f)
                            path.curveTo(17.27f, 5.33f, 16.67f, 5.0f, 16.0f, 5.0f)
                            path.lineTo(5.0f, 5.01f)
                            path.curveTo(3.9f, 5.01f, 3.0f, 5.9f, 3.0f, 7.0f)
                            path.verticalLineRelative(10.0f)
                            path.curveToRelative(0.0f, 1.1f, 0.9f, 1.99f, 2.0f, 1.99f)
                            path.lineTo(16.0f, 19.0f)
                            path.curveToRelative(0.67f, 0.0f, 1.27f, -0.33f, 1.63f, -0.84f)
                            path.lineTo(22.0f, 12.0f)
                            path.lineToRelative(-4.37f, -6.16f)
                            path.close()
                            path.moveTo(16.0f, 17.0f)
                            path.horizontalLineTo(5.0f)
                            path.verticalLineTo(7.0f)
                            path.horizontalLineRelative(11.0f)
                            path.lineToRelative(3.55f, 5.0f)
                            path.lineTo(16.0f, 17.0f)
                            path.close()
                            // The path's nodes are added with the fill before build turns the
                            // builder into the finished icon.
                            VectorBuilder.addPath(builder, path.nodes, fill)
                            labelIcon = builder.build()
                            EmptyStates.labelIcon = labelIcon
                        }
                        EmptyStates.emptyState(labelIcon, "No tags yet", "Tap + to create your first tag", impl, 432)
                        impl.endGroup(false)
                    } else {
                        impl.startGroup(2034590809)
                        val horizontal = 16f
                        val vertical = 8f
                        val contentPadding = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
                        val defaultArrangement = Arrangements.start
                        LazyLists.lazyColumn(null, null, contentPadding, false, SpacedAligned(vertical), null, null, false,
                            ContentBlock(tags, tertiary as TagsViewModel, quaternary as MutableState<*>, 12), impl, 24960, 235)
                        impl.endGroup(false)
                    }
                }
                GroupHelpers.endLayout(impl, false, true, false, false)
                return unit
            }
            // Item that fades and scales in or out depending on whether its key is the current one
            6 -> {
                val content = receiver as Fn2
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the low bits carry no verdict on the content lambda, its instance is
                // compared with the last one and 4 (new) or 2 (same) is merged in.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changedInstance(content)) 4 else 2)
                }
                // Skips only when the masked bits equal 18 and the composer can skip: changed = 16
                // with the same lambda becomes 18 and may skip; a new lambda gives 20, masked to
                // 16, so the body runs.
                if ((changed and 0x13) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val current = tertiary as MessageData?
                val key = secondary as MessageData?
                val isVisible = key == current
                // An item is visible when its key equals the current message (two nulls count as
                // equal); entering uses a duration of 150 and leaving 75, shared by both tweens
                // below.
                val duration: Int
                if (isVisible) {
                    duration = 150
                } else {
                    duration = 75
                }
                val delay: Int
                // An entering item waits 75 before animating unless the list in quaternary holds
                // exactly one non-null key; for example [a, null] has one non-null key so delay is
                // 0, while [a, b] gives 75. Leaving items never wait.
                if (isVisible) {
                    val keys = quaternary as ArrayList<*>
                    val nonNullKeys = ArrayList<Any>(keys.size)
                    val size = keys.size
                    for (i in 0 until size) {
                        val item = keys[i]
                        if (item != null) {
                            nonNullKeys.add(item)
                        }
                    }
                    if (nonNullKeys.size != 1) {
                        delay = 75
                    } else {
                        delay = 0
                    }
                } else {
                    delay = 0
                }
                val linear = Easings.linear
                val opacitySpec = TweenSpec(duration, delay, linear)
                val impl = composer as ComposerImpl
                // The finish callback is rebuilt when the key or the FadeState instance changes;
                // or keeps both changed calls running on every pass.
                impl.startGroup(870026295)
                val keyChanged = impl.changed(key)
                val fadeState = primary as FadeState
                val finishInvalid = keyChanged or impl.changedInstance(fadeState)
                var finishValue = impl.rememberedValue()
                if (finishInvalid || finishValue === empty) {
                    finishValue = FadeFinished(key, 3, fadeState)
                    impl.updateRememberedValue(finishValue)
                }
                val onFinished = finishValue as Fn0
                impl.endGroup(false)
                impl.startGroup(1431889134)
                impl.startGroup(1730440772)
                var alphaValue = impl.rememberedValue()
                if (alphaValue === empty) {
                    // Initial values apply only on the first pass: an entering item starts at
                    // alpha 0 and a leaving one at 1; later passes keep the remembered Animatable
                    // and the effect moves it.
                    alphaValue = Animatables.create(if (!isVisible) 1.0f else 0.0f)
                    impl.updateRememberedValue(alphaValue)
                }
                val alpha = alphaValue as Animatable
                impl.endGroup(false)
                impl.startGroup(1730440850)
                // All four inputs are checked with or so each reads its slot every pass; any
                // change rebuilds the effect block with the new target and spec.
                val alphaInvalid = impl.changedInstance(alpha) or impl.changedFlag(isVisible) or impl.changedInstance(opacitySpec) or impl.changed(onFinished)
                var alphaEffect = impl.rememberedValue()
                if (alphaInvalid || alphaEffect === empty) {
                    // Only the alpha animation is given onFinished; the scale animation below has
                    // no completion callback.
                    alphaEffect = AlphaAnimation(alpha, isVisible, opacitySpec, onFinished, null)
                    impl.updateRememberedValue(alphaEffect)
                }
                val alphaBlock = alphaEffect as Fn2
                impl.endGroup(false)
                // The alpha effect is launched with isVisible as its key, so a switch between
                // entering and leaving starts it with the new block.
                RuntimeHelpers.launchEffect(impl, alphaBlock, isVisible)
                val alphaState = alpha.state
                impl.endGroup(false)
                val fastOutSlowIn = Easings.fastOutSlowIn
                val scaleSpec = TweenSpec(duration, delay, fastOutSlowIn)
                impl.startGroup(1966809761)
                impl.startGroup(-92311588)
                var scaleValue = impl.rememberedValue()
                if (scaleValue === empty) {
                    // Scale starts at 0.8 when entering and 1 when leaving, and animates with
                    // fastOutSlowIn instead of the linear easing used for alpha.
                    scaleValue = Animatables.create(if (!isVisible) 1.0f else 0.8f)
                    impl.updateRememberedValue(scaleValue)
                }
                val scale = scaleValue as Animatable
                impl.endGroup(false)
                impl.startGroup(-92311508)
                val scaleInvalid = impl.changedInstance(scale) or impl.changedFlag(isVisible) or impl.changedInstance(scaleSpec)
                var scaleEffect = impl.rememberedValue()
                if (scaleInvalid || scaleEffect === empty) {
                    scaleEffect = ScaleAnimation(scale, isVisible, scaleSpec, null)
                    impl.updateRememberedValue(scaleEffect)
                }
                val scaleBlock = scaleEffect as Fn2
                impl.endGroup(false)
                RuntimeHelpers.launchEffect(impl, scaleBlock, isVisible)
                val scaleState = scale.state
                impl.endGroup(false)
                // Both axes take the same current scale value and the alpha comes from the alpha
                // animation's state; the remaining layer arguments are zero or defaults.
                val layerModifier = androidx.compose.ui.graphics.a_2.b(BaseModifier.instance, (scaleState.valueState.value as Number).toFloat(),
                    (scaleState.valueState.value as Number).toFloat(), (alphaState.valueState.value as Number).toFloat(), 0.0f, 0.0f,
                    0.0f, 0.0f, 0L, null, false, 131064)
                impl.startGroup(870027225)
                val semanticsKeyChanged = impl.changed(key)
                var semanticsValue = impl.rememberedValue()
                if (semanticsKeyChanged || semanticsValue === empty) {
                    // The semantics block depends only on the key, so it is rebuilt only when the
                    // key changes.
                    semanticsValue = DismissSemantics(key, 0)
                    impl.updateRememberedValue(semanticsValue)
                }
                val semanticsBlock = semanticsValue as Fn1
                impl.endGroup(false)
                val boxModifier = SemanticsModifiers.semantics(layerModifier, false, semanticsBlock)
                impl.startGroup(733328855)
                val measurePolicy = BoxMeasure.rememberBoxMeasurePolicy(Alignments.topStart, false, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val nodeConstructor = UiNodeSetters.create
                val boxContent = LayoutFunctions.materializerOf(boxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setMeasurePolicy, measurePolicy)
                RuntimeHelpers.applyUpdate(impl, UiNodeSetters.setLocalMap, localMap)
                val setKeyHash = UiNodeSetters.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                GroupHelpers.startMaterialized(0, boxContent, SkippableUpdater(impl), impl, 2058660585)
                // The wrapped content is invoked inside the box with only the 0xe bits of changed,
                // which hold the verdict on the content lambda computed above.
                content.invoke(impl, changed and 0xe)
                // These four end calls close, innermost first, what startMaterialized,
                // startReusableNode and the two startGroup calls above opened; the other kinds do
                // the same through GroupHelpers.endLayout.
                impl.endGroup(false)
                impl.endGroup(true)
                impl.endGroup(false)
                impl.endGroup(false)
                return unit
            }
            // Content of one animated state; tracks its target size while visible
            else -> {
                val visibilityScope = receiver as AnimatedVisibilityScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same skip test as kind 1, checked against the AnimatedVisibilityScope receiver.
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as ComposerImpl).changed(visibilityScope)) 4 else 2) else changed) and 0x5b) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // quaternary holds the list of visible items and tertiary the target state this
                // content shows, while secondary is the root scope shared by all states.
                val visibleItems = quaternary as SnapshotList
                val targetState = this.tertiary
                val rootScope = secondary as AnimatedContentRootScope
                // The disposable effect is keyed on the visibility scope; ContentBlock kind 26
                // receives the item list, this target state and the root scope.
                RuntimeHelpers.disposableEffect(visibilityScope, ContentBlock(visibleItems, targetState, rootScope, 26, false), composer)
                @Suppress("UNCHECKED_CAST")
                val sizeMap = rootScope.targetSizeMap as MutableMap<Any?, Any?>
                // The target size is written on every pass, replacing any earlier entry under the
                // same target state, so the map holds the size from the latest composition.
                sizeMap.put(targetState, (visibilityScope as AnimatedVisibilityScopeImpl).targetSize)
                val impl = composer as ComposerImpl
                impl.startGroup(-492369756)
                var scopeValue = impl.rememberedValue()
                // An AnimatedContentScopeImpl is made on the first pass only and kept while this
                // content stays composed.
                if (scopeValue === empty) {
                    scopeValue = AnimatedContentScopeImpl()
                    impl.updateRememberedValue(scopeValue)
                }
                impl.endGroup(false)
                // The user content in primary is then called with this scope and the target state,
                // passing 0 as its changed bits.
                val contentScope = scopeValue as AnimatedContentScopeImpl
                (primary as ComposableLambda).invoke(contentScope, targetState, impl, 0)
                return unit
            }
        }
    }
}

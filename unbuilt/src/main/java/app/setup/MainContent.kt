package app.setup

import alignment.Alignments
import android.content.Context
import android.content.res.Configuration
import app.backup.ui.ProjectLinkAction
import callbacks.ActivityCallback
import com.librecrate.app.LibreCrateApplication
import com.librecrate.app.MainActivity
import common.SaverAdapter
import helpers.HashCodesExt
import lambdas.ActionFactory
import layout.BoxMeasure
import R.LocalReaderColors
import R.ReaderColors
import material.ReaderTheme
import material.Surfaces
import measure.Layouts
import navigation.NavHostController
import navigation.Navigator
import navsave.SaveFunction
import navstate.RestoreFunction
import platform.PlatformLocals
import runtime.ComposeHelpers
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import runtime.EqualityPolicy
import runtime.MutableState
import runtime.SkippableUpdater
import ui.IntMath
import uinode.NodeUpdaters
import java.util.Arrays

/**
 * kind picks the layer: 2 (or any other value) applies the theme, 1 draws the background surface,
 * 0 builds the navigation content. Each outer layer nests the next one by constructing MainContent
 * with a lower kind.
 */
class MainContent(
    @JvmField val application: LibreCrateApplication,
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composable: Composer, rawInt: Int) {
        // Skip recomposition when nothing changed.
        if (rawInt and 0xb == 2) {
            val composer = composable as ComposerImpl
            if (composer.isSkipping()) {
                composer.skipToGroupEnd()
                return
            }
        }
        when (kind) {
            0 -> {
                val extraArgs = arrayOf<Navigator>()
                val composer = composable as ComposerImpl
                // Every startReplaceableGroup must be matched by an end in the same order, or
                // group positions shift on the next recomposition.
                composer.startReplaceableGroup(-312215566)
                val context = composer.consume(PlatformLocals.localContext) as Context
                val inputs = Arrays.copyOf(extraArgs, 0)
                val saveState = SaveFunction.instance
                val restoreState = RestoreFunction(23, context)
                val action = ProjectLinkAction(context, 1)

                // The controller is restored through the saver after configuration changes, and
                // the empty inputs array means it is never re-keyed.
                val navHostController = IntMath.rememberSaved(
                    inputs, SaverAdapter(saveState, 17, restoreState), action, composer, 4,
                ) as NavHostController

                val empty = Composers.empty
                val policy = EqualityPolicy.structural
                var isTabBarVisible = android.support.v4.media.c_2.d(composer, false, 1233347491)
                // Comparing against the empty sentinel creates the state only on first
                // composition; later passes reuse the remembered instance.
                if (isTabBarVisible === empty) {
                    isTabBarVisible = ComposeHelpers.mutableStateOf(false, policy)
                    composer.updateRememberedValue(isTabBarVisible)
                }
                val _isTabBarVisible = isTabBarVisible as MutableState<Boolean>
                var currentRouteHolder = android.support.v4.media.c_2.d(composer, false, 1233347570)
                if (currentRouteHolder === empty) {
                    // Route starts at "library" until TabBarEffect changes it.
                    currentRouteHolder = ComposeHelpers.mutableStateOf("library", policy)
                    composer.updateRememberedValue(currentRouteHolder)
                }
                val _currentRoute = currentRouteHolder as MutableState<String>
                composer.end(false)

                val tabBarAction = TabBarEffect(application, _currentRoute, _isTabBarVisible, null)
                // Keyed on Unit, so the effect is launched once and is not restarted by
                // recomposition.
                ComposeHelpers.launchedEffect(composer, tabBarAction, Unit)

                val weightModifier = androidx.compose.foundation.layout.c_2.b
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxMeasure.rememberPolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val nodeFactory = NodeUpdaters.factory
                val content = Layouts.materializerOf(weightModifier)
                composer.startReusableNode()
                // Creates a layout node while inserting and reuses the existing one otherwise,
                // keeping node identity across recompositions.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }

                ComposeHelpers.set(composer, NodeUpdaters.setMeasurePolicy, measurePolicy)
                ComposeHelpers.set(composer, NodeUpdaters.setLocalMap, localMap)

                val setKeyHash = NodeUpdaters.setKeyHash
                // The key hash is written when inserting or when it differs from the remembered
                // value, avoiding redundant updates.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    HashCodesExt.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                HashCodesExt.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)

                // The nav host is composed only while the tab bar state is true; before
                // TabBarEffect sets it, the box stays empty.
                composer.startReplaceableGroup(1233348354)
                if (_isTabBarVisible.value) {
                    IntMath.appNavHost(
                        navHostController, _currentRoute.value, activity.entries.value as List<*>,
                        ActivityCallback(24, activity), composer, 4488,
                    )
                }

                // Closes the node and groups opened above; this must stay after the conditional
                // content.
                HashCodesExt.endNodeGroups(composer, false, false, true, false)
                composer.end(false)
            }
            1 -> {
                val width = androidx.compose.foundation.layout.c_2.b

                val colors = (composable as ComposerImpl).consume(LocalReaderColors.local) as ReaderColors
                Surfaces.surface(width, null, colors.background, 0L, 0f, 0f, null, ActionFactory.composableLambda(composable, -666835824, MainContent(application, activity, 0)), composable, 12582918, 122)
            }
            else -> {
                val configuration = (composable as ComposerImpl).consume(PlatformLocals.localConfiguration) as Configuration
                // uiMode & 0x30 selects the night bits; 32 means night mode, and anything else,
                // including undefined, falls back to light colors.
                val themeState = if (configuration.uiMode and 0x30 == 32) LocalReaderColors.dark() else LocalReaderColors.light()
                ReaderTheme.provide(themeState, null, null, ActionFactory.composableLambda(composable, -2130349749, MainContent(application, activity, 1)), composable, 3072)
            }
        }
    }
}

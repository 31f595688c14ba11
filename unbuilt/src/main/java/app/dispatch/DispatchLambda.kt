/*
 * Runs one of 29 small callbacks, chosen by caseIndex, against a single captured object, and
 * returns that callback's result as Any?. Indices 0 to 28 each have their own branch, and any
 * other index, negative ones included, falls through to the toggle branch at the end. Each branch
 * first casts capture to the type it expects, so pairing an index with the wrong kind of capture
 * throws ClassCastException. The branches share no state; each call to invoke is independent of
 * the others.
 */
package app.dispatch

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.node.LayoutNode
import arguments.ArrayArgument
import arguments.EnumArgument
import binary.PartClass
import builtins.BuiltinNames
import components.ResolverComponents
import constants.EnumConstant
import content.ContentSource
import events.InfraLogger
import fields.FieldState
import fields.ScrollPosition
import foundation.ItemProvider
import gesture.ScrollConfig
import geometry.PackedOffset
import library.CollectionEntry
import library.TagEntry
import locale.LocalizedText
import logs.LogViewModel
import mapping.AnnotationNames
import mapping.RetentionDescriptor
import mapping.TargetDescriptor
import mapping.TargetMapper
import names.ClassIdentifier
import names.SymbolName
import paint.PaintHolder
import parser.Lexer
import parser.StringLexer
import platform.ReferenceHolder
import progress.ProgressState
import retention.RetentionLevel
import runtime.Counter
import runtime.ValueState
import scope.Scope
import scopes.PackageScope
import selection.FieldSelectionManager
import selection.SelectionManager
import settings.StrictnessConfig
import text.TextInputs
import textinput.InputConnectionSource
import toggle.ToggleState
import ui.StateDefaults
import ui.StateRef
import utils.ScopeLists
import viewref.ViewRef
import widget.TextController
import widget.TextHolder
import wrap.OptionalWrapper
import kotlin.jvm.internal.Lambda

/**
 * No-argument function that runs one of several small callbacks, selected by
 * [caseIndex], against the captured object [capture].
 */
class DispatchLambda(val caseIndex: Int, val capture: Any?) :
    Lambda<Any?>(0), () -> Any? {
    /**
     * Side-effect branches return Unit, branches 17 and 18 return true, and the rest return the
     * object, string, map or array they build, so callers must know which kind of value their
     * index produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Stays null unless branch 8 or 9 finds a value to put in a map; those branches then fall
        // back to an empty map.
        var map: Map<*, *>? = null
        val capture = this.capture
        return when (caseIndex) {
            0 -> {
                // Sets the dirty flag on the measure delegate, and on the lookahead delegate only
                // when one exists, so a node without lookahead is still handled.
                val delegate = (capture as LayoutNode).M
                delegate.measureDelegate.dirty = true
                val lookahead = delegate.lookaheadDelegate
                if (lookahead != null) {
                    lookahead.dirty = true
                }
                Unit
            }
            1 -> {
                val measureDelegate = capture as MeasureDelegate
                val layoutDelegate = measureDelegate.layoutDelegate
                // Resets the counter before placement so that the children placed in this pass get
                // fresh place orders.
                layoutDelegate.nextChildPlaceOrder = 0
                // Remember the previous place order and mark every child as not placed yet
                val children = layoutDelegate.layoutNode.t()
                val count = children.size
                // The count check is needed because a do-while runs its body once even when the
                // list is empty.
                if (count > 0) {
                    val content = children.content
                    var k = 0
                    do {
                        val child = (content[k] as LayoutNode).M.measureDelegate
                        child.previousPlaceOrder = child.placeOrder
                        // Int.MAX_VALUE marks a child as not placed yet; any child still holding
                        // it after placeChildren was skipped in this pass.
                        child.placeOrder = Int.MAX_VALUE
                        child.isPlaced = false
                        // A usage of 2 is moved to 3 before placement; children with any other
                        // usage value keep it.
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                        k++
                    } while (k < count)
                }
                // All alignment flags are cleared first, so that placeChildren can set again only
                // the ones used in this layout.
                val layoutDelegate2 = measureDelegate.layoutDelegate
                val children2 = layoutDelegate2.layoutNode.t()
                val count2 = children2.size
                if (count2 > 0) {
                    val content2 = children2.content
                    var k = 0
                    do {
                        (content2[k] as LayoutNode).M.measureDelegate.alignment.usedInLayout = false
                        k++
                    } while (k < count2)
                }
                // Places the children, which can assign them new place orders; the comparisons
                // below depend on the values saved before this call.
                measureDelegate.innerCoordinator().measureResult().placeChildren()
                val node = layoutDelegate2.layoutNode
                // Children whose place order changed trigger a redraw of this node
                val children3 = node.t()
                val count3 = children3.size
                if (count3 > 0) {
                    val content3 = children3.content
                    var k = 0
                    do {
                        val child = content3[k] as LayoutNode
                        // For example, a child saved with previous order 2 that now reports 0
                        // leads to I() and w() on the parent. A child whose value is still
                        // Int.MAX_VALUE also has its whole subtree marked as not placed.
                        if (child.M.measureDelegate.previousPlaceOrder != child.r()) {
                            node.I()
                            node.w()
                            if (child.r() == Int.MAX_VALUE) {
                                child.M.measureDelegate.markSubtreeAsNotPlaced()
                            }
                        }
                        k++
                    } while (k < count3)
                }
                // Saves each child's alignment usage from this pass so that the next pass can
                // compare against it.
                val children4 = node.t()
                val count4 = children4.size
                if (count4 > 0) {
                    val content4 = children4.content
                    var k = 0
                    do {
                        val alignment = (content4[k] as LayoutNode).M.measureDelegate.alignment
                        alignment.previousUsedInLayout = alignment.usedInLayout
                        k++
                    } while (k < count4)
                }
                Unit
            }
            2 -> {
                val delegate = capture as LayoutDelegate
                // Measures the outer coordinator again using the constraints the delegate has
                // stored as pending.
                delegate.outerCoordinator().measure(delegate.pendingConstraints)
                Unit
            }
            3 -> {
                // A coordinator with no wrapping parent has no layer to invalidate, so the branch
                // does nothing in that case.
                val parent = (capture as Coordinator).wrappedBy
                if (parent != null) {
                    parent.invalidateLayer()
                }
                Unit
            }
            4 -> {
                // The captured function is called with the shared scope, and its return value is
                // discarded.
                val scope = Coordinator.sharedScope
                (capture as (Any?) -> Any?).invoke(scope)
                Unit
            }
            5 -> {
                (capture as ReferenceHolder).reference = null
                Unit
            }
            6 -> {
                // Builds a provider over the captured content that starts with an empty map.
                ItemProvider(capture as ContentSource, emptyMap())
            }
            7 -> {
                val config = capture as StrictnessConfig
                // Lists the global level first, then the migration level only if one is set, then
                // one entry per user level. For example, a user entry with key K and description D
                // adds the string "@K:D".
                buildList<String> {
                    add(config.globalLevel.description)
                    val migration = config.migrationLevel
                    if (migration != null) {
                        add("under-migration:" + migration.description)
                    }
                    for (entry in config.userLevels.entries) {
                        add("@" + entry.key + ":" + entry.value.description)
                    }
                }.toTypedArray()
            }
            8 -> {
                val argument = (capture as RetentionDescriptor).argument
                // The map is filled only when the argument is an enum argument whose identifier is
                // found in retentionByName. Any other argument, or an unknown name, gives an empty
                // map.
                val enumArgument = if (argument is EnumArgument) argument else null
                val level = if (enumArgument != null) {
                    (TargetMapper.retentionByName as Map<*, *>)[SymbolName.identifier(enumArgument.value.name).asString()] as RetentionLevel?
                } else null
                // The found level is turned into an enum constant of the built-in retention
                // annotation class, using the level's own name.
                val constant = if (level != null) {
                    EnumConstant(
                        ClassIdentifier.topLevel(BuiltinNames.annotationRetention),
                        SymbolName.identifier(level.name)
                    )
                } else null
                if (constant != null) {
                    map = mapOf(Pair(AnnotationNames.retentionValue, constant))
                }
                map ?: emptyMap<Any?, Any?>()
            }
            9 -> {
                val argument = (capture as TargetDescriptor).argument
                // An array argument maps all of its elements, and a single enum argument is mapped
                // as a one-element list. Any other kind of argument gives null and therefore an
                // empty map.
                val targets =
                    if (argument is ArrayArgument) {
                        TargetMapper.mapTargets(argument.elements())
                    } else if (argument is EnumArgument) {
                        TargetMapper.mapTargets(listOf(argument))
                    } else null
                if (targets != null) {
                    map = mapOf(Pair(AnnotationNames.targetValue, targets))
                }
                map ?: emptyMap<Any?, Any?>()
            }
            10 -> {
                // Logs the captured entry's id through InfraLogger and returns Unit.
                InfraLogger.logCollection.invoke((capture as CollectionEntry).id)
                Unit
            }
            11 -> {
                val inputs = capture as TextInputs
                // Pairs the paint's text locale with the text currently shown in the view.
                LocalizedText(
                    (inputs.paintHolder as PaintHolder).paint.textLocale,
                    (inputs.textHolder as TextHolder).textView.text
                )
            }
            12 -> {
                (capture as FieldState).current()
            }
            13 -> {
                // Creates a scroll position that starts at offset 0.0f.
                ScrollPosition(capture as ScrollConfig, 0.0f)
            }
            14 -> {
                TextController((capture as TextHolder).textView)
            }
            15 -> {
                (capture as PendingCallback).invoke()
                Unit
            }
            16 -> {
                val packageScope = capture as PackageScope
                // Asks the resolver for one scope per part class of the fragment. Part classes
                // that yield no scope are skipped, and the remaining scopes are compacted and
                // returned as an array.
                val partClasses = packageScope.fragment.partClasses.values
                val scopes = ArrayList<Any>()
                for (partClass in partClasses) {
                    val components = packageScope.context.components as ResolverComponents
                    val fragment = packageScope.fragment
                    val scope = components.resolver.createPartScope(fragment, partClass as PartClass)
                    if (scope != null) {
                        scopes.add(scope)
                    }
                }
                (ScopeLists.compact(scopes) as List<Scope>).toTypedArray()
            }
            17 -> {
                val manager = capture as SelectionManager
                // Clears the active handle before recomputing selection, handles and toolbar in
                // that order. Branch 18 follows the same steps for field selections.
                manager.activeHandle.value = null
                SelectionOps.updateSelection(manager)
                SelectionOps.updateHandles(manager)
                SelectionOps.updateToolbar(manager)
                true
            }
            18 -> {
                val manager = capture as FieldSelectionManager
                manager.activeHandle.value = null
                SelectionOps.updateFieldSelection(manager)
                SelectionOps.updateFieldHandles(manager)
                SelectionOps.updateFieldToolbar(manager)
                true
            }
            19 -> {
                val vm = capture as LogViewModel
                // Resets the search query to an empty string.
                vm.setSearchQuery("")
                Unit
            }
            20 -> {
                // Wraps whatever the state reference currently holds.
                OptionalWrapper.wrap((capture as StateRef).get())
            }
            21 -> {
                val spec = StateDefaults.defaultSpec
                // Returns a new PackedOffset with the same packed value as the one held in the
                // state.
                val packed = ((capture as ValueState).value as PackedOffset).packed
                PackedOffset(packed)
            }
            22 -> {
                (capture as ProgressState).fraction
            }
            23 -> {
                InfraLogger.logTag.invoke((capture as TagEntry).id)
                Unit
            }
            24 -> {
                // "input_method" is the Android system service name for the input method manager.
                // A null or differently typed service makes the cast throw.
                val systemService = ((capture as ViewRef).view as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // Both parser messages report an early end of input. Branch 26 appends what the lexer
            // has left to parse, while branch 27 quotes the whole source string.
            25 -> {
                // The false argument creates the connection as not being a full editor.
                BaseInputConnection((capture as InputConnectionSource).view, false)
            }
            26 -> {
                "Unexpected end of input: yet to parse " + (capture as Lexer).remaining()
            }
            27 -> {
                "Unexpected end of input: yet to parse '" + (capture as StringLexer).source + '\''
            }
            28 -> {
                val counter = capture as Counter
                // Decrements only while the count is positive, so 3 becomes 2 and 0 stays 0; the
                // count never goes below zero.
                if (counter.count() > 0) {
                    counter.setCount(counter.count() - 1)
                }
                Unit
            }
            else -> {
                // Flips the checked state, so true becomes false and false becomes true; this also
                // handles every index outside 0 to 28.
                val state = capture as ToggleState
                val next = !(state.checked.value as Boolean)
                state.checked.value = next
                Unit
            }
        }
    }
}

/*
 * Holds many small argument-less actions in one Function0: the constructor stores a target, a kind
 * number and an argument, and invoke switches on kind, casts target and argument to the types that
 * branch expects, and runs it. Nothing is shared between branches apart from those three fields,
 * so a lambda built with a kind and objects that do not match that branch fails with a
 * ClassCastException when invoked. The branches cover collecting semantics from a modifier chain,
 * placing a measurable, detaching a hosted view, reporting scroll changes to accessibility,
 * building list and type-resolution objects, and updating UI state or launching view-model
 * coroutines.
 */
package app.dispatch

import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.viewModelScope
import app.activity.PermissionLauncher
import app.common.ContextHolder
import app.common.KeyIndexMap
import app.navigation.graph.DocumentActions
import app.navigation.graph.OpenDocumentAction
import app.export.ExportViewModel
import app.geometry.Offset
import app.geometry.Rect
import app.graphics.LayerScope
import app.input.ImeAction
import app.input.ImeEvent
import app.input.TextFieldValue
import app.interop.HostedView
import app.layout.PlacementScope
import app.lazylist.IntervalContent
import app.lazylist.ItemProvider
import app.lazylist.ListState
import app.document.ui.LibraryViewModel
import app.library.PermissionList
import app.document.ui.UpdateDocumentTask
import app.math.Packing
import app.library.Collection
import app.library.Document
import app.library.Tag
import app.modifier.ModifierNode
import app.pages.ui.DocumentJob
import app.pages.ui.PageViewModel
import app.pages.ui.TextJob
import app.parsing.NumberConsumer
import app.reader.DocumentActionHandler
import app.reflect.annotations.Annotations
import app.reflect.descriptors.Annotated
import app.reflect.descriptors.PropertyDescriptor
import app.reflect.java.JavaMember
import app.reflect.java.JavaTypeParameter
import app.reflect.names.ClassReference
import app.reflect.qualifiers.QualifierDefaults
import app.reflect.resolve.ResolverComponents
import app.reflect.resolve.ResolverScope
import app.reflect.scopes.LazyClassScope
import app.reflect.scopes.LazyTypeParameter
import app.reflect.scopes.PackageScope
import app.runtime.MutableIntState
import app.runtime.MutableState
import app.runtime.ValueState
import app.semantics.SemanticsConfig
import app.shapes.Rects
import app.shelf.CollectionPicker
import app.tags.ui.TagViewModel
import app.text.AnnotatedText
import app.text.TextRange
import app.text.field.HandleType
import app.text.field.TextFieldState
import app.text.selection.SelectionManager
import app.ui.compose.AccessibilityHelper
import app.ui.compose.ComposeHostView
import app.ui.compose.NodeInfo
import app.ui.compose.ScrollObservation
import app.ui.size.BoxKt
import app.unit.PackedSize
import app.vector.NodeVector
import app.viewport.ViewportNode
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * One class for many argument-less lambdas; [kind] selects the branch that runs.
 */
class DispatchingLambda(val target: Any?, val kind: Int, val argument: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Builds the kind-17 action: scope becomes the target and step becomes the argument.
     */
    constructor(scope: LazyClassScope, member: JavaMember, step: Ref.ObjectRef<*>) : this(scope, 17, step)

    override fun invoke(): Any? {
        when (kind) {
            // Folds the semantics of every modifier node whose kinds include bit 8 into the
            // SemanticsConfig held in argument, which must be a Ref.ObjectRef<SemanticsConfig>;
            // the config is updated through that ref and the branch returns Unit.
            0 -> {
                val chain = (target as LayoutNode).nodes
                // The head's aggregateKinds covers the whole chain, so when bit 8 is missing
                // there, no node can match and the walk is skipped.
                if (((chain.head as ModifierNode).aggregateKinds and 8) != 0) {
                    // Starts at the tail and follows parent links toward the head, so inner nodes
                    // are applied before outer ones.
                    var node: ModifierNode? = chain.tail as TailNode
                    while (node != null) {
                        if ((node.kinds and 8) != 0) {
                            var current: ModifierNode? = node
                            var stack: NodeVector<ModifierNode>? = null
                            // Depth-first pass over one node and its delegates, with stack holding
                            // nodes still to visit; it is created only when a node has more than
                            // one matching delegate.
                            while (current != null) {
                                if (current is SemanticsNode) {
                                    val clears = current.clearsDescendants()
                                    val ref = argument as Ref.ObjectRef<SemanticsConfig>
                                    // A clearing node replaces the config in the ref with a fresh
                                    // one marked isClearing, so semantics applied before it are
                                    // left out of what the ref now holds.
                                    if (clears) {
                                        val config = SemanticsConfig()
                                        ref.element = config
                                        config.isClearing = true
                                    }
                                    if (current.mergesDescendants()) {
                                        ref.element.isMerging = true
                                    }
                                    current.applySemantics(ref.element)
                                } else if ((current.kinds and 8) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kinds and 8) != 0) {
                                            // The first matching delegate becomes current. On a
                                            // second match, current is pushed to the stack and set
                                            // to null so it is not handled again, and that
                                            // delegate and every later match are pushed as well.
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate the loop continues on
                                    // that delegate directly, without using the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // With zero or several matching delegates, the next pending node
                                // comes from the stack; the inner loop ends once this yields null.
                                current = NodeUtils.pop(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                return Unit
            }
            1 -> {
                // Places the measurable's outer coordinator at the position and zIndex stored in
                // the MeasurePass, choosing the layer variant only when the pass has a layer
                // block.
                val measurable = target as LayoutDelegate
                val scopeNode = measurable.outerCoordinator().wrappedBy
                // The scope is still resolved, although placement goes through static helpers.
                val scope = scopeNode?.placementScope
                    ?: (NodeUtils.requireOwner(measurable.layoutNode) as ComposeHostView).placementScope
                val data = argument as MeasurePass
                val layer = data.layerBlock
                if (layer == null) {
                    PlacementScope.place(measurable.outerCoordinator(), data.position, data.zIndex)
                } else {
                    PlacementScope.placeWithLayer(measurable.outerCoordinator(), data.position, data.zIndex, layer)
                }
                return Unit
            }
            2 -> {
                (target as ComposeRoot).applyLayer(argument as LayerScope)
                return Unit
            }
            3 -> {
                // Detaches a hosted view: removes it from the handler's layout, then drops both
                // map entries, layout node to holder and holder to layout node, so neither map
                // keeps a stale pairing.
                val wrapper = target as ComposeHostView
                val handler = wrapper.androidViewsHandler
                val holder = argument as HostedView
                handler.removeViewInLayout(holder)
                val layoutNodeToHolder = wrapper.androidViewsHandler.layoutNodeToHolder
                val layoutNode = wrapper.androidViewsHandler.holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the detached view to
                // the default accessibility importance.
                holder.setImportantForAccessibility(0)
                return Unit
            }
            4 -> {
                // Compares each scroll range's current value with the value recorded on the
                // previous call. For example, lastVertical 10 and a current vertical value of 25
                // give deltaY 15. A missing range or a missing earlier value counts as no change.
                val state = target as ScrollObservation
                val providedX = state.horizontalRange
                val providedY = state.verticalRange
                val baseX = state.lastHorizontal
                val baseY = state.lastVertical
                val deltaX = if (providedX != null && baseX != null) providedX.value.invoke() - baseX else 0f
                val deltaY = if (providedY != null && baseY != null) providedY.value.invoke() - baseY else 0f
                // Accessibility is updated only when something moved. The focused virtual node
                // gets fresh screen bounds, the view is redrawn, and the scrolled node's ranges
                // are recorded before its subtree is reported as changed.
                if (deltaX != 0f || deltaY != 0f) {
                    val token = state.semanticsId
                    val editText = argument as AccessibilityHelper
                    val textId = editText.toVirtualViewId(token)
                    val focused = editText.currentSemanticsNodes()[editText.focusedVirtualViewId] as NodeInfo?
                    if (focused != null) {
                        // An IllegalStateException while setting the focused node's bounds is
                        // swallowed, so the rest of the update still runs.
                        try {
                            val node = editText.focusedNodeInfo
                            node?.setBoundsInScreen(editText.boundsInScreen(focused))
                        } catch (ignored: IllegalStateException) {
                            // Do nothing.
                        }
                    }
                    editText.view.invalidate()
                    val bounds = editText.currentSemanticsNodes()[textId] as NodeInfo?
                    if (bounds != null) {
                        val semantics = bounds.semanticsNode
                        if (semantics != null) {
                            val layoutNode = semantics.layoutNode
                            if (layoutNode != null) {
                                if (providedX != null) editText.horizontalRanges[textId] = providedX
                                if (providedY != null) editText.verticalRanges[textId] = providedY
                                editText.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // The last values are stored on every call, moved or not, so the next call
                // measures only the change since this one.
                if (providedX != null) state.lastHorizontal = providedX.value.invoke()
                if (providedY != null) state.lastVertical = providedY.value.invoke()
                return Unit
            }
            5 -> {
                // Builds the lazy list's item provider from the current interval content. The
                // key-to-index map covers only the scroll position's nearest range.
                val listener = (target as ValueState<*>).value as IntervalContent
                val entry = argument as ListState
                val keyIndexMap = KeyIndexMap(entry.scrollPosition.nearestRange.value as IntRange, listener)
                return ItemProvider(entry, listener, keyIndexMap)
            }
            6 -> {
                // Returns the target rect when one is given. Otherwise it returns a rect at the
                // origin sized to the viewport node's coordinates, or null when the node has no
                // coordinates yet.
                val usedRect = target as Rect?
                var result: Any? = null
                if (usedRect == null) {
                    val coordinates = (argument as ViewportNode).coordinatesOrNull()
                    if (coordinates != null) {
                        val size = BoxKt.toSize(coordinates.size())
                        result = Rects.fromOffsetAndSize(Offset.ZERO, size)
                    }
                } else {
                    result = usedRect
                }
                return result
            }
            7 -> {
                // Resolves the default type of the built-in class named by the class reference.
                val binding = (target as ContextHolder).components as ResolverComponents
                return binding.module.builtIns.classFor((argument as ClassReference).name).defaultType
            }
            8 -> {
                (target as CollectionPicker).select(argument as Collection?)
                return Unit
            }
            9 -> {
                (argument as MutableState<Collection?>).value = target as Collection?
                return Unit
            }
            10 -> {
                // Computes type qualifiers from the annotated element's annotations, using
                // defaults that are read from a Lazy on first use.
                val annotations = (argument as Annotated).annotations
                val source = target as ContextHolder
                val binding = source.components as ResolverComponents
                val defaults = (source.defaults as Lazy<*>).value as QualifierDefaults
                return binding.typeQualifiers.computeWith(defaults, annotations)
            }
            // Same as kind 10, but the argument is already the Annotations to use.
            11 -> {
                val source = target as ContextHolder
                val frame = argument as Annotations
                val binding = source.components as ResolverComponents
                val defaults = (source.defaults as Lazy<*>).value as QualifierDefaults
                return binding.typeQualifiers.computeWith(defaults, frame)
            }
            // Creates a lazy type parameter bound to the scope's resolution context.
            12 -> return LazyTypeParameter((target as ResolverScope).context, argument as JavaTypeParameter)
            13 -> {
                // Writes source into the state only when its selection or its composition differs
                // from the stored value; when both match, the stored value is left untouched.
                val source = target as TextFieldValue
                val stateHolder = argument as MutableState<TextFieldValue>
                val selection = stateHolder.value.selection
                if (TextRange.sameRange(source.selection, selection)) {
                    val composition = stateHolder.value.composition
                    if (source.composition == composition) {
                        return Unit
                    }
                }
                stateHolder.value = source
                return Unit
            }
            // Passes the IME event's action to the field's onImeAction callback and returns true.
            14 -> {
                val panel = target as TextFieldState
                val event = argument as ImeEvent
                panel.onImeAction.invoke(ImeAction(event.action))
                return true
            }
            // Toggles the document's id in the selected set. A new set is built and assigned, so
            // the state gets a new value instead of a change inside the old set. For example, {1,
            // 2} with id 2 becomes {1} and with id 3 becomes {1, 2, 3}.
            15 -> {
                val node = argument as Document
                val state = target as ExportViewModel
                val key = node.id
                val selection = state.selectedIds
                val mutable = selection.value.toMutableSet()
                if (mutable.contains(key)) mutable.remove(key) else mutable.add(key)
                selection.value = mutable
                return Unit
            }
            16 -> {
                val finder = ((target as ContextHolder).components as ResolverComponents).packageFinder
                val packageName = (argument as PackageScope).javaPackage.fqName
                return null
            }
            17 -> {
                val binding = (target as LazyClassScope).context.components as ResolverComponents
                val property = (argument as Ref.ObjectRef<*>).element as PropertyDescriptor
                val evaluator = binding.propertyEvaluator
                return null
            }
            // Clears the flag state before launching the permission request.
            18 -> {
                (argument as MutableState<Boolean>).value = false
                (target as PermissionLauncher).launch(PermissionList.permissions)
                return Unit
            }
            // Clears the flag state, then calls the target callback.
            19 -> {
                (argument as MutableState<Boolean>).value = false
                (target as Function0<*>).invoke()
                return Unit
            }
            // Opens the document by its id.
            20 -> {
                val document = argument as Document
                (target as OpenDocumentAction).invoke(document.id)
                return Unit
            }
            21 -> {
                // Runs the document update task in the view model's coroutine scope.
                val viewModel = target as LibraryViewModel
                val document = argument as Document
                viewModel.viewModelScope.launch(block = UpdateDocumentTask(viewModel, document, null))
                return Unit
            }
            22 -> {
                // Works out a point for the dragged handle in layout coordinates, or
                // Offset.UNSPECIFIED when any input is missing: no drag position, empty or absent
                // text, no dragging handle, or no layout result.
                val request = (argument as MutableState<PackedSize>).value.packed
                val doc = target as SelectionManager
                val main = doc.dragPosition()
                val position: Long
                if (main != null) {
                    var text: AnnotatedText? = null
                    val state = doc.state
                    if (state != null) {
                        text = state.delegate.text
                    }
                    if (text != null && text.plain.length != 0) {
                        val handle = doc.draggingHandle.value as HandleType?
                        if (handle != null) {
                            // The packed selection keeps the start in the high 32 bits and the end
                            // in the low 32 bits. Cursor and SelectionStart read the start, and
                            // SelectionEnd reads the end.
                            val rawOffset = when (handle) {
                                HandleType.Cursor, HandleType.SelectionStart -> (doc.value().selection shr 32).toInt()
                                HandleType.SelectionEnd -> (doc.value().selection and 0xffffffffL).toInt()
                            }
                            val layoutState = doc.state
                            val layoutHolder = if (layoutState != null) layoutState.layoutResult() else null
                            if (layoutHolder != null) {
                                val textState = doc.state
                                val fullText = if (textState != null) textState.delegate.text else null
                                if (fullText != null) {
                                    // The offset is mapped into transformed text and clamped to
                                    // 0..length, so lineForOffset gets a valid index.
                                    val transformed = doc.offsetMapping.toTransformed(rawOffset)
                                        .coerceIn(0, fullText.plain.length)
                                    val x = Offset.x(layoutHolder.translate(main.packed))
                                    val layout = layoutHolder.layout
                                    val line = layout.lineForOffset(transformed)
                                    val left = layout.lineLeft(line)
                                    val right = layout.lineRight(line)
                                    // min and max allow for lines whose left edge is greater than
                                    // their right edge.
                                    val clampedX = x.coerceIn(Math.min(left, right), Math.max(left, right))
                                    if (Math.abs(x - clampedX) > (request shr 32).toInt() / 2) {
                                        position = Offset.UNSPECIFIED
                                    } else {
                                        val top = layout.lineTop(line)
                                        // y is the line's vertical middle: top 40 and bottom 60
                                        // give 50.
                                        position = Packing.offset(clampedX, (layout.lineBottom(line) - top) / 2 + top)
                                    }
                                } else {
                                    position = Offset.UNSPECIFIED
                                }
                            } else {
                                position = Offset.UNSPECIFIED
                            }
                        } else {
                            position = Offset.UNSPECIFIED
                        }
                    } else {
                        position = Offset.UNSPECIFIED
                    }
                } else {
                    position = Offset.UNSPECIFIED
                }
                return Offset(position)
            }
            23 -> {
                // Selects the tag and switches to editing. The name field is prefilled with the
                // tag's name, or with an empty string when the tag is null.
                val vm = target as TagViewModel
                val selectedTag = vm.selectedTag
                val tag = argument as Tag?
                selectedTag.value = tag
                val name = tag?.name ?: ""
                vm.tagName.value = name
                vm.editing.value = true
                return Unit
            }
            // Stores the target tag, which may be null, in the state.
            24 -> {
                (argument as MutableState<Tag?>).value = target as Tag?
                return Unit
            }
            // Passes the document actions to the handler.
            25 -> {
                val actions = argument as DocumentActions
                (target as DocumentActionHandler).handle(actions)
                return Unit
            }
            // Builds the error message for a number parse that found too few consecutive digits.
            26 -> return "Only found " + (target as Ref.IntRef).element + " digits in a row, but need to parse " +
                (argument as NumberConsumer).describe()
            27 -> {
                // Moves the index forward but never past the list's last index. With 3 items,
                // index 1 becomes 2, and index 2 stays 2.
                val doc = target as MutableIntState
                if (doc.intValue < (argument as MutableState<List<*>>).value.size - 1) {
                    doc.intValue = doc.intValue + 1
                }
                return Unit
            }
            // Clears the flag, then launches the document job only when a document is selected.
            28 -> {
                (argument as MutableState<Boolean>).value = false
                val vm = target as PageViewModel
                val document = vm.selectedDocument.value as Document?
                if (document != null) {
                    vm.viewModelScope.launch(block = DocumentJob(vm, document, null))
                }
                return Unit
            }
            else -> {
                // Any kind not matched above launches a text job in the page view model for the
                // given match string.
                val vm = target as PageViewModel
                val match = argument as String
                vm.viewModelScope.launch(block = TextJob(vm, null, match, false))
                return Unit
            }
        }
    }
}

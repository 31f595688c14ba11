/*
 * Runs one of many unrelated zero-argument actions, chosen by the integer kind fixed at
 * construction, over the single captured target, and returns whatever that action produces as
 * Any?. Each branch casts target to the type its kind expects, so a target of the wrong runtime
 * type fails with a ClassCastException at the first cast. The class holds no mutable state, and
 * any ordering needed lives inside a branch, such as the recomposer continuation being taken under
 * its lock before it is resumed, or the focus queue being drained in three phases. A kind not
 * matched by 0 through 28, negative values included, is not rejected but falls through to the
 * computed-type branch.
 */
package R

import adapters.CallbackAdapter
import builders.DescriptorBuilder
import builtins.KnownNames
import connection.Connection
import descriptorimpl.SimpleFunctionImpl
import descriptors.CallableMemberDescriptor
import descriptors.DeclarationDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import deserialization.PackageFragment
import deserialized.ClassDeserializer
import deserializedscopes.DeserializedClassDescriptor
import deserializedscopes.DeserializedMemberScope
import deserializedscopes.DeserializedTypeParameter
import app.flags.NegatedFlagAction
import focus.FocusInvalidationQueue
import focusnodes.FocusEventNode
import focusnodes.FocusPropertiesNode
import focusnodes.FocusStateKind
import focusnodes.FocusTargetNode
import geometry.Size
import holders.OwnerRef
import lambdas.IndexedLambda
import lazydescriptors.LazyMemberScope
import memberscopes.ClassMemberScope
import memberscopes.FilteringScope
import memberscopes.OverrideCollector
import modifier.ModifierNode
import names.ClassId
import nodes.DelegatingNode
import nodes.NodeTraversal
import overlays.OverlayState
import overriding.OverridingUtility
import painting.SizeTracker
import popups.PopupLayout
import proto.FunctionProto
import proto.PropertyProto
import providers.ValueProvider
import rendering.DescriptorRenderer
import rendering.OptionProperty
import rendering.RendererOptions
import resolve.ScopeQueries
import runtime.CompositeKey
import runtime.KeyInfo
import runtime.PendingGroups
import runtime.Recomposer
import runtime.RecomposerState
import saveable.SaveableEntry
import serialdescriptors.ClassSerialDescriptor
import serialdescriptors.SerialDescriptor
import serialdescriptors.StructureKind
import serialinternal.DescriptorHashing
import serialinternal.ObjectSerializer
import snapshots.ScopeMap
import snapshots.SnapshotObserver
import sources.ValueSource
import types.ComputedType
import types.KotlinType
import types.LazyTypeValue
import types.TypeHolder
import types.TypeProjection
import units.IntBounds
import units.IntExtent
import util.FocusEvents
import util.NameLookup
import utils.CollectionUtils
import vectors.MutableVector
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException

/**
 * kind selects the branch of invoke and target is the object that branch reads; both are fixed at
 * construction and exposed as plain JVM fields. The argument 0 passed to Lambda is the arity,
 * matching Function0.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    /**
     * Returns Any? so each branch can hand back its own type (Boolean, collections, descriptors, a
     * map or Unit); a caller must know which kind it built in order to cast the result.
     */
    @Suppress("SwitchIntDef", "UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // The flag action runs for its side effect only; its own result is discarded and true
            // is returned no matter what it did.
            0 -> {
                (target as NegatedFlagAction).invoke()
                return true
            }

            1 -> {
                // A density must already be attached to the sheet state; without one no default is
                // used, and an IllegalArgumentException carrying the guidance message is thrown.
                val density = (target as SheetState).density
                    ?: throw IllegalArgumentException("SheetState did not have a density attached. Are you using SheetState with BottomSheetScaffold or ModalBottomSheet component?")
                return density.toPx(125)
            }

            2 -> {
                val sheet = target as SheetCallbacks
                // The callback fires only while the consumed flag reads false; when it reads true
                // the call is a no-op, and in both cases the branch returns Unit.
                if (!(sheet.consumed.value as Boolean)) {
                    sheet.callback.invoke()
                }
                return Unit
            }

            3 -> {
                val overlay = target as OverlayState
                // True only when both the anchor bounds and the content size have been set; if
                // either is still null, false is returned.
                return (overlay.anchorBounds.value as IntBounds?) != null && (overlay.contentSize.value as IntExtent?) != null
            }

            4 -> {
                val tracker = target as SizeTracker
                if ((tracker.size.value as Size).packedValue != Size.UNSPECIFIED && !Size.isEmpty((tracker.size.value as Size).packedValue)) {
                    throw NullPointerException()
                }
                return null
            }

            // The same descriptor is passed twice, once as itself and once through its
            // typeParameters list, so the hash depends on both.
            5 -> return DescriptorHashing.hashOf(target as ClassSerialDescriptor, (target as ClassSerialDescriptor).typeParameters)
            6 -> {
                // Groups key infos by their effective key: an info with an objectKey is filed
                // under a CompositeKey of key and objectKey, otherwise under the bare key. For
                // example, A(key 5) and C(key 5) share the bucket for 5, in that order, while
                // B(key 5, objectKey x) is filed under CompositeKey(5, x).
                val map = HashMap<Any, LinkedHashSet<Any?>>()
                val pending = target as PendingGroups
                // size is read once before the loop, which walks indices 0 until size, so an empty
                // keyInfos list yields an empty map.
                val size = pending.keyInfos.size
                var i1 = 0
                while (i1 < size) {
                    val info = pending.keyInfos[i1] as KeyInfo
                    val value: Any = if (info.objectKey != null) {
                        CompositeKey(info.key, info.objectKey)
                    } else {
                        info.key
                    }
                    // Each bucket is a LinkedHashSet, so infos under one key keep their insertion
                    // order and an info equal to one already in the bucket is stored once.
                    map.getOrPut(value) { LinkedHashSet() }.add(info)
                    i1++
                }
                // The outer map is a HashMap, so the order of buckets is unspecified even though
                // the order inside each bucket is kept.
                return map
            }

            7 -> {
                val recomposer = target as Recomposer
                // Taking the continuation and checking the state both happen while holding
                // stateLock, so the state cannot change between the two steps; the resume below
                // runs after the lock is released, so resumed code does not execute under the
                // lock.
                val continuation = synchronized(recomposer.stateLock) {
                    val pending = recomposer.takeContinuation()
                    // A state ordered at or below ShuttingDown ends the branch with a
                    // CancellationException whose cause is closeCause, so the caller learns why;
                    // the continuation taken just before is not resumed in that case.
                    if ((recomposer.state.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                        val cause = recomposer.closeCause
                        val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        exception.initCause(cause)
                        throw exception
                    }
                    pending
                }
                // A null continuation means nothing was waiting; the branch then returns Unit
                // without resuming anything.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }

            8 -> {
                // The serial name, the OBJECT kind and the empty descriptor array are constants
                // here; the only input taken from target is the serializer captured by the
                // trailing IndexedLambda.
                return DescriptorBuilder.build(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    arrayOf<SerialDescriptor>(),
                    IndexedLambda(7, target as ObjectSerializer)
                )
            }

            // A new CallbackAdapter is created on each call, so nothing is cached and two
            // invocations return two distinct adapters.
            9 -> return CallbackAdapter(1, target as ValueSource)

            10 -> return kotlin.jvm.internal.l.i(target as Array<Any?>)
            11 -> {
                // Produces a renderer over a copy of the source renderer's options; the source
                // options are only read, never written, by this branch.
                val source = (target as DescriptorRenderer).options
                val copy = RendererOptions()
                // declaredFields lists only fields declared on RendererOptions itself, so
                // inherited fields are not copied and keep the defaults of the fresh instance.
                val declaredFields = RendererOptions::class.java.declaredFields
                for (field in declaredFields) {
                    // modifier bit 8 marks static fields, which are not copied
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        // Fields that are not an OptionProperty, or hold null, are skipped and
                        // keep whatever the RendererOptions constructor gave them.
                        val property = field.get(source) as? OptionProperty
                        if (property != null) {
                            field.name.startsWith("is")
                            val owner = RendererOptions::class
                            val fieldName = field.name
                            // The getter name capitalises only the first letter: a field named
                            // indent gives getIndent, and an empty name would leave just get.
                            val sb = java.lang.StringBuilder("get")
                            var name = field.name
                            if (name.length > 0) {
                                name = Character.toUpperCase(name[0]).toString() + name.substring(1)
                            }
                            kotlin.jvm.internal.v_2(owner, fieldName, sb.append(name).toString())
                            // The copy receives a new OptionProperty carrying the same value but
                            // bound to the copy, so its properties point at the copy rather than
                            // at the source options.
                            field.set(copy, OptionProperty(property.value, copy))
                        }
                    }
                }
                // The two marker names are added to the excluded names already copied; set union
                // means a marker that is already present is not duplicated.
                copy.excludedNames = copy.excludedNames + setOf(KnownNames.primaryMarker, KnownNames.secondaryMarker)
                // The lock flag is raised last, after every copied field and the exclusion change
                // have been written.
                copy.locked = true
                return DescriptorRenderer(copy)
            }

            12 -> return (target as ValueProvider).invoke()
            13 -> {
                val popup = target as PopupLayout
                // Same readiness test as kind 3, applied to a popup: true only once both
                // parentBounds and popupContentSize are non-null.
                return popup.parentBounds != null && popup.popupContentSize != null
            }

            14 -> return (target as TypeProjection).type
            15 -> {
                target as LazyMemberScope
                throw NullPointerException()
            }

            16 -> return androidx.lifecycle.X_2.j(target as androidx.lifecycle.k0_2)
            17 -> {
                // A handshake must already exist; the non-null assertion turns a missing one into
                // a NullPointerException rather than an empty list.
                val handshake = (target as Connection).handshake!!
                // Each peer certificate is cast to X509Certificate, so a certificate of any other
                // type fails with ClassCastException; map keeps the handshake's order.
                return handshake.peerCertificates().map { certificate ->
                    certificate as X509Certificate
                }
            }

            18 -> {
                val entry = target as SaveableEntry
                val saver = entry.saver
                val value = entry.value
                    ?: throw IllegalArgumentException("Value should be initialized")
                // save receives the entry as its first argument and the value as its second, and
                // its return value becomes the result of this branch.
                return (saver.save as (Any?, Any?) -> Any?).invoke(entry, value)
            }

            19 -> {
                // The whole pass repeats for as long as drainChanges returns true after it; a
                // single pass runs at most once per iteration.
                do {
                    val observer = target as SnapshotObserver
                    // Two guards apply: the lock on scopeMaps serialises threads, and because
                    // synchronized is re-entrant, isProcessing is what stops a call on the same
                    // thread from starting a second pass inside the first.
                    synchronized(observer.scopeMaps) {
                        if (!observer.isProcessing) {
                            observer.isProcessing = true
                            // The finally block resets isProcessing even when onChanged throws;
                            // otherwise every later pass would find the flag set and skip its
                            // work.
                            try {
                                val scopeMaps = observer.scopeMaps
                                val count = scopeMaps.size
                                // The do-while below reads index 0 before testing, so an empty
                                // scopeMaps list must be excluded here.
                                if (count > 0) {
                                    val content = scopeMaps.content
                                    var i1 = 0
                                    do {
                                        val scopeMap = content[i1] as ScopeMap
                                        val pending = scopeMap.pending
                                        val elements = pending.elements
                                        val metadata = pending.metadata
                                        // Metadata holds one Long per group of eight slots.
                                        // lastGroup is size minus 2, so the final Long is never
                                        // walked, and a negative lastGroup means there are no
                                        // groups and the scan is skipped.
                                        val lastGroup = metadata.size - 2
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var slots: Long = metadata[group]
                                                // skip groups whose eight slots are all empty or deleted
                                                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                                    // For example, with lastGroup 2, group 0 gives
                                                    // (-2).inv() = 1, and 1 ushr 31 = 0, so slotCount is
                                                    // 8; group 2 gives (0).inv() = -1, and -1 ushr 31 =
                                                    // 1, so slotCount is 7. Only the last group is
                                                    // scanned short.
                                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                    var slot = 0
                                                    while (slot < slotCount) {
                                                        // Only a slot whose low byte is below 128 (bit 7
                                                        // clear) is passed to onChanged, with element index
                                                        // group * 8 + slot, so group 1, slot 3 is element
                                                        // 11; the shift then moves the next slot's byte
                                                        // down.
                                                        if ((slots and 0xffL) < 128L) {
                                                            scopeMap.onChanged(elements[(group shl 3) + slot])
                                                        }
                                                        slots = slots shr 8
                                                        slot++
                                                    }
                                                    // A short scan happens only for lastGroup, so
                                                    // breaking here is the same as reaching the end of
                                                    // the groups.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // The pending set is cleared after its scope map has been
                                        // walked, so an element reported now is not reported again
                                        // unless it is added anew.
                                        pending.clear()
                                        i1++
                                    } while (i1 < count)
                                }
                            } finally {
                                observer.isProcessing = false
                            }
                        }
                    }
                } while ((target as SnapshotObserver).drainChanges())
                return Unit
            }

            20 -> {
                val scope = target as ClassMemberScope
                // declared holds this class's own functions and forms the front of the result; the
                // inherited overrides follow it.
                val declared = scope.declaredFunctions()
                val inherited = ArrayList<Any?>(3)
                val owner = scope.ownerClass
                val supertypes = owner.typeConstructor.supertypes
                // Descriptors contributed by every supertype's member scope are gathered into one
                // list, so a name reachable through two supertypes reaches generateOverrides as a
                // group of several candidates.
                val members = supertypes.flatMap {
                    ScopeQueries.contributedDescriptors((it as KotlinType).memberScope(), null, 3) as Iterable<Any?>
                }
                val callables = members.filterIsInstance<CallableMemberDescriptor>()
                // Candidates are grouped first by name and then by whether they are functions, so
                // functions and properties that share a name are resolved separately.
                for ((name, group) in callables.groupBy { it.name }) {
                    for ((isFunction, sameKind) in group.groupBy { it is FunctionDescriptor }) {
                        val overriding = OverridingUtility.DEFAULT
                        // Only a function group is compared with the declared functions of the
                        // same name; a property group gets an empty list, since declared holds
                        // only functions.
                        val fromDeclared: Collection<Any?> = if (isFunction) {
                            declared.filter { (it as FunctionDescriptor).name == name }
                        } else {
                            emptyList()
                        }
                        overriding.generateOverrides(name, sameKind, fromDeclared, owner, OverrideCollector(inherited, scope))
                    }
                }
                // inherited is compacted before the two lists are joined, with declared functions
                // first.
                return declared + CollectionUtils.compact(inherited)
            }

            21 -> {
                val scope = target as FilteringScope
                // Filters the descriptors the worker scope contributes, queried with the same
                // arguments, null and 3, as kind 20.
                return scope.filterDescriptors(ScopeQueries.contributedDescriptors(scope.workerScope, null, 3))
            }

            22 -> {
                val source = (target as TypeHolder).source()
                // The result is a new holder built from this holder's source, so it carries the
                // same source but is a distinct object.
                return TypeHolder(source)
            }

            23 -> {
                // The class index is cast to a LinkedHashMap, so its keys, and the names returned,
                // follow the index's insertion order.
                val classes = ((target as PackageFragment).classIndex.classes as LinkedHashMap<*, *>).keys
                val topLevel = classes.filter {
                    val classId = it as ClassId
                    // Keeps only ids whose relative name has a root parent, that is top-level
                    // classes rather than nested ones, and drops any id listed in
                    // EXCLUDED_CLASSES.
                    classId.relativeName.parent().isRoot() && !ClassDeserializer.EXCLUDED_CLASSES.contains(classId)
                }
                return topLevel.map { (it as ClassId).shortName() }
            }

            24 -> {
                val ref = target as OwnerRef
                // Names are gathered from simple functions and properties seen in every
                // supertype's member scope, then from the functions and properties in the class
                // proto, resolved through the context's name resolver; the HashSet keeps a name
                // that is both inherited and declared only once.
                val nameSet = HashSet<Any?>()
                val owner = ref.owner as DeserializedClassDescriptor
                val iterator = owner.classTypeConstructor.supertypes.iterator()
                while (iterator.hasNext()) {
                    val descriptors = ScopeQueries.contributedDescriptors(
                        (iterator.next() as KotlinType).memberScope(), null, 3
                    ) as Collection<DeclarationDescriptor>
                    for (descriptor in descriptors) {
                        if (descriptor !is SimpleFunctionImpl && descriptor !is PropertyDescriptor) {
                            continue
                        }
                        nameSet.add(descriptor.name)
                    }
                }
                val classProto = owner.classProto
                val context = owner.context
                for (function in classProto.functionList as Iterable<FunctionProto>) {
                    nameSet.add(NameLookup.nameOf(context.nameResolver, function.nameIndex))
                }
                for (property in classProto.propertyList as Iterable<PropertyProto>) {
                    nameSet.add(NameLookup.nameOf(context.nameResolver, property.nameIndex))
                }
                return nameSet + nameSet
            }

            25 -> {
                val scope = target as DeserializedMemberScope
                val set = scope.extraNames()
                // A null from extraNames makes the whole result null rather than a partial union;
                // otherwise the result unites function names, member names and the extra names.
                return if (set == null) null else scope.functionNames() + scope.members.byName.keys + set
            }

            26 -> {
                val parameter = target as DeserializedTypeParameter
                val context = parameter.context
                // Annotations are loaded from the parameter's proto with the context's name
                // resolver and copied into a list.
                return context.components.annotationLoader.loadAnnotations(parameter.proto, context.nameResolver).toList()
            }

            27 -> {
                // Drains the queue in three phases: properties nodes add each focus target they
                // reach to targets; event nodes with no queued target are told their state at
                // once; each attached queued target is then invalidated. Each phase clears its set
                // when done.
                val queue = target as FocusInvalidationQueue
                val targets = queue.targetNodes as LinkedHashSet<FocusTargetNode>
                // 0x400 is the kind bit of focus target nodes
                for (entry in queue.propertiesNodes as LinkedHashSet<*>) {
                    // First walk covers the node and the focus-kind delegates in its chain: with
                    // exactly one such delegate the walk moves to it directly; with two or more,
                    // all of them are pushed on a lazily created stack and popped one at a time.
                    var current: ModifierNode? = (entry as FocusPropertiesNode).node
                    // A detached properties node is not walked at all, yet it is still removed
                    // when the set is cleared after this loop.
                    if (current!!.isAttached) {
                        var stack: MutableVector<ModifierNode?>? = null
                        while (current != null) {
                            if (current is FocusTargetNode) {
                                targets.add(current)
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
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
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.pop(stack)
                        }
                        val node = (entry as FocusPropertiesNode).node
                        if (!node.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Second walk is depth-first over descendants with an explicit stack of 16
                        // initial slots; when the node has no direct child, addChildren seeds the
                        // stack instead.
                        val branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                        val firstChild = node.child
                        if (firstChild == null) {
                            NodeTraversal.addChildren(branches, node)
                        } else {
                            branches.add(firstChild)
                        }
                        while (branches.isNotEmpty()) {
                            var branch: ModifierNode? = branches.removeAt(branches.size - 1) as ModifierNode
                            // When childKindSet lacks the focus bit, this branch's own chain is
                            // not scanned and only its children are queued.
                            if ((branch!!.childKindSet and 0x400) == 0) {
                                NodeTraversal.addChildren(branches, branch)
                                continue
                            }
                            // The child chain is followed down to the first node carrying the
                            // focus bit; that node is expanded as in the first walk, and the break
                            // then stops the chain, so nodes further down it are not visited here.
                            while (branch != null) {
                                if ((branch.kindSet and 0x400) != 0) {
                                    var branchStack: MutableVector<ModifierNode?>? = null
                                    while (branch != null) {
                                        if (branch is FocusTargetNode) {
                                            targets.add(branch)
                                        } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                            var delegate = branch.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (branchStack == null) {
                                                            branchStack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (branch != null) {
                                                            branchStack.add(branch)
                                                            branch = null
                                                        }
                                                        branchStack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = NodeTraversal.pop(branchStack)
                                    }
                                    break
                                }
                                branch = branch.child
                            }
                        }
                    }
                }
                val propertiesNodes = queue.propertiesNodes as MutableSet<Any?>
                propertiesNodes.clear()
                // changedTargets records targets found under an event node that are also queued in
                // targets; phase three refreshes these even when their state did not change.
                val changedTargets: MutableSet<FocusTargetNode> = LinkedHashSet()
                val eventNodes = queue.eventNodes as LinkedHashSet<FocusEventNode>
                for (eventNode in eventNodes) {
                    var current: ModifierNode? = eventNode.node
                    val attached = current!!.isAttached
                    var state = FocusStateKind.Inactive
                    // A detached event node is told Inactive at once and is not walked.
                    if (!attached) {
                        eventNode.onFocusEvent(state)
                        continue
                    }
                    // The same two walks run for event nodes, here tracking the last target seen,
                    // whether more than one target was seen, and whether any of them is queued in
                    // targets.
                    var noTargetChanged = true
                    var lastTarget: FocusTargetNode? = null
                    var stack: MutableVector<ModifierNode?>? = null
                    var hasMultipleTargets = false
                    while (current != null) {
                        if (current is FocusTargetNode) {
                            if (lastTarget != null) {
                                hasMultipleTargets = true
                            }
                            if (targets.contains(current)) {
                                changedTargets.add(current)
                                noTargetChanged = false
                            }
                            lastTarget = current
                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<ModifierNode>(16))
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
                            if (count == 1) {
                                continue
                            }
                        }
                        current = NodeTraversal.pop(stack)
                    }
                    val node = eventNode.node
                    if (!node.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = MutableVector(arrayOfNulls<ModifierNode>(16))
                    val firstChild = node.child
                    if (firstChild == null) {
                        NodeTraversal.addChildren(branches, node)
                    } else {
                        branches.add(firstChild)
                    }
                    while (branches.isNotEmpty()) {
                        var branch: ModifierNode? = branches.removeAt(branches.size - 1) as ModifierNode
                        if ((branch!!.childKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(branches, branch)
                            continue
                        }
                        while (branch != null) {
                            if ((branch.kindSet and 0x400) != 0) {
                                var branchStack: MutableVector<ModifierNode?>? = null
                                while (branch != null) {
                                    if (branch is FocusTargetNode) {
                                        if (lastTarget != null) {
                                            hasMultipleTargets = true
                                        }
                                        if (targets.contains(branch)) {
                                            changedTargets.add(branch)
                                            noTargetChanged = false
                                        }
                                        lastTarget = branch
                                    } else if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                        var delegate = branch.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    branch = delegate
                                                } else {
                                                    if (branchStack == null) {
                                                        branchStack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (branch != null) {
                                                        branchStack.add(branch)
                                                        branch = null
                                                    }
                                                    branchStack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    branch = NodeTraversal.pop(branchStack)
                                }
                                break
                            }
                            branch = branch.child
                        }
                    }
                    // Only event nodes with no queued target are notified now; the rest are
                    // reached in phase three through refreshEventNodes. With no target the state
                    // stays Inactive; with exactly one, its focusState is sent; with two or more,
                    // eventStateOf decides.
                    if (noTargetChanged) {
                        if (hasMultipleTargets) {
                            state = FocusEvents.eventStateOf(eventNode)
                        } else if (lastTarget != null) {
                            state = lastTarget.focusState()
                        }
                        eventNode.onFocusEvent(state)
                    }
                }
                // Event nodes are cleared only after every one of them has been visited.
                eventNodes.clear()
                for (targetNode in targets) {
                    if (targetNode.isAttached) {
                        // previous is read before invalidateFocus so a state change caused by it
                        // can be detected; a target whose state is unchanged and which no event
                        // node recorded is skipped, and a detached target is skipped outright.
                        val previous = targetNode.focusState()
                        targetNode.invalidateFocus()
                        if (previous == targetNode.focusState() && !changedTargets.contains(targetNode)) {
                            continue
                        }
                        FocusEvents.refreshEventNodes(targetNode)
                    }
                }
                targets.clear()
                changedTargets.clear()
                if (!propertiesNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (!targets.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                return Unit
            }

            28 -> {
                (target as FocusTargetNode).refresh()
                return Unit
            }

            else -> {
                // Any kind not listed above, negative values included, lands here; compute runs
                // now, as the constructor argument, and its result is wrapped in a LazyTypeValue.
                return LazyTypeValue((target as ComputedType).compute())
            }
        }
    }
}

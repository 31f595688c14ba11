/*
 * Packs many small callbacks into one class, a one-argument function that chooses its behaviour by
 * an integer case number and casts its two captured values and its argument to the types that case
 * expects. The cases fall into a few groups: dispose handlers that remove frame or handler
 * callbacks, effect set-up bodies that register listeners and return a disposer, key and pointer
 * handlers that report or consume events, declaration lookups by name for class, method and nested
 * class resolution, font resolution and caching, drawing and placement bodies, and small state
 * writers. No state is shared between cases beyond the captured objects, and each call runs one
 * case from start to end. The receiver and argument must already have the types the case number
 * implies, or the casts in invoke throw ClassCastException.
 */
package app.ui.wrappers

import android.content.Context
import android.view.Choreographer
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import annotationdesc.AnnotationDecl
import annotations.AnnotationResolving
import annotationtarget.AnnotationArguments
import annotationtarget.TargetKind
import base.RememberedValue
import builtins.BuiltInTypes
import builtins.BuiltinNames
import cache.LruStore
import collection.KeyMap
import colors.ColorValue
import common.ResolverContext
import common.SelectionAdjust
import composables.ComposableBlock
import datetime.InstantCompanion
import datetime.InstantValue
import datetime.LocalDateTimeValue
import datetime.LocalDateValue
import datetime.LocalTimeValue
import datetime.UtcOffsetValue
import decl.ClassDecl
import descimpl.CallableDeclaration
import descimpl.EnumEntryClass
import descimpl.PropertyDeclaration
import drawing.CanvasScope
import drawing.FillStyle
import drawing.StrokeStyle
import dtformat.AmPmMarker
import dtformat.DateTimeComponents
import errors.RuntimeFailure
import focus.FocusManager
import focus.FocusOwner
import font.DefaultFontFamily
import font.FontResolver
import font.GenericFontFamily
import font.ImmutableTypeface
import font.PlatformTypefaces
import font.TypefaceCache
import font.TypefaceRequest
import foundation.BoundsTracker
import header.HeaderKind
import holder.TaggedValue
import input.KeyEventBox
import input.KeyEventType
import input.KeyEvents
import java.time.DateTimeException
import java.time.LocalDateTime
import javaload.LoadedJavaAnnotation
import javaresolve.ResolverComponents
import javascope.ClassMemberScope
import javascope.ClassRequest
import javascope.JavaAnnotationImpl
import javascope.JavaClassDescriptor
import javascope.KotlinClassFound
import javascope.KotlinClassMissing
import javascope.PackageScope
import javascope.ScopeLambda
import javascope.SyntheticClassSkip
import kotlin.jvm.internal.Lambda
import layout.ExcludedInsets
import layout.InsetsHolder
import layout.InsetsSource
import layoutnode.Placeable
import layoutnode.PlacementScope
import lazylayout.ChildConstraints
import lazylayout.GridSpanProvider
import lazylayout.ItemInfo
import lazylayout.ItemSpan
import lazylayout.MeasuredItem
import material.AccessibilityListener
import material.GlobalLayoutListener
import material.IndicatorDefaults
import material.InsetsConsumer
import material.PopupWindowLayout
import metadata.MetadataVersion
import model.InputEntry
import names.DeclClassId
import names.DeclName
import pairs.ObjectPair
import platform.CompositionWrapper
import platform.ConfigurationCallbacks
import platform.ContentWrapper
import platform.DelegatingKeyboardController
import platform.DisposeCallback
import platform.FrameTask
import platform.IndexedDisposable
import platform.UiDispatcher
import platform.UiFrameClock
import platform.ViewTreeOwners
import pointer.PointerChange
import qualifiers.AnnotationContext
import qualifiers.QualifierTable
import qualifiers.TypeComponent
import qualifiers.TypeQualifiers
import reflectclasses.KotlinClassFactory
import reflectjava.ClassIds
import reflectjava.JavaClassWrapper
import reflectjava.JavaFieldImpl
import reflectload.KotlinClassBinary
import reflectutil.ClassLoading
import resolveutil.DescriptorIds
import runtime.EffectScope
import runtime.MutableValue
import runtime.ObservableValue
import screens.InputViewModel
import selection.SelectionManager
import settings.SettingsState
import storage.LazyValue
import support.ResultBase
import synthetic.SyntheticParts
import textfield.ActionScope
import textfield.HandleState
import textfield.KeyMatcher
import textfield.TextFieldState
import textinput.CommitTextCommand
import textinput.ComposingRegionCommand
import textinput.DeleteAllCommand
import textinput.DeleteCodePointsCommand
import textinput.DeleteSurroundingCommand
import textinput.EditCommand
import textinput.FinishComposingTextCommand
import textinput.InputCommand
import textinput.InputSession
import textinput.SelectionCommand
import textinput.SetComposingTextCommand
import tokens.Dimensions
import types.KotlinTypeImpl
import unit.DpValue
import unit.LayoutDir
import unit.PackedConstraints
import viewcompat.InsetsCompat
import viewcompat.ViewCompatImpl

/**
 * One-argument callback whose behaviour is chosen by [caseId]; [receiver] and [argument]
 * are the captured values the chosen case works on.
 */
class MultiCaseLambda(
    val receiver: Any?,
    val caseId: Int,
    val argument: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    
    /**
     * Dispatches on caseId, which stays fixed for the object's life, so one instance always runs
     * the same branch. Every branch casts p1, receiver and argument to the types it needs, and its
     * result is what the caller gets back: Unit for side-effect cases, a disposer object for
     * effect set-up cases, a Boolean for key handlers, or a found value or null for lookups. A
     * caseId above 28 falls through to the lifecycle-event branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The cast checks p1's type, and a null cause is accepted; the branch removes the
                // pending runnable whether or not a cause is given.
                val cause = p1 as Throwable?
                val host = receiver as HandlerDispatcher
                val runnable = argument as HandlerResumeTask
                // Removing the posted runnable from the handler keeps a resume task from running
                // once this callback has fired.
                host.handler.removeCallbacks(runnable)
                Unit
            }

            1 -> {
                // p1 is only cast and not otherwise used; the work is done on the captured context
                // and callback.
                val view = p1 as EffectScope
                val context = receiver as Context
                // Registration goes to the application context rather than the given one, so the
                // callbacks are tied to the application and not to a shorter-lived context.
                val appContext = context.applicationContext
                val callback = argument as ConfigurationCallbacks
                appContext.registerComponentCallbacks(callback)
                // The returned DisposeCallback holds the original context and the same callback,
                // with 0 as its case number.
                DisposeCallback(context, 0, callback)
            }

            2 -> {
                val cause = p1 as Throwable?
                val dispatcher = receiver as UiDispatcher
                val intrinsicsKey = argument as FrameTask
                // The frame callback list is changed only while holding the dispatcher's lock, so
                // removal cannot interleave with other code that takes the same lock around that
                // list.
                synchronized(dispatcher.lock) {
                    dispatcher.frameCallbacks.remove(intrinsicsKey)
                }
                Unit
            }

            3 -> {
                val cause = p1 as Throwable?
                val wrapper = receiver as UiFrameClock
                // The clock's choreographer is cast to the platform Choreographer so the frame
                // callback can be taken off directly.
                val frameCallback = wrapper.choreographer as Choreographer
                val callback = argument as FrameTask
                // Removes the callback that was posted for this frame task, so a cancelled wait
                // does not get a frame after it ends.
                frameCallback.removeFrameCallback(callback)
                Unit
            }

            4 -> {
                val owner = p1 as ViewTreeOwners
                val subCompositionView = receiver as CompositionWrapper
                // A disposed wrapper ignores new owners, and then neither the content nor the
                // lifecycle observer is touched.
                if (!subCompositionView.disposed) {
                    val lifecycle = owner.lifecycleOwner.lifecycle
                    val factory = argument as ComposableBlock
                    // The latest content block is stored before any lifecycle check, so it is
                    // available whether composition happens now or after the lifecycle moves on.
                    subCompositionView.lastContent = factory
                    // The first owner seen only records its lifecycle and registers the wrapper as
                    // an observer; content is not set on this path.
                    if (subCompositionView.addedToLifecycle == null) {
                        subCompositionView.addedToLifecycle = lifecycle
                        lifecycle.addObserver(subCompositionView)
                    } else if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        val content = ContentWrapper(subCompositionView, factory, 1)
                        // Wraps the content in a composable block keyed by a fixed integer with
                        // the true flag, then hands it to the wrapped composition.
                        val composition = ComposableBlock(-2000640158, content, true)
                        subCompositionView.original.setContent(composition)
                    }
                }
                Unit
            }

            5 -> {
                val view = p1 as EffectScope
                val wrapperHost = receiver as InsetsHolder
                // accessCount works as a reference count across all views that share this holder.
                val count = wrapperHost.accessCount
                val targetView = argument as View
                // Only the first access installs the insets listener, attach-state listener and
                // animation callback; later accesses just raise the count.
                if (count == 0) {
                    val listener = wrapperHost.insetsListener
                    InsetsCompat.setOnApplyWindowInsetsListener(targetView, listener)
                    // An already attached view is asked to apply insets again at once, because the
                    // listener was installed after any earlier dispatch; a view not yet attached
                    // gets insets when it attaches.
                    if (targetView.isAttachedToWindow) {
                        targetView.requestApplyInsets()
                    }
                    targetView.addOnAttachStateChangeListener(listener)
                    ViewCompatImpl.setWindowInsetsAnimationCallback(targetView, listener)
                }
                wrapperHost.accessCount++
                DisposeCallback(wrapperHost, 1, targetView)
            }

            6 -> {
                val index = (p1 as Number).toInt()
                // Looks up the line for this index; the line gives the first item's global index
                // and a list of spans.
                val item = (receiver as GridSpanProvider).lineConfiguration(index)
                val intervalContent = item.spans as List<*>
                // The result is pre-sized to the span count, one pair per item on the line.
                val result = ArrayList<Any>(intervalContent.size)
                val count = intervalContent.size
                var globalIndex = item.firstItemIndex
                var localIndex = 0
                for (i in 0 until count) {
                    // Each span's packed value, read as an Int, is the number of slots the item
                    // takes.
                    val size = (intervalContent[i] as ItemSpan).packedValue.toInt()
                    val key: Int = globalIndex
                    // localIndex is the slot where the item starts. For spans 2 and 1 on a line
                    // whose first item is 10, the pairs are (10, constraints for slot 0 width 2)
                    // and (11, constraints for slot 2 width 1).
                    val constraints = (argument as ChildConstraints).childConstraints(localIndex, size)
                    result.add(Pair(key, PackedConstraints(constraints)))
                    globalIndex++
                    localIndex += size
                }
                // Returns a list of item index and packed child constraints pairs in left-to-right
                // slot order.
                result
            }

            7 -> {
                val scope = p1 as PlacementScope
                // The receiver is the list of measured items to place, in list order.
                val placeables = receiver as ArrayList<*>
                val size = placeables.size
                for (i in 0 until size) {
                    val placeable = placeables[i] as MeasuredItem
                    // Int.MIN_VALUE marks an item whose position was not set yet, and placing it
                    // is refused with an exception.
                    if (placeable.mainAxisLayoutSize == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val children = placeable.placeables
                    val childCount = children.size
                    for (j in 0 until childCount) {
                        val child = children[j] as Placeable
                        val childHeight = child.height
                        // offset packs two coordinates in a Long: the upper 32 bits are read as
                        // the first coordinate and the lower 32 bits as the second.
                        var offset = placeable.offset
                        val key = placeable.key
                        val infoMap = placeable.animator.keyToItemInfo as KeyMap
                        if (infoMap.size != 0) {
                            val itemInfo = infoMap.get(key) as ItemInfo?
                        }
                        // In reverse layout the second coordinate is mirrored inside the main-axis
                        // size: with size 500, stored 100 and child height 50 the child goes to
                        // 500 - 100 - 50 = 350.
                        if (placeable.reverseLayout) {
                            offset = ResultBase.packOffset(
                                (offset shr 32).toInt(),
                                placeable.mainAxisLayoutSize - (offset and 0xffffffffL).toInt() - child.height
                            )
                        }
                        val visualOffset = placeable.visualOffset
                        // The final position adds the visual offset to the layout offset one
                        // coordinate at a time and repacks the sum; the child is placed with a
                        // layer and the trailing 6 is passed through to placeWithLayer.
                        PlacementScope.placeWithLayer(
                            scope, child,
                            ResultBase.packOffset(
                                (offset shr 32).toInt() + (visualOffset shr 32).toInt(),
                                (offset and 0xffffffffL).toInt() + (visualOffset and 0xffffffffL).toInt()
                            ), null, 6
                        )
                    }
                }
                (argument as MutableValue).value
                Unit
            }

            8 -> {
                val view = p1 as EffectScope
                // The tracker's item collection holds everything currently registered with it.
                val activeSet = receiver as BoundsTracker
                val set = activeSet.items as MutableCollection<Any?>
                val item = argument
                // Adds the argument as a side effect of entering the effect.
                set.add(item)
                // The DisposeCallback holds the tracker and the same item under case number 2.
                DisposeCallback(activeSet, 2, item)
            }

            9 -> {
                val event = (p1 as KeyEventBox).nativeKeyEvent
                // All three checks must pass: the field is in its selection handle state, the key
                // code is 4, and the event type matches 1 as tested by KeyEventType.matches.
                if ((receiver as TextFieldState).handleState() == HandleState.Selection && event.keyCode == 4 &&
                    KeyEventType.matches(KeyEvents.typeOf(event), 1)
                ) {
                    val exitAction = argument as SelectionManager
                    // Clearing the selection with a null argument happens before true is returned.
                    exitAction.clearSelection(null)
                    // true tells the key-event caller that the event is handled, and false lets it
                    // go on to other handlers.
                    true
                } else {
                    false
                }
            }

            10 -> {
                val event = (p1 as KeyEventBox).nativeKeyEvent
                val inputDevice = event.device
                var handled = false
                // Focus moves are tried only for key events from a real, non-virtual device that
                // supports source 513, and only when the event type matches 2; any other event
                // gives false.
                if (inputDevice != null && inputDevice.supportsSource(513) && !inputDevice.isVirtual &&
                    KeyEventType.matches(KeyEvents.typeOf(event), 2)
                ) {
                    // Key codes 19, 20, 21 and 22 each map to a different moveFocus argument (5,
                    // 6, 3 and 4), and the move's result becomes the handled flag.
                    val up = KeyMatcher.isKey(19, event)
                    val focusManager = receiver as FocusManager
                    if (up) {
                        handled = (focusManager as FocusOwner).moveFocus(5)
                    } else if (KeyMatcher.isKey(20, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(6)
                    } else if (KeyMatcher.isKey(21, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(3)
                    } else if (KeyMatcher.isKey(22, event)) {
                        handled = (focusManager as FocusOwner).moveFocus(4)
                    } else if (KeyMatcher.isKey(23, event)) {
                        // Key code 23 does not move focus; it asks the keyboard controller's input
                        // service to show the keyboard.
                        val delegate = (argument as TextFieldState).keyboardController
                        if (delegate != null) {
                            val inputService = (delegate as DelegatingKeyboardController).inputService
                            // The show-keyboard command is sent only while an input session is
                            // active; with no session nothing is sent.
                            if (inputService.currentSession.get() as InputSession? != null) {
                                inputService.platformService.sendCommand(InputCommand.ShowKeyboard)
                            }
                        }
                        // Key 23 counts as handled even when no keyboard controller or session is
                        // present, so the event is still consumed.
                        handled = true
                    }
                }
                handled
            }

            11 -> {
                val view = p1 as EffectScope
                val mutableState = receiver as MutableValue
                val newValue = argument as RememberedValue
                // Returns a DisposeCallback holding the mutable value and the remembered value
                // under case number 3, without changing either one now.
                DisposeCallback(mutableState, 3, newValue)
            }

            12 -> {
                val name = p1 as DeclName
                val functionDescriptor: CallableDeclaration = receiver as PropertyDeclaration
                // If the looked-up name equals the property declaration's own name, the result is
                // a one-element list holding that declaration and no scope lookup is made.
                if (functionDescriptor.name == name) {
                    val matchedDescriptors = listOf(functionDescriptor)
                    matchedDescriptors
                } else {
                    // For any other name, methods declared in the scope come first and methods
                    // found through supertypes are added after them, so one list holds both.
                    val companionScope = argument as ClassMemberScope
                    val matchedDescriptors = ClassMemberScope.methodsByName(companionScope, name) +
                        ClassMemberScope.supertypeMethodsByName(companionScope, name)
                    matchedDescriptors
                }
            }

            13 -> {
                val name = p1 as DeclName
                val context = receiver as ClassMemberScope
                // The name is checked in a set order: real inner classes first, then generated
                // nested classes, then enum entries; the first match wins.
                val nestedClasses = (context.innerClassNames.invoke() as Set<*>).contains(name)
                val requestData = argument as ResolverContext
                val classDescriptor = context.ownerDescriptor
                if (nestedClasses) {
                    val resolverContext = requestData.components as ResolverComponents
                    // The owner's class id must exist here; the !! throws NullPointerException if
                    // it is missing.
                    val classId = DescriptorIds.classIdOf(classDescriptor)!!
                    val nestedClassId = classId.createNestedClassId(name)
                    val classFinder = resolverContext.classFinder
                    val packageFqName = nestedClassId.packageFqName()
                    // Nested class parts use '$' in the binary class name, so for package a.b and
                    // relative name Outer.Inner the loader is asked for a.b.Outer$Inner.
                    val relativeName = nestedClassId.relativeClassName().asString().replace('.', '$')
                    // A class in the root package has no package prefix and no leading dot.
                    val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                    // tryLoadClass gives null when the class cannot be loaded, and then this
                    // branch's result is null.
                    val reflectClass = ClassLoading.tryLoadClass(classFinder.classLoader, className)
                    val javaClass = if (reflectClass != null) JavaClassWrapper(reflectClass) else null
                    if (javaClass != null) {
                        // A loaded class is wrapped and described lazily against the owning class
                        // and the same resolver context, with no outer type.
                        JavaClassDescriptor(requestData, classDescriptor, javaClass, null)
                    } else {
                        null
                    }
                } else if ((context.generatedNestedNames.invoke() as Set<*>).contains(name)) {
                    val components = requestData.components as ResolverComponents
                    // Synthetic parts add any nested classes they generate for this name into the
                    // list being built.
                    val generatedClasses = buildList<ClassDecl> {
                        (components.syntheticParts as SyntheticParts).generateNestedClass(requestData, classDescriptor, name, this)
                    }
                    val count = generatedClasses.size
                    var result2: ClassDecl? = null
                    if (count != 0) {
                        // No generated class gives null, exactly one is returned, and more than
                        // one with the same name throws IllegalStateException.
                        if (count != 1) {
                            throw IllegalStateException(("Multiple classes with same name are generated: " + generatedClasses).toString())
                        }
                        result2 = generatedClasses.single()
                    }
                    result2
                } else {
                    val enumEntries = context.enumEntries.invoke() as Map<*, *>
                    // The enum entries map holds Java fields keyed by name, and a missing name
                    // gives null.
                    val enumEntryValue = enumEntries[name] as JavaFieldImpl?
                    if (enumEntryValue != null) {
                        val storage = (requestData.components as ResolverComponents).storage
                        // The lazy value is built over a scope callback with case number 2 and is
                        // backed by the resolver's storage.
                        val parentNode = ScopeLambda(context, 2)
                        val lazyValue = LazyValue(storage, parentNode, 0)
                        val components = requestData.components as ResolverComponents
                        val javaElement = AnnotationResolving.resolveAnnotations(requestData, enumEntryValue)
                        val source = components.sourceFactory.source(enumEntryValue)
                        // The enum entry class is created from the owner descriptor, the name, the
                        // lazy value, the entry field's resolved annotations and its source
                        // element.
                        EnumEntryClass.create(components.storage, context.ownerDescriptor, name, lazyValue, javaElement, source)
                    } else {
                        null
                    }
                }
            }

            14 -> {
                // The request carries a name and, when present, an already known Java class for
                // it.
                val request = p1 as ClassRequest
                val scope = receiver as PackageScope
                val parentName = scope.packageFragment.fqName
                // The class id is formed from the package fragment's name and the requested short
                // name.
                val classId = DeclClassId(parentName, request.name)
                val requestData2 = argument as ResolverContext
                val scope2 = scope.context
                val resolverContext2 = requestData2.components as ResolverComponents
                // wrapper can be filled in later on the Java fallback path, so it is a var.
                var wrapper = request.javaClass
                val found: TaggedValue?
                if (wrapper != null) {
                    (scope2.components as ResolverComponents).deserializedResolver.components().configuration
                    val kotlinClassFinder = resolverContext2.kotlinClassFinder
                    // With a known Java class, the Kotlin binary is built from that class loaded
                    // by its full name; a load failure or a null factory result leaves found null.
                    val jClass2 = ClassLoading.tryLoadClass(kotlinClassFinder.classLoader, wrapper.fqName().asString())
                    found = if (jClass2 != null) {
                        val binary = KotlinClassFactory.create(jClass2)
                        // 29 is the tag passed to TaggedValue together with the binary.
                        if (binary != null) TaggedValue(29, binary) else null
                    } else {
                        null
                    }
                } else {
                    (scope2.components as ResolverComponents).deserializedResolver.components().configuration
                    val languageVersion = MetadataVersion.DEFAULT
                    // Without a known Java class, the Kotlin class is looked up by class id with
                    // the default metadata version.
                    found = resolverContext2.kotlinClassFinder.findKotlinClass(classId, languageVersion)
                }
                val kotlinClass = if (found != null) found.value as KotlinClassBinary? else null
                val resolved2 = if (kotlinClass != null) ClassIds.classIdOf(kotlinClass.klass) else null
                var result: Any? = null
                // Work goes on only when no Kotlin class was found, or when the found class is top
                // level (its relative name's parent is the root) and not local; in any other case
                // the result stays null.
                if (resolved2 == null || resolved2.relativeName.parent().isRoot() && !resolved2.isLocal) {
                    // lookup starts as missing and becomes found or skip depending on what the
                    // class header says.
                    var lookup: ResultBase = KotlinClassMissing.INSTANCE
                    if (kotlinClass != null) {
                        // Only headers of kind CLASS are deserialized; a Kotlin binary of any
                        // other kind is marked as skipped and gets no Java fallback.
                        if (kotlinClass.header.kind as HeaderKind == HeaderKind.CLASS) {
                            val headerContext = (scope2.components as ResolverComponents).deserializedResolver
                            val classData = headerContext.readClassData(kotlinClass)
                            // Unreadable class data, or a failed deserialization, leaves lookup as
                            // missing so the Java fallback below runs.
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                val parts = headerContext.components()
                                val classId3 = ClassIds.classIdOf(kotlinClass.klass)
                                parts.classDeserializer.deserializeClass(classId3, classData)
                            }
                            if (descriptor != null) {
                                lookup = KotlinClassFound(descriptor)
                            }
                        } else {
                            lookup = SyntheticClassSkip.INSTANCE
                        }
                    }
                    if (lookup is KotlinClassFound) {
                        result = lookup.descriptor
                    } else if (lookup !is SyntheticClassSkip) {
                        if (lookup !is KotlinClassMissing) {
                            throw RuntimeFailure(0)
                        }
                        // The Java fallback loads the class by binary name only when the request
                        // did not already carry a Java class.
                        if (wrapper == null) {
                            val finder = resolverContext2.classFinder
                            val packageFqName = classId.packageFqName()
                            val relativeName = classId.relativeClassName().asString().replace('.', '$')
                            val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                            val loaded = ClassLoading.tryLoadClass(finder.classLoader, className)
                            wrapper = if (loaded != null) JavaClassWrapper(loaded) else null
                        }
                        val javaClass = wrapper
                        val packageName = javaClass?.fqName()
                        // A Java class is accepted only if its name is not in the root package.
                        if (javaClass != null && packageName != null && !packageName.isRoot()) {
                            val parentPackage = scope.packageFragment
                            // A Java descriptor is created only when the class's parent name
                            // equals this package's name, so a class from another package gives
                            // null here.
                            if (packageName.parent() == parentPackage.fqName) {
                                result = JavaClassDescriptor(requestData2, parentPackage, javaClass, null)
                            }
                        }
                    }
                }
                result
            }

            15 -> {
                // p1 is the components object that is filled in; the branch writes into it and
                // returns Unit.
                val result = p1 as DateTimeComponents
                val instant = receiver as InstantValue
                val offset = argument as UtcOffsetValue
                val p = instant.value
                // Shift into a 10000-year window LocalDateTime can represent; the year is restored below.
                val epochSecond2 = p.epochSecond % 315569520000L
                val nano = p.nano
                // The reduced instant keeps the original nanoseconds, so only the seconds are
                // shifted into the window.
                val reduced = InstantCompanion.fromEpochSeconds(nano, epochSecond2)
                val ldt: LocalDateTime
                try {
                    // Conversion uses the offset's zone offset; a DateTimeException is rethrown
                    // wrapped in RuntimeFailure.
                    ldt = LocalDateTime.ofInstant(reduced.value, offset.zoneOffset)
                    LocalDateTimeValue(ldt)
                } catch (e: DateTimeException) {
                    throw RuntimeFailure(e)
                }

                val contents = result.contents
                val targetDate = contents.date
                val wrapperDate = LocalDateValue(ldt.toLocalDate())
                val dateValue = wrapperDate.value
                targetDate.year = dateValue.year
                targetDate.month = dateValue.monthValue
                targetDate.dayOfMonth = dateValue.dayOfMonth
                // The day-of-week ordinal starts at 0 for Monday, so adding 1 gives the ISO day
                // number 1 to 7, Monday to Sunday.
                targetDate.isoDayOfWeek = dateValue.dayOfWeek.ordinal + 1

                val targetTime = contents.time
                val wrapperTime = LocalTimeValue(ldt.toLocalTime())
                val timeValue = wrapperTime.value
                targetTime.hour = timeValue.hour
                // Maps a 24-hour hour to 1..12: hour 0 gives (0 + 11) % 12 + 1 = 12, hour 13 gives
                // 1, and hour 12 gives 12.
                targetTime.hourOfAmPm = (timeValue.hour + 11) % 12 + 1
                // Hours 12 to 23 are PM and 0 to 11 are AM.
                targetTime.amPm = if (timeValue.hour >= 12) AmPmMarker.PM else AmPmMarker.AM
                targetTime.minute = timeValue.minute
                targetTime.second = timeValue.second
                targetTime.nanosecond = timeValue.nano

                val targetOffset = contents.offset
                val zone = offset.zoneOffset
                // The sign is stored apart and the parts come from the absolute value, so an
                // offset of -19800 seconds gives negative, 5 hours, 30 minutes and 0 seconds.
                targetOffset.isNegative = zone.totalSeconds < 0
                val abs = Math.abs(zone.totalSeconds)
                targetOffset.totalHoursAbs = abs / 3600
                targetOffset.minutesOfHour = abs / 60 % 60
                targetOffset.secondsOfMinute = abs % 60

                val year = contents.date.year!!
                // Adds back the whole 10000-year windows removed above: an epoch second of 2 ×
                // 315569520000 + 5 is formatted from the reduced instant, and the year is then
                // raised by 20000.
                contents.date.year = year + (p.epochSecond / 315569520000L * 10000).toInt()
                Unit
            }

            16 -> {
                val intent = p1 as PointerChange
                val pendingIntent = intent.position
                val segmentList = argument as SelectionAdjust
                // The receiver's tagged value holds the selection manager that this pointer
                // handler drives.
                val annotation = (receiver as TaggedValue).value as SelectionManager
                var handled = false
                // Selection is updated only when the text is not empty and a text layout result
                // exists; in any other case the pointer change is left unconsumed.
                if (annotation.value().annotatedString.text.length != 0) {
                    val context = annotation.state
                    if (context != null && context.layoutResult() != null) {
                        // The selection is moved to the pointer position using the given
                        // adjustment, with all three flags false.
                        SelectionManager.updateSelection(annotation, annotation.value(), pendingIntent, false, false, segmentList, false)
                        handled = true
                    }
                }
                if (handled) {
                    // The change is consumed only when the selection was updated, so other
                    // handlers still see pointer changes that were ignored here.
                    intent.consume()
                }
                Unit
            }

            17 -> {
                val elementValue = p1 as Boolean
                val out = argument as MutableValue
                // The in-memory value is set before the preference is written, so readers of the
                // state see the new value at once.
                out.value = elementValue
                val parent = receiver as Context
                val prefs2 = parent.getSharedPreferences("app_preferences", 0)
                val editor = prefs2.edit()
                val key = "screenshots_enabled"
                val updatedPrefs = editor.putBoolean(key, elementValue)
                // apply stores the edit in memory at once and writes it to disk in the background,
                // without returning a success flag.
                updatedPrefs.apply()
                Unit
            }

            18 -> {
                val value = (p1 as Number).toInt()
                // A null table skips the cache and goes straight to the array check.
                val preview = receiver as QualifierTable?
                if (preview != null) {
                    // A table entry for this index takes priority over the array.
                    val cached = preview.entries.get(value) as TypeQualifiers?
                    if (cached != null) {
                        return cached
                    }
                }
                // The array is used only for indexes from 0 to size - 1; for example, index 3 in
                // an array of size 3 or index -1 falls through to NONE.
                if (value >= 0) {
                    val values = argument as Array<TypeQualifiers>
                    if (value <= values.size - 1) {
                        return values[value]
                    }
                }
                TypeQualifiers.NONE
            }

            19 -> {
                val variance = argument as TypeComponent?
                val context = receiver as AnnotationContext
                val annotation = p1 as AnnotationDecl
                if (annotation is LoadedJavaAnnotation) {
                    val loaded = annotation
                }
                // For Java annotations, two early checks return true before the type is looked at.
                val isJavaAnnotation = annotation is JavaAnnotationImpl
                val resolverContext = context.resolverContext as ResolverContext
                if (isJavaAnnotation) {
                    if ((annotation as JavaAnnotationImpl).isFreshlySupported) {
                        return true
                    }
                    // Any Java annotation counts when the context kind is TYPE_PARAMETER_BOUNDS.
                    if (context.kind as TargetKind == TargetKind.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // The component must be non-null here, and the !! throws NullPointerException
                // otherwise; a null type inside it means false.
                val type = variance!!.type
                if (type != null) {
                    val targetElement = type as KotlinTypeImpl
                    val classifier = targetElement.typeConstructor().declaredClassifier()
                    // Only annotations on primitive builtin types are checked further; any other
                    // classifier gives false.
                    if (classifier != null && BuiltInTypes.primitiveTypeOf(classifier) != null) {
                        val annotationValue = AnnotationArguments.firstArgument(annotation, BuiltinNames.targetValue)
                        if (annotationValue != null) {
                            // The target argument's enum entry names are scanned, and any entry
                            // named TYPE makes the result true.
                            val arguments = AnnotationArguments.enumEntryNames(annotationValue, false)
                            if (!arguments.isEmpty()) {
                                val strings = arguments.iterator()
                                while (strings.hasNext()) {
                                    if (strings.next() as String == "TYPE") {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
                false
            }

            20 -> {
                val font = p1 as Function1<*, *>?
                val controller = receiver as FontResolver
                val fontRequest = argument as TypefaceRequest
                val resolverContext = controller.typefaces
                val fontFamily = fontRequest.fontFamily
                // A null family counts as the default family.
                val isDefault = if (fontFamily == null) true else fontFamily is DefaultFontFamily
                val platformFont = resolverContext.value as PlatformTypefaces
                val resolutionStrategy = fontRequest.style
                val embeddedFonts = fontRequest.weight
                // Default and generic families are created by the platform typefaces from the
                // requested weight and style and wrapped as cacheable results; any other family
                // throws IllegalStateException.
                val typefaceResult = if (isDefault) {
                    ImmutableTypeface(platformFont.createDefault(embeddedFonts, resolutionStrategy), true)
                } else if (fontFamily is GenericFontFamily) {
                    ImmutableTypeface(platformFont.createNamed(fontFamily, embeddedFonts, resolutionStrategy), true)
                } else {
                    null
                }
                typefaceResult ?: throw IllegalStateException("Could not load font")
            }

            21 -> {
                val handle = p1 as ImmutableTypeface
                val controller2 = receiver as ObjectPair
                val resolverContext2 = controller2.first as TypefaceCache
                val fontRequest2 = argument as TypefaceRequest
                // The cache is changed while holding the typeface cache's lock, so this put or
                // remove cannot interleave with other code that locks the same object.
                synchronized(resolverContext2) {
                    // Cacheable results are stored under their request, and non-cacheable ones
                    // remove any stored entry so a stale result is not served.
                    if (handle.cacheable) {
                        (controller2.second as LruStore).put(fontRequest2, handle)
                    } else {
                        (controller2.second as LruStore).remove(fontRequest2)
                    }
                }
                Unit
            }

            22 -> {
                val platformContent = p1 as EditCommand
                // Identity comparison marks only the very command held by the receiver; a null
                // receiver marks nothing.
                val isPreviousContent = (receiver as EditCommand?) === platformContent
                // The marker is " > " for that command and three spaces otherwise, so lines in a
                // list stay aligned.
                val logTag = if (isPreviousContent) " > " else "   "
                val builder = StringBuilder(logTag)

                // Text-carrying commands print only the text length and cursor position, so the
                // text itself never reaches the string.
                val platformContentRepresentation = if (platformContent is CommitTextCommand) {
                    "CommitTextCommand(text.length=" + platformContent.annotatedString.text.length +
                        ", newCursorPosition=" + platformContent.newCursorPosition + ")"
                } else if (platformContent is SetComposingTextCommand) {
                    "SetComposingTextCommand(text.length=" + platformContent.annotatedString.text.length +
                        ", newCursorPosition=" + platformContent.newCursorPosition + ")"
                } else if (platformContent is ComposingRegionCommand) {
                    platformContent.toString()
                } else if (platformContent is DeleteSurroundingCommand) {
                    platformContent.toString()
                } else if (platformContent is DeleteCodePointsCommand) {
                    platformContent.toString()
                } else if (platformContent is SelectionCommand) {
                    platformContent.toString()
                } else if (platformContent is FinishComposingTextCommand) {
                    "FinishComposingTextCommand()"
                } else if (platformContent is DeleteAllCommand) {
                    "DeleteAllCommand()"
                } else {
                    // Unknown subclasses print their simple class name, or a placeholder for
                    // anonymous classes that have no simple name.
                    val simpleName = platformContent::class.simpleName
                    "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                }
                builder.append(platformContentRepresentation)
                builder.toString()
            }

            23 -> {
                val key = p1 as ActionScope
                val buffer = receiver as InputViewModel
                // The captured entry is submitted when the action runs; the action scope itself is
                // not used.
                buffer.submit(argument as InputEntry)
                Unit
            }

            24 -> {
                val value = p1 as Boolean
                // The settings copy is made with the new Boolean and the other arguments as shown,
                // and it replaces the state's value instead of changing the old object.
                val copied = SettingsState.copy(argument as SettingsState, null, value, 1)
                val state = receiver as MutableValue
                state.value = copied
                Unit
            }

            25 -> {
                val view = p1 as EffectScope
                val androidView = receiver as View
                val container = argument as Function0<*>
                // A global layout listener is built for the view and the callback and returned
                // inside an IndexedDisposable with case number 5.
                val context = GlobalLayoutListener(androidView, container)
                IndexedDisposable(5, context)
            }

            26 -> {
                val view = p1 as EffectScope
                val interactionSource = receiver as PopupWindowLayout
                val windowParams = interactionSource.windowLayoutParams
                // The popup layout is added to the window manager with its own layout parameters
                // before its layout direction is updated.
                interactionSource.windowManager.addView(interactionSource, windowParams)
                interactionSource.updateLayoutDirection(argument as LayoutDir)
                // The returned IndexedDisposable holds the popup layout under case number 6.
                IndexedDisposable(6, interactionSource)
            }

            27 -> {
                val drawScope = p1 as CanvasScope
                // The stroke width is converted to pixels once and reused for both circles.
                val spacingPx = drawScope.toPx(IndicatorDefaults.strokeWidth)
                val topColorState = receiver as ObservableValue
                val topColorLong = (topColorState.value as ColorValue).value
                val baseSize = Dimensions.baseSize
                val two = 2f
                // The outer circle's radius is half the base size minus half the stroke, so the
                // stroke's outer edge reaches the base size's edge; a base size of 20 and a stroke
                // of 2 give 10 - 1 = 9.
                val drawableWidth = drawScope.toPx(baseSize / two)
                val halfSpacing = spacingPx / two
                CanvasScope.drawCircle(drawScope, topColorLong, drawableWidth - halfSpacing, 0L, StrokeStyle(spacingPx, 0.0f, 0, 0, 30), 108)
                val primaryColorState = argument as ObservableValue
                // The inner filled circle is drawn only for a positive size, and its radius also
                // loses half the stroke width.
                if (java.lang.Float.compare((primaryColorState.value as DpValue).value, 0f) > 0) {
                    CanvasScope.drawCircle(
                        drawScope,
                        (topColorState.value as ColorValue).value,
                        drawScope.toPx((primaryColorState.value as DpValue).value) - halfSpacing,
                        0L,
                        FillStyle.INSTANCE,
                        108
                    )
                }
                Unit
            }

            28 -> {
                val oldSlotTable = p1 as InsetsSource
                val newSlotTable = argument as InsetsSource
                // New insets minus the old ones are wrapped and published through the consumer's
                // state, which the consumer's readers see.
                val snapshot = ExcludedInsets(newSlotTable, oldSlotTable)
                val accumulator = receiver as InsetsConsumer
                accumulator.insetsState.value = snapshot
                Unit
            }

            else -> {
                val event = p1 as Lifecycle.Event?
                val onResume = event == Lifecycle.Event.ON_RESUME
                if (onResume) {
                    val lifecycle = receiver as AccessibilityListener
                    val prefs = argument as AccessibilityManager
                    // Current enabled and touch exploration values are read into state first, so
                    // the state is correct even before any change callback arrives.
                    val isEnabled = prefs.isEnabled
                    lifecycle.enabledState.value = isEnabled
                    val screenReader = prefs.isTouchExplorationEnabled
                    lifecycle.touchExplorationState.value = screenReader
                    // Registering both listeners on each resume keeps the state up to date with
                    // later changes.
                    prefs.addTouchExplorationStateChangeListener(lifecycle)
                    prefs.addAccessibilityStateChangeListener(lifecycle)
                }
                Unit
            }
        }
    }
}

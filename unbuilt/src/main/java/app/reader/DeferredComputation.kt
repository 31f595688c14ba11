/*
 * Packs four unrelated deferred actions into one callable. Each public constructor stores a fixed
 * kind tag, a position and two untyped references, and invoke switches on the tag and casts the
 * references back. Kind 0 writes the position into an int state and then raises a boolean state.
 * Kind 1 builds an array of count entries, kind 2 resolves one type argument of a reflected type,
 * and any other kind passes a matcher built from the receiver, the start index and the input to
 * r6.f_2.a.
 */
package app.reader

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class DeferredComputation : () -> Any? {
    companion object {
        private const val HEADER2 = 0

        private const val HEADER1 = 1

        private const val HEADER2_ALT = 2

        private const val HEADER2_THIRD = 3
    }
    
    private val kind: Int
    private val position: Int
    private val receiver: Any?
    private val source: Any?
    constructor(scope: MutableIntState, index: Int, callback: MutableState<Boolean>) : this(HEADER2, index, scope, callback)
    constructor(scope: String, suffix: U6.t, count: Int) : this(HEADER1, count, scope, suffix)
    constructor(type: q5.o0_2, index: Int, actualTypes: U4.f_2<*>) : this(HEADER2_ALT, index, type, actualTypes)
    constructor(matcher: x6.i_2, input: CharSequence, startIndex: Int) : this(HEADER2_THIRD, startIndex, matcher, input)
    /**
     * Every public constructor funnels here, so position means the index, count or start index
     * depending on the kind, and invoke's casts rely on the tag matching the types stored.
     */
    private constructor(kind: Int, position: Int, receiver: Any?, source: Any?) {
        this.kind = kind
        this.position = position
        this.receiver = receiver
        this.source = source
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        HEADER2 -> {
            (receiver as MutableIntState).intValue = position
            (source as MutableState<Boolean>).value = true
            Unit
        }

        HEADER1 -> {
            val count = position
            // Entry n is built from the receiver joined by a dot to element n of the source's e,
            // so count must not exceed the size of e.
            Array(count) { n ->
                val type = B2.a_2.h(
                    receiver as String + "." + (source as U6.t).e[n],
                    S6.k_2.f,
                    emptyArray<S6.e_2>(),
                    S6.i_2.p,
                )
                type
            }
        }

        HEADER2_ALT -> {
            val type = receiver as q5.o0_2
            val ownerType = type.q?.invoke() as Type?
            when {
                // A plain class yields its component type when it is an array and Any's class
                // otherwise; a generic array type accepts only position 0.
                ownerType is Class<*> -> {
                    if (ownerType.isArray) ownerType.componentType else Any::class.java
                }

                ownerType is GenericArrayType -> {
                    if (position == 0) ownerType.genericComponentType
                    else throw g5.a_2("Array type has been queried for a non-0th argument: $type")
                }

                ownerType is ParameterizedType -> {
                    val argument = ((source as U4.f_2<*>).value as List<*>)[position] as Type
                    // A wildcard argument resolves through its lower bounds first and falls back
                    // to its upper bounds when that lookup gives null.
                    if (argument is WildcardType)
                        V4.l.u0(argument.lowerBounds) as Type? ?: V4.l.t0(argument.upperBounds) as Type
                    else
                        argument
                }

                else -> throw g5.a_2("Non-generic type has been queried for arguments: $type")
            }
        }

        else -> {
            val m = (receiver as x6.i_2).p_3.matcher(source as CharSequence)
            r6.f_2.a(m, position, source)
        }
    }
}

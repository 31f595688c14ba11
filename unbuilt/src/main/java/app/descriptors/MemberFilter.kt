/*
 * Acts as both a declaration filter and a class-parts provider, with kind choosing only how
 * functions are filtered. Kind 1 accepts every function, and any other kind rejects functions that
 * carry the platform-dependent annotation. Every provider method returns an empty collection
 * whatever the kind, so an instance adds no supertypes, functions or constructors. The companion
 * holds one shared instance for each of the three kinds.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.name.Name

class MemberFilter(@JvmField val kind: Int) : PlatformDependentDeclarationFilter, AdditionalClassPartsProvider {

    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    override fun isFunctionAvailable(classDescriptor: ClassDescriptor, function: SimpleFunctionDescriptor): Boolean =
        when (kind) {
            1 -> true
            else -> !function.getAnnotations().hasAnnotation(PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME)
        }

    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()
    override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    companion object {
        @JvmField
        val ANNOTATION_FILTER = MemberFilter(0)

        @JvmField
        val ACCEPT_ALL = MemberFilter(1)

        // Kind 2 is not 1, so this instance also rejects platform-dependent functions, just like
        // ANNOTATION_FILTER.
        @JvmField
        val EMPTY_PROVIDER = MemberFilter(2)
    }
}

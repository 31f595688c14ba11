package app.descriptors

import callable.FunctionDescriptor
import descriptor.ClassDescriptor
import naming.NameFactory

/**
 * kind 0 hides functions carrying the platformDependent annotation, 1 accepts every function, and
 * 2 also filters by that annotation. Every provider method returns an empty collection whatever
 * the kind.
 */
class MemberFilter(@JvmField val kind: Int) : DeclarationFilter, ClassPartsProvider {

    override fun supertypes(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    override fun isFunctionAvailable(classDescriptor: ClassDescriptor, function: FunctionDescriptor): Boolean =
        when (kind) {
            1 -> true
            else -> !function.getAnnotations().hasAnnotation(FilterNames.platformDependent)
        }

    override fun functions(name: NameFactory, classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()
    override fun functionNames(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()
    override fun constructors(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()

    /**
     * Shared instances; the kind value is fixed when each is built.
     */
    companion object {
        @JvmField
        val ANNOTATION_FILTER = MemberFilter(0)

        @JvmField
        val ACCEPT_ALL = MemberFilter(1)

        @JvmField
        val EMPTY_PROVIDER = MemberFilter(2)
    }
}

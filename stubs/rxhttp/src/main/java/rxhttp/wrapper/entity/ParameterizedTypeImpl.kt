// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** A generic type built at run time, e.g. ParameterizedTypeImpl[BaseBean::class.java, type] for BaseBean<type>. */
class ParameterizedTypeImpl(private val raw: Type, private val args: Array<out Type>) : ParameterizedType {
    override fun getRawType() = raw
    override fun getActualTypeArguments(): Array<Type> = arrayOf(*args)
    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?) = other is ParameterizedType && other.ownerType == null &&
        raw == other.rawType && args.contentEquals(other.actualTypeArguments)

    override fun hashCode() = args.contentHashCode() xor raw.hashCode()

    override fun toString() = raw.typeName + args.joinToString(", ", "<", ">") { it.typeName }

    companion object {
        @JvmStatic
        operator fun get(rawType: Type, vararg actualTypeArguments: Type) = ParameterizedTypeImpl(rawType, actualTypeArguments)
    }
}

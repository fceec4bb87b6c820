/*
 * A single-method callback that takes one value of type T and returns nothing.
 */
package cc.df

fun interface ValueConsumer<T> {
    fun accept(value: T)
}

/*
 * Orders comparable values ascending or descending, with reversed returning the opposite constant.
 */
package app.sort

enum class OrderComparator private constructor(private val direction: Int) : Comparator<Comparable<Any?>> {
   ASCENDING(0){
      override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
         return a.compareTo(b)
      }
   },
   DESCENDING(1){
      override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
         return b.compareTo(a)
      }
   };

   /**
    * Direction 0 maps to DESCENDING and any other value to ASCENDING, so reversing twice gives
    * back the same constant.
    */
   override fun reversed(): Comparator<Comparable<Any?>> {
      return when (direction) {
         0 -> DESCENDING
         else -> ASCENDING
      }
   }
}

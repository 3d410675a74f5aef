/*
 * Called by loadOffsetPage with each successful page's item count.
 */
package j6

interface PagingStateListener {
    fun onPageLoaded(itemCount: Int)
}

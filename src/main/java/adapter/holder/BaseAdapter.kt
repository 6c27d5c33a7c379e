/*
 * Gives BaseQuickAdapter a shorter name with the same item and holder type parameters.
 */
package adapter.holder

import com.chad.library.adapter4.BaseQuickAdapter

typealias BaseAdapter<T, VH> = BaseQuickAdapter<T, VH>

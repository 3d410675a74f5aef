/*
 * Handles a callback by kind. Kind 0 treats the argument as a Throwable and cancels the target
 * future without interrupting it. Any other kind forwards a side-menu item to the target view's
 * listener, if one is set.
 */
package callbacks

import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView
import java.util.concurrent.Future

class MenuCallback(val target: Any?, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val e = arg as Throwable
                (target as Future<*>).cancel(false)
            }
            else -> {
                val item = arg as menu.SideMenuItem
                val listener = (target as AMSSubSideMenuView).listener
                if (listener != null) {
                    listener.onItemSelected(item)
                }
            }
        }
    }
}

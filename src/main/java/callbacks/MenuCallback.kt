package callbacks

import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView

/**
 * kind picks the branch: 0 cancels target with false; any other value forwards a menu item.
 */
class MenuCallback(val target: Any?, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val e = arg as Throwable
                (target as java.util.concurrent.Future<*>).cancel(false)
            }
            else -> {
                val item = arg as menu.SideMenuItem
                val w = (target as AMSSubSideMenuView).listener
                // With no listener set, the selected item is dropped.
                if (w != null) {
                    w.onItemSelected(item)
                }
            }
        }
    }
}

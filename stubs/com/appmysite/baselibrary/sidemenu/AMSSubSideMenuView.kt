// Stand-in for the side-menu library's AMSSubSideMenuView, which no registry serves: only the
// listener that callbacks.MenuCallback hands the selected item to. No View, no drawing.
package com.appmysite.baselibrary.sidemenu

import menu.SideMenuItem

class AMSSubSideMenuView {
    var listener: Listener? = null

    interface Listener {
        fun onItemSelected(item: SideMenuItem)
    }
}

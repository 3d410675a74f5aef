// Stand-in for the side-menu library's menu item, beside AMSSubSideMenuView: just its title.
package menu

class SideMenuItem(val title: String)

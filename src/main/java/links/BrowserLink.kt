package links

typealias BrowserLink = com.teldevo.ui.screens.browser.basic.components.BrowserLink

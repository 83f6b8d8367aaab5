/*
 * Hosts the home screen: splash, theme, edge-to-edge layout and toolbar title styling happen in
 * onCreate, and tab and pager setup is posted as a DeferredAction 100 ms later. tabLayout and
 * viewPager are lateinit and never assigned in this class, so they can't be used until that
 * deferred step runs. onPageChangeCallback moves the tab selection to whichever page the pager
 * settles on. expandSelectedTab widens one tab and shares the remaining width among the others.
 */
package com.main.minimal_wallpaper

import app.wallpaper.ui.HomePagerAdapter
import actions.DeferredAction
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class MainActivity : BaseAdActivity() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    val postDelay = 1500
    var lastActionTime: Long = 0
    var isExpanded = false
    @JvmField var tabSwitchRequested = false

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    var pagerAdapter: HomePagerAdapter? = null

    val onPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // Keeps the tab strip's selection in step with the page the pager lands on.
            override fun onPageSelected(position: Int) {
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; the granted flag is ignored.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("tag12", "mainActivity configChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate. setTheme then replaces the splash
        // theme before any view is inflated.
        installSplashScreen()

        setTheme(R.style.Theme_MainActivity)

        super.onCreate(savedInstanceState)
        val window = window

        // Content draws behind the system bars, so the layout must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        var toolbarTitle: TextView? = null
        // The title TextView has no id, so the first TextView child is taken. If there is none,
        // the safe calls below skip the styling.
        for (i in 0 until toolbar.childCount) {
            if (toolbar.getChildAt(i) is TextView) {
                toolbarTitle = toolbar.getChildAt(i) as TextView
                break
            }
        }

        // Styling errors are printed and ignored so onCreate still finishes.
        try{
            toolbarTitle?.textSize = 18.0F
            toolbarTitle?.setTypeface(null, Typeface.BOLD)
            toolbarTitle?.setTextColor(getColor(R.color.black2))
        }catch (e: Exception){
            e.printStackTrace()
        }

        // Posted to the main looper so tab and pager setup runs 100 ms after onCreate returns.
        Handler(Looper.getMainLooper()).postDelayed(DeferredAction(this), 100)
    }

    override fun onDestroy() {
        // The pager is set up 100 ms after onCreate; a screen closed before then has none.
        if (::viewPager.isInitialized) viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroy()
    }

    fun expandSelectedTab(init: Boolean) {
        // init true targets tab 3, otherwise tab 1. If that index doesn't exist, getTabAt returns
        // null and nothing changes.
        val tabIndex = if(init) 3 else 1
        val selectedTab = tabLayout.getTabAt(tabIndex)
        selectedTab?.let { tab ->
            // Scale effect
            tab.view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
            val textView = tab.view.findViewById<TextView>(R.id.titleTv)
            textView?.visibility = View.VISIBLE

            // Layout measurements
            val expandedWidth = (tabLayout.width / tabLayout.tabCount * 1.5f).toInt()
            val collapsedWidth =
                (tabLayout.width - expandedWidth) / (tabLayout.tabCount - 1)
            tab.view.layoutParams.width = expandedWidth
            tab.view.requestLayout()

            // Other tabs get the collapsed width, but their scale and title visibility are not
            // changed here.
            for (i in 0 until tabLayout.tabCount) {
                if (i != tab.position) {
                    tabLayout.getTabAt(i)?.view?.layoutParams?.width = collapsedWidth
                    tabLayout.getTabAt(i)?.view?.requestLayout()
                }
            }
        }
    }
}

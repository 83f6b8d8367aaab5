/*
 * Uscreen caches the default display's size in pixels. Either getter calls Init with
 * App.getAppContext() on first use, and calling Init again refreshes the cached values.
 */
package com.main.Utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

import com.main.minimal_wallpaper.App

object Uscreen {
	private var screenWidth = 0
	private var screenHeight = 0
	private var initialized = false
	@JvmStatic
	fun Init(ctx: Context) {
		val display = (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
		val size = Point()
		display.getSize(size)
		screenWidth = size.x
		screenHeight = size.y
		initialized = true
	}

	fun getHeight():Int{
		if (!initialized) Init(App.getAppContext())
		return screenHeight
	}

	fun getWidth() : Int {
		if (!initialized) Init(App.getAppContext())
		return screenWidth
	}
}

/*
 * Hosts the main screen, which ties the MainTabBar found as icons_bg to the controller built in
 * init; both are driven by tab name strings such as "video", "coin" and "feeds". Names arrive from
 * bar clicks, from the "page" intent extra, from an idle task after onCreate and from the listener
 * registered on c_2.i_3. Interstitial ads go into home_ad_container. The page ad is loaded or
 * shown from onCache, and showPageAdForResume defers showing it to onResume. Back presses go first
 * to controller.b(), then to checkBack, which may show an exit dialog before the two-press exit.
 * init must run after setContentView, because it looks up views and creates controller, which
 * later code dereferences with !!.
 */
package com.rallebex.app.crazyvideo

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import com.dkle.SonSer1
import com.privitro.sdk.IDoInterstitialAd
import com.rallebex.app.crazyvideo.browser.TabHomeFragment
import com.rallebex.app.crazyvideo.r.Apvm
import com.rallebex.app.crazyvideo.weather.TabWeatherFragment
import com.lanrenor.lib_coin.account.TabAccountFragment
import com.lanrenor.lib_coin.account.login.LoginActivity
import com.lanrenor.lib_coin.account.withdraw.WithdrawActivity
import com.lanrenor.lib_coin.core.components.TipsDialog
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity
import com.lanrenor.lib_coin.dialog.NewUserDialog
import com.lanrenor.lib_coin.luck.TabLuckFragment
import com.lanrenor.lib_coin.video.TabVideoFragment
import com.lanrenor.lib_coin.video.tt.s.TabTTNewsFragment
import com.tz.sdk.coral.ad.CoralAD
import com.blankj.utilcode.util.ToastUtils
import com.lanrenor.lib_coin.CoinNavigator
import com.lanrenor.lib_coin.core.components.TipsDialogListener
import com.rallebex.app.crazyvideo.widget.MainTabBar
import com.rallebex.lib.app_proxy.analytics.AnalyticsProvider
import app.device.AppLogger
import zw.event.EventCenter
import f.q.a.e_2
import f.q.a.k.d_2
import f.q.a.k.l.f_2
import f.q.a.k.l.g_2
import f.q.a.m.e.c_2
import f.q.a.q.n_2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AbsMvpActivity(), f.q.a.h_2, f_2 {

	var mHomeAd: IDoInterstitialAd? = null
	var mPageAd: IDoInterstitialAd? = null
	/**
	 * Time of the last back press that showed the exit toast, in milliseconds; compared against a
	 * 2000 ms window in checkBack.
	 */
	var backTime: Long = 0
	/**
	 * Reset to true on every onStart and cleared once an exit dialog has been shown, so the dialog
	 * check runs at most once per start.
	 */
	var blockBack: Boolean = true
	var controller: f.q.a.s.a? = null
	var lastNewUserDialog: Dialog? = null
	/**
	 * Makes the first switch to "coin" after launch skip updateInterAd; later switches to it load
	 * the ad.
	 */
	var firstCoin = true
	var iconThemeLight: Boolean? = true
	var iconStatusbarThemeLight: Boolean = false
	var interAdContainer: ViewGroup? = null

	/**
	 * Initialised at construction, so an onStart within a minute of creation does not post the
	 * update event.
	 */
	var lastUpdataCoreService = System.currentTimeMillis()

	private val icons_bg get() = findViewById<MainTabBar>(R.id.icons_bg)
	private val home_ad_container get() = findViewById<ViewGroup>(R.id.home_ad_container)

	/**
	 * Set when a page ad could not be shown immediately; onResume clears it only after the ad is
	 * actually shown.
	 */
	var showPageAdForResume = false


	override val isTabVideo: Boolean
		get() {
			// && binds tighter than ||, so the f_4.k() check applies only to "feeds", while
			// "video_ks" and "video" always count.
			return this.controller?.a() == "video_ks"
					|| this.controller?.a() == "video"
					|| this.controller?.a() == "feeds"
					&& f.q.a.j_2.f_4.k()
		}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onCache(event: f.q.a.m.b.e_2) {
		AppLogger.debug("kitt", "${event}  ${lifecycle.currentState}")
		// When event.a() is true the ad is requested; the three callbacks store the result, reveal
		// the container, then hide it with GONE. Otherwise an already stored ad is shown.
		if (event.a()) {
			n_2.b_3.a(this, e_2.e.a().a().d(), event.b(), {
				mPageAd = it
			}, {
				interAdContainer?.visibility = View.VISIBLE
			}, {
				interAdContainer?.visibility = View.GONE
			})
		} else if (mPageAd != null) {
			AppLogger.debug("kitt", "${lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)} ${interAdContainer?.visibility}")
			// The ad is shown only while resumed and while the container is not already visible.
			// In any other case the show is left for onResume.
			if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && interAdContainer?.visibility != View.VISIBLE) {
				mPageAd?.show(this, interAdContainer)
				return
			}
			showPageAdForResume = true
		}
	}


	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the register call in onCreate so the destroyed activity stops receiving
		// onCache events.
		EventCenter.unregister(this)

		mHomeAd?.onDestroy()
		mPageAd?.onDestroy()
	}

	private fun parseIntent(intent: Intent?) {
		if (intent == null) return
		val jumpTo = intent.getStringExtra("page")
		if (jumpTo == null || jumpTo.isEmpty()) return
		// Names that icons_bg.a rejects are swapped, "video" for "video_ks" and the reverse. Any
		// other rejected name is ignored.
		if (icons_bg.a(jumpTo)) {
			controller!!.a(jumpTo)
		} else {
			if ("video" == jumpTo) {
				controller!!.a("video_ks")
			} else if ("video_ks" == jumpTo) {
				controller!!.a("video")
			}
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		parseIntent(intent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		// The saved state is not handed to the superclass, so the base class starts fresh after a
		// process restart instead of restoring its saved state.
		super.onCreate(null)

		expandActivity(1)
		registerPresenters(f.q.a.k.l.h_2())
		setContentView(R.layout.activity_main)
		init()

		this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
			true /* enabled by default */) {
			override fun handleOnBackPressed() {
				val controller = this@MainActivity.controller
				if (controller == null || !controller.b())
					checkBack()
			}
		})


		parseIntent(intent)
		// startService can throw, for example when background service starts are not allowed, so
		// the failure is only logged and onCreate continues.
		try {
			startService(Intent(this, SonSer1::class.java))
		} catch (e: Exception) {
			AppLogger.error("kitt", "", e)
		}
		f.n.a.a.f.c_2.a(false, false)
		EventCenter.register(this)
		if (f.q.a.j_2.f_4.j())
			// Runs once, when the main queue first goes idle. If the stored flag is 1 and the bar
			// accepts "coin", it passes "coin" to controller and stops. Otherwise h() == 1L
			// selects the presenter call and any other value opens WithdrawActivity.
			Looper.myQueue().addIdleHandler(IdleRunner {
				if (app.storage2.StoreRegistry.getProcessStore().getInt("red_package_random", 0) == 1) {
					if (icons_bg?.a("coin") == true) {
						controller?.a("coin")
						return@IdleRunner
					}
				}
				if (c_2.i_3.d().h() == 1L) {
					getPresenter(f.q.a.k.l.h_2::class.java).e()
				} else {
					startActivity(Intent(this@MainActivity, WithdrawActivity::class.java))
				}
			})
	}

	private fun updateCoreService() {
		val now = System.currentTimeMillis()
		// abs keeps the throttle working if the clock moves backwards. For example, a call 61 s
		// after the last post posts again, while one 30 s after is skipped.
		if (Math.abs(lastUpdataCoreService - now) > 60_000) {
			lastUpdataCoreService = now
			org.greenrobot.eventbus.EventBus.getDefault().post(f.q.a.m.b.c_2(2))
		}
	}

	private fun goToLogin() {
		startActivityForResult(Intent(this@MainActivity, LoginActivity::class.java),
				object : AbsMvpActivity.ResultCallback() {
					// Opens WithdrawActivity whatever intent comes back, including null.
					override fun onResult(intent: Intent?) {
						startActivity(Intent(this@MainActivity, WithdrawActivity::class.java))
					}
				})
	}

	override fun onLoadStart() {}

	override fun onLoadEnd() {}

	override fun light(): Boolean {
		return false
	}

	override fun onLoadSucc(ret: f.q.a.k.l.c_2) {}

	override fun onWithDrawSucc(item: g_2) {}

	override fun onShanhuClicked() {}

	override fun onShanhuPullSuc(coralADs: MutableList<CoralAD>, shan_hu: f.q.a.k.l.e_2) {}

	override fun onShanhuReward(shan_hu: f.q.a.k.l.e_2) {}

	override fun onShanhuPullFail() {}

	override fun onStart() {
		super.onStart()
		this.blockBack = true
		if (!f.q.a.j_2.f_4.l()) {
			val currentTimeMillis = System.currentTimeMillis()
			// The threshold is g() seconds times 1000, or 60 s when g() is null; with g() = 30 the
			// dialog needs 30 000 ms since the stored time. The time is stored when the dialog is
			// scheduled, not when it is shown.
			if (Math.abs(currentTimeMillis - app.storage2.StoreRegistry.getProcessStore().getLong("last_show_login_dialog", 0L)) > (c_2.i_3.d().g()
					?: 60) * 1000 && !app.storage2.StoreRegistry.getProcessStore().getBoolean("login_ed", false)) {
				Looper.myQueue().addIdleHandler(IdleRunner {
					showUserUserDialog()
				})
				app.storage2.StoreRegistry.getProcessStore().put("last_show_login_dialog", currentTimeMillis)
			}
		}
		Apvm.a()
		f.n.a.a.f.b.i.b()
		updateCoreService()
	}

	private fun showUserUserDialog() {
		// Cancels any earlier dialog so repeated starts do not stack new-user dialogs.
		this.lastNewUserDialog?.cancel()
		val b = NewUserDialog(this)
		// The larger of i() and k() is passed to the formatter.
		b.setData(f.q.a.m.i.b.a.b(Math.max(c_2.i_3.d().i(), c_2.i_3.d().k())),
				View.OnClickListener {
					b.dismiss()
					goToLogin()
				}, View.OnClickListener {
			b.dismiss()
		})
		this.lastNewUserDialog = b
		b.show()
	}

	override fun onResume() {
		super.onResume()
		if (showPageAdForResume) {
			if (mPageAd != null) {
				AppLogger.debug("kitt", "${lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)} ${interAdContainer?.visibility}")
				// No lifecycle check is needed here because onResume runs only as the activity
				// resumes.
				if (interAdContainer?.visibility != View.VISIBLE) {
					mPageAd?.show(this, interAdContainer)
					showPageAdForResume = false
				}
			}
		}
	}

	fun init() {
		// Binds the bar to the current c_2.i_3.d() data; every name the bar reports is passed to
		// controller.a. The listener below repeats this binding each time it is called.
		icons_bg.a(c_2.i_3.d()) { icon -> controller!!.a(icon!!) }

		// Each tab name is registered with a fragment class; "video" and "video_ks" share
		// TabVideoFragment.
		controller = f.q.a.s.a(supportFragmentManager,
				icons_bg,
				(findViewById<View>(R.id.content) as ViewGroup),
				f.q.a.s.a.b("video", TabVideoFragment::class.java),
				f.q.a.s.a.b("video_ks", TabVideoFragment::class.java),
				f.q.a.s.a.b("luck", TabLuckFragment::class.java),
				f.q.a.s.a.b("weather", TabWeatherFragment::class.java),
				f.q.a.s.a.b("home", TabHomeFragment::class.java),
				f.q.a.s.a.b("feeds", TabTTNewsFragment::class.java),
				f.q.a.s.a.b("coin", TabAccountFragment::class.java))
		val defaultTab = icons_bg.defaultTab
		controller!!.a(object : f.q.a.s.a.c_2() {

			override fun a(s: Boolean) {
				// The status bar mode changes only when the value differs from the cached one.
				if (iconStatusbarThemeLight == s) {
					return
				}
				iconStatusbarThemeLight = s
				this@MainActivity.setStatusBarMode(s)
			}

			override fun a(icon: String?, s: String, l: Long) {
				icons_bg.a(icon, s)
				// l is in milliseconds and is divided by 1000, so 4500 is recorded as 4.
				AnalyticsProvider.getAnalytics().recordEvent("MainPageTabChange",
						"from" to icon,
						"to" to s,
						"duration_s" to l / 1000)
				// A null previous tab means no switch took place, so no ad is loaded.
				if (icon != null) {
					if (s == "coin") {
						if (firstCoin)
							firstCoin = false
						else {
							updateInterAd()
						}
					} else {
						updateInterAd()
					}
				}
				if (s == "video_ks" || s == "video" || s == "feeds" && f.q.a.j_2.f_4.k()) {
					f.q.a.t.e.e_2.l_3.n()
				} else
					f.q.a.t.e.e_2.l_3.i()
			}

			override fun a(isLight: Boolean?) {
				// iconThemeLight starts as true, so a first call with true changes nothing. null
				// means transparent, true means white and false means dark.
				if (iconThemeLight == isLight) {
					return
				}
				iconThemeLight = isLight
				val window = window
				val decorView = window.decorView
				val systemUiVisibility = decorView.systemUiVisibility
				if (isLight == null) {
					icons_bg.setBackgroundColor(Color.TRANSPARENT)
					// navigationBarColor exists only from API 21 and the light navigation bar flag
					// only from API 26, so each is guarded separately.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						window.navigationBarColor = 0xFF000102.toInt()
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) decorView.systemUiVisibility =
					(systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
				} else if (isLight) {
					icons_bg.setBackgroundColor(Color.WHITE)
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.navigationBarColor =
							Color.WHITE
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) decorView.systemUiVisibility =
					(systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
				} else {
					icons_bg.setBackgroundColor(0xFF000102.toInt())
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.navigationBarColor =
							0xFF000102.toInt()
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) decorView.systemUiVisibility =
					(systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
				}
			}
		})
		interAdContainer = home_ad_container
		// INVISIBLE at start lets the "not VISIBLE" checks before showing an ad pass.
		interAdContainer?.visibility = View.INVISIBLE
		if (defaultTab != null)
			controller!!.a(defaultTab)
		c_2.i_3.a(object : c_2.b {
			override fun a() {
				AppLogger.debug("kitt", "")
				if (null == icons_bg) return
				icons_bg.a(c_2.i_3.d()) { icon -> controller!!.a(icon!!) }

				val stringA = controller!!.a()
				// Keeps the current tab if the rebuilt bar still accepts it, and otherwise falls
				// back to the bar's default tab.
				if (stringA != null && icons_bg.a(stringA)) {
					icons_bg.a(null, stringA)
					return
				}
				val defaultTab = icons_bg.defaultTab
				if (defaultTab != null) {
					controller!!.a(defaultTab)
					icons_bg.a(null, defaultTab)
				}
			}
		})
	}

	private fun updateInterAd() {
		n_2.b_3.a(this, e_2.e.a().a().j(), "tab",
				{
					// The previous home ad is destroyed only when a different ad arrives and the
					// container is not showing it.
					if (mHomeAd !== it && interAdContainer?.visibility != View.VISIBLE) mHomeAd?.onDestroy()
					mHomeAd = it
					AppLogger.debug("kitt", "${lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)} ${interAdContainer?.visibility}")
					if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && interAdContainer?.visibility != View.VISIBLE) {
						it.show(this, interAdContainer)
						AppLogger.debug("kitt", "高价广告")
					}
				},
				{
					interAdContainer?.visibility = View.VISIBLE
				},
				{
					// Unlike the page ad in onCache, which uses GONE, this hides the container
					// with INVISIBLE.
					interAdContainer?.visibility = View.INVISIBLE
				}
		)
	}

	fun checkBack() {
		// For example, a first press at 10 000 ms shows the toast and stores 10 000; a second
		// press at 11 500 is within 2000 ms and moves the task to the back without finishing it. A
		// press that shows a dialog leaves backTime unchanged.
		if (System.currentTimeMillis() - backTime > 2000) {
			if (blockBack && checkExitDialog()) {
				this.blockBack = false
			} else {
				ToastUtils.showShort("再按一次返回键退出应用")
				backTime = System.currentTimeMillis()
			}
		} else {
			this.moveTaskToBack(true)
		}
	}

	class IdleRunner(val runnable: Runnable) : MessageQueue.IdleHandler {
		override fun queueIdle(): Boolean {
			runnable.run()
			// Returning false removes the handler after its single run.
			return false
		}

	}

	private fun checkExitDialog(): Boolean {
		// Checked in order b(), a(), then c() > 0; the first match picks the dialog. A null c()
		// counts as no match.
		if (d_2.d.b() == true) {
			showExitDialogForNewCur()
			return true
		} else if (d_2.d.a() == true) {
			showExitDialogForNewCon()
			return true
		} else if (d_2.d.c()?.let { it > 0L } == true) {
			showExitDialog( false)
			return true
		} else {
			return false
		}
	}

	private fun showExitDialog( isLuck: Boolean) {
		TipsDialog.BUILDER().apply {
			setTitle("是否退出应用？")
			setContent("您还有未领取的金币哦~")
			setConfirmText("领金币")
			setCancelText("退出")
			setConfirmListener(TipsDialogListener<TipsDialog> { _, _ ->
				CoinNavigator.instance.navigate(CoinNavigator.instance.tabUrl(if (isLuck) "luck" else "coin"))
				false
			})
			setCancelListener(TipsDialogListener<TipsDialog> { _, _ ->
				this@MainActivity.moveTaskToBack(true)
				false
			})
		}.build(this).show()
	}

	private fun showExitDialogForNewCon() {
		TipsDialog.BUILDER().apply {
			setTitle("您还有大额金币未领")
			setContent("偷偷告诉你，完成之后，次日直接体现哦~")
			setConfirmText("领金币")
			setCancelText("退出")
			setConfirmListener(TipsDialogListener<TipsDialog> { _, _ ->
				CoinNavigator.instance.navigate(CoinNavigator.instance.tabUrl("coin"))
				false
			})
			setCancelListener(TipsDialogListener<TipsDialog> { _, _ ->
				this@MainActivity.moveTaskToBack(true)
				false
			})
		}.build(this).show()
	}

	private fun showExitDialogForNewCur() {
		TipsDialog.BUILDER().apply {
			setTitle("您还有现金未领取")
			setContent("赶快去领取，别浪费机会哦~")
			setConfirmText("去提现")
			setCancelText("退出")
			setConfirmListener(TipsDialogListener<TipsDialog> { _, _ ->
				startActivity(Intent(this@MainActivity, WithdrawActivity::class.java))
				false
			})
			setCancelListener(TipsDialogListener<TipsDialog> { _, _ ->
				this@MainActivity.moveTaskToBack(true)
				false
			})
		}.build(this).show()
	}

}

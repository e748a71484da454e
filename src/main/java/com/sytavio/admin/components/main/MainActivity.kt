/*
 * Hosts the signed-in main screen: a drawer with a three-column menu grid beside a content frame
 * that shows one page fragment at a time. onCreate inflates the layout and attaches both
 * presenters in initViews. initData then starts the services, loads the home page, handles a push
 * message and asks MainPresenter for menus, which arrive through showMenu. Every page change,
 * whether from the grid, openMenuByCode, a ChangeMainMenuEvent or the back key, goes through
 * navigateTo, which records menuCode for back handling. EventBus events arrive only between
 * onStart and onStop, and both presenters are detached in onDestroy.
 */
package com.sytavio.admin.components.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import app.config.ServerConfig
import app.push.PushAliasHelper
import app.push.PushMessageListener
import app.push.handleClick
import app.ui.base.BaseActivity
import app.ui.binding.DrawerHomeBinding
import app.ui.view.MainView
import app.ui.view.MessageView
import com.sytavio.admin.R
import com.sytavio.admin.common.event.ChangeMainMenuEvent
import com.sytavio.admin.common.event.UserCenterEvent
import com.sytavio.admin.common.push.PushMsgBean
import com.sytavio.admin.common.utils.AppUtil
import com.sytavio.admin.common.utils.DeviceIdUtil
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UriRouter
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.components.abnormal.AbnormalListFragment
import com.sytavio.admin.components.approve.ApproveListFragment
import com.sytavio.admin.components.bidding.BiddingFilterFragment
import com.sytavio.admin.components.clue.ClueListFragment
import com.sytavio.admin.components.common.webview.WebViewFragment
import com.sytavio.admin.components.customer.order.CustomerOrderListFragment
import com.sytavio.admin.components.customertask.ui.CustomerTaskListFragment
import com.sytavio.admin.components.dispatch.DispatchListFragment
import com.sytavio.admin.components.feedermonitor.FeederMonitorFragment
import com.sytavio.admin.components.cyvevio.ui.CyveVioListFragment
import com.sytavio.admin.components.handover.ui.HandoverListFragment
import com.sytavio.admin.components.handover2.ui.Handover2ListFragment
import com.sytavio.admin.components.main.presenter.MainPresenter
import com.sytavio.admin.components.main.presenter.MsgPresenter
import com.sytavio.admin.components.monitor.ui.KCMonitorFragment
import com.sytavio.admin.components.otherfee.OtherFeeListFragment
import com.sytavio.admin.components.packet.PacketListFragment
import com.sytavio.admin.components.personal.message.MessageListActivity1
import com.sytavio.admin.components.elreRa.ui.RalmetixListFragment
import com.sytavio.admin.service.LocationService
import com.sytavio.admin.service.ReportService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity(), MainView, MessageView {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /** 推送通知跳转 */
        fun startWithPush(context: Context, pushMsgBean: PushMsgBean) {
            // The bean is stored under the "data" key, which loadPushMessage reads back on create
            // or in onNewIntent.
            val intent = Intent(context, MainActivity::class.java).putExtra("data", pushMsgBean)
            context.startActivity(intent)
        }
    }

    private val mPresenter by lazy { MainPresenter() }
    private val msgPresenter by lazy { MsgPresenter() }
    private lateinit var binding: DrawerHomeBinding
    /**
     * Code of the page in the content frame; 0 is home, and any higher value makes back return
     * home first.
     */
    private var menuCode = 0
    /**
     * True when onCreate received saved state, so a recreated activity does not handle the
     * launching push extra a second time.
     */
    private var isRecreated = false

    /** 加载推送消息 */
    private fun loadPushMessage() {
        // Reads getIntent, so after onNewIntent it sees the new extras; a missing extra or
        // anything other than a PushMsgBean is ignored.
        val data = intent.getSerializableExtra("data")
        if (data is PushMsgBean) {
            handleClick(this@MainActivity, data, 2)
        }
    }

    /** 初始化数据 */
    private fun initData() {
        // Both services start before the session check, so they run even when the user is logged
        // out just after.
        LocationService.start(this)
        startService(Intent(this, ReportService::class.java))
        val userInfo = UserSession.userInfo
        if (userInfo == null) {
            // Without a session the method stops here, with no home page, push handling or menu
            // load.
            AppUtil.logout()
            return
        }
        binding.countView.text = userInfo.user.name
        binding.emptyView.text = userInfo.user.phone

        // 首页
        navigateTo(0, "/home", getString(R.string.home))
        // 加载推送消息
        if (!isRecreated) {
            loadPushMessage()
        }
        // 获取菜单
        mPresenter.loadMenus()
    }

    /** 初始化界面 */
    private fun initViews() {
        mPresenter.attachView(this)
        msgPresenter.attachView(this)
        binding.titleView.setOnClickListener {
            mPresenter.loadNotices()
        }
        binding.badgeView.setOnClickListener {
            MessageListActivity1.start(this@MainActivity)
        }

        // Three menu cells per row; the adapter is set later in showMenu.
        val layoutManager = GridLayoutManager(this, 3)
        binding.messageList.layoutManager = layoutManager
        binding.timeView.text = getString(R.string.version, AppUtil.getVersionName())
    }

    /**
     * 切换页面
     *
     * @param code 菜单代码
     * @param navUrl H5地址
     * @param navName 菜单名称
     */
    private fun navigateTo(code: Int, navUrl: String, navName: String) {
        LogUtils.logInfo("MenuCode = $code")
        // Recorded even when the page is already shown and no transaction runs.
        menuCode = code
        // The fragment is tagged with navUrl, so picking the page already in place skips the
        // transaction and only closes the drawer.
        if (supportFragmentManager.findFragmentByTag(navUrl) == null) {
            val navHtmlUrl = ServerConfig.resolveHtmlPath(navUrl)
            // 切换页面
            supportFragmentManager.beginTransaction().apply {
                val fragment = when (code) {
                    0 -> {
                        // 首页
                        val url = Uri.parse(ServerConfig.resolveHtmlPath("/home"))
                        val uriBuilder = url.buildUpon()
                        uriBuilder.appendQueryParameter("os", "2")
                        uriBuilder.appendQueryParameter("token", UserSession.token)
                        uriBuilder.appendQueryParameter("imei", DeviceIdUtil.getSavedDeviceId())
                        WebViewFragment.newInstance(uriBuilder.build().toString())
                    }

                    // Codes match exactly; an unlisted code such as 999 falls to the generic
                    // WebViewFragment with the resolved URL.
                    101000 -> PacketListFragment.newInstance(navHtmlUrl)
                    102000 -> BiddingFilterFragment.newInstance(navHtmlUrl)
                    103000 -> HandoverListFragment.newInstance(navHtmlUrl)
                    104000 -> CustomerOrderListFragment.newInstance(navHtmlUrl)
                    105000 -> CustomerTaskListFragment.newInstance(navHtmlUrl)
                    106000 -> KCMonitorFragment.newInstance()
                    107000 -> CyveVioListFragment.newInstance(navHtmlUrl)
                    108000 -> FeederMonitorFragment.newInstance(navHtmlUrl)
                    109000 -> Handover2ListFragment.newInstance(navHtmlUrl)
                    110000 -> RalmetixListFragment.newInstance(navHtmlUrl)

                    201000 -> DispatchListFragment.newInstance(navHtmlUrl)
                    202000 -> AbnormalListFragment.newInstance(navHtmlUrl)

                    301000 -> ClueListFragment.newInstance(navHtmlUrl)

                    501000 -> ApproveListFragment.newInstance(navHtmlUrl)
                    701000 -> OtherFeeListFragment.createWithUrl(navHtmlUrl)

                    else -> WebViewFragment.newInstance(navHtmlUrl)
                }
                // replace drops whatever fragment sits in content_frame, so the frame holds one
                // page at a time.
                replace(R.id.content_frame, fragment, navUrl)
            }.commit()
        }
        binding.drawerView.closeDrawer(Gravity.START)
    }

    /** 显示权限菜单 */
    override fun showMenu() {
        // Menus are read from UserSession when this callback runs, and each cell click goes
        // straight to navigateTo.
        val adapter = MenuAdapter(UserSession.menus) { code, path, title ->
            navigateTo(code, path, title)
        }
        binding.messageList.adapter = adapter
    }

    /** 通过Code跳转相应页面 */
    fun openMenuByCode(code: Int) {
        // Does nothing when no menu in the session has the code.
        UserSession.menus.find { it.code == code }?.let {
            navigateTo(it.code, it.path, it.title)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeMainMenu(event: ChangeMainMenuEvent) {
        // The first menu with the event code supplies the name; if none matches, the URL is used
        // as the name.
        val navName = UserSession.menus.filter { it.code == event.code }.let {
            if (it.isEmpty()) event.url else it[0].title
        }
        navigateTo(event.code, event.url, navName)
    }

    /** 消息数量 */
    override fun updateMessageBadge(newCount: Int) {
        binding.badgeView.setBadgeCount(newCount)
    }

    /** 退出登录 */
    override fun logout() {
        AppUtil.logout()
    }

    /** 重写返回事件 */
    private var lastBackPressTime = 0L
    override fun onBackPressed() {
        if (binding.drawerView.isDrawerOpen(Gravity.START)) {
            // 关闭侧边栏
            binding.drawerView.closeDrawer(Gravity.START)
        } else {
            // Back order: an open drawer closes; any non-home page returns home; on home, the
            // first press shows a toast. A second press within 2000 ms, for example at 1500 ms,
            // finishes through super, while one at 2500 ms only shows the toast again.
            if (menuCode > 0) {
                // 返回首页
                menuCode = 0
                navigateTo(0, "/home", getString(R.string.home))
                return
            }
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShortResource(R.string.exit_2s)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 界面
        binding = DrawerHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Set before initData, which reads it.
        isRecreated = savedInstanceState != null
        initData()
        // Only a fresh launch routes intent.data, so a recreation does not repeat the URI jump.
        if (savedInstanceState == null) {
            // 处理URI跳转
            UriRouter.route(this, intent.data)
        }
        // 注册推送回调
        PushAliasHelper.register(applicationContext, PushMessageListener())
        // 延迟2秒绑定别名
        binding.badgeView.postDelayed({ PushAliasHelper.bindAlias(applicationContext) }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        msgPresenter.detachView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so loadPushMessage reads the new push extra instead of the
        // one that launched the activity.
        setIntent(intent)
        loadPushMessage()
    }

    override fun onResume() {
        super.onResume()
        // The unread count reloads on every resume, so the badge updates after returning from the
        // message list.
        msgPresenter.loadUnreadCount()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userCenter(event: UserCenterEvent) {
        // Opens the drawer on the start side whenever a UserCenterEvent arrives while the activity
        // is started.
        binding.drawerView.openDrawer(Gravity.START)
    }
}

/*
 * Exercises the app end to end under Robolectric. SiteServer listens on the base_url port,
 * MainActivity is built for real, and each test drives one view model call and checks the Resource
 * it posts. Before each test the master token is awaited, because nearly every GET needs it.
 * Results arrive asynchronously, so idleUntil pumps the main looper and polls. call clears the
 * LiveData first, so a previous result is never read as the new one.
 */
package app.ralritix.android

import android.os.Looper.getMainLooper
import androidx.lifecycle.MutableLiveData
import androidx.paging.*
import api.Resource
import app.ralritix.android.network.models.login.*
import callbacks.MenuCallback
import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView
import java.net.URI
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import menu.SideMenuItem
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.SiteServer
import viewmodel.*

/** Every job, through the objects that MainActivity creates, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        /**
         * Created on first access; the port is parsed from base_url so that the app's Retrofit
         * client reaches this server.
         */
        val site by lazy { SiteServer(URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port) }
    }

    private lateinit var app: MainActivity
    private lateinit var token: String
    private val splash get() = app.splashViewModel
    private val login get() = app.loginViewModel
    private val user get() = app.userViewModel

    @Before
    fun start() {
        // Touching site starts the server before onCreate requests the token.
        site
        // setup() runs onCreate, which builds the view models and calls getToken.
        app = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fails with ClassCastException if the token request ended in Error.
        token = (await(splash.masterTokenResult) as Resource.Success).data!!.token
    }

    private fun <R> idleUntil(found: () -> R?): R {
        // Up to 500 rounds of about 10 ms each, roughly five seconds, before giving up.
        repeat(500) {
            // Runs the tasks queued on the main looper, which is where LiveData posts are
            // delivered.
            shadowOf(getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun <T> await(live: MutableLiveData<T>): T = idleUntil { live.value }

    private fun <T> call(live: MutableLiveData<T>, block: suspend () -> Unit): T {
        live.value = null
        // runBlocking waits only for block itself; a result posted afterwards is picked up by
        // await.
        runBlocking { block() }
        return await(live)
    }

    // An Error result fails this cast, which fails the test.
    private fun <T> success(live: MutableLiveData<Resource<T>>, block: suspend () -> Unit): T =
        (call(live, block) as Resource.Success).data

    private fun <T : Any> collectAll(flow: Flow<PagingData<T>>): List<T> {
        val presenter = object : PagingDataPresenter<T>() {
            // Left empty because only size, indexed reads, snapshot and load state are used.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
        }
        // collectLatest stops presenting an old PagingData once a new one arrives.
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collectLatest { presenter.collectFrom(it) } }
        return idleUntil {
            // Reading the last item sends Paging an access hint, which triggers the next append;
            // without it, only the first load would happen.
            if (presenter.size > 0) presenter[presenter.size - 1]
            // Stays null, so polling continues, until append reports endOfPaginationReached,
            // meaning the source returned a null next key.
            presenter.snapshot().items.takeIf { presenter.loadStateFlow.value?.append?.endOfPaginationReached == true }
        }.also { job.cancel() }
    }

    // RegisterUserCoroutine's order sends its name as the email and its email as the password.
    private fun register(email: String): LoginData =
        success(login.registerResult) { RegisterUserCoroutine(login, email, "secret", "device") }

    // Returns the raw Resource so that tests can also assert on errors.
    private fun logIn(email: String, password: String) =
        call(login.loginResult) { PerformLoginCoroutine(login, hashMapOf("email_address" to email, "password" to password), "device") }

    private fun profileOf(registered: LoginData) =
        call(login.profileResult) { GetUserProfileCoroutine(login, registered.accessToken, registered.userId) }

    @Test
    fun startStoresMasterToken() {
        println("Master token from the site: $token")
        // MainActivity's observer has copied the token into SharedPreferences.
        assertEquals(token, app.sessionManager.masterToken)
    }

    // SiteServer's settings answer carries multisite status 1.
    @Test
    fun settings() = assertEquals(1, success(splash.settingsResult) { splash.getSettings(token) }!!.multisite!!.status)

    // postCount is SiteServer's count of 9 posts.
    @Test
    fun initApi() = assertEquals(9, success(splash.initApiResult) { splash.getInitApi(token) }!!.postCount)

    @Test
    fun categories() = assertEquals(3, success(splash.categoriesResult) { splash.getAllCategories(token) }!!.size)

    @Test
    fun pages() = assertEquals("About", success(splash.allPagesListResult) { splash.getAllPages(token) }!![0]!!.title)

    // Among the seven tags, "pag" matches only "paging", ignoring case.
    @Test
    fun tagSearch() = assertEquals(listOf("paging"),
        success(splash.tagsSearchResult) { splash.getAllTagsSearch(token, mapOf("search" to "pag")) }!!.map { it!!.name })

    // Page ids start at 1, so id 2 is "Contact".
    @Test
    fun pageDetails() = assertEquals("Contact", success(splash.singlePageResult) { splash.getPagesDetails(token, "2") }!!.title)

    @Test
    fun postDetails() = assertEquals("Post 7", success(splash.allPagesResult) { splash.getPostDetails(token, "7") }!!.title)

    // "forged" was never issued, so SiteServer answers 401 and resourceOf uses its plain-text body
    // as the message.
    @Test
    fun unknownMasterTokenIsRefused() =
        assertEquals(Resource.Error("Unknown master token"), call(splash.initApiResult) { splash.getInitApi("forged") })

    @Test
    fun postsPageByPage() {
        // Sets the master token under AmsMasterToken, the key that both offset paging sources
        // read.
        splash.headers["AmsMasterToken"] = token
        assertEquals((1..9).map { "Post $it" }, collectAll(splash.postPagingFlow).map { it.title })
        // Page sizes logged by onPageLoaded for 9 posts: 6, 2 and 1, with the short last page
        // ending the list.
        assertEquals(listOf("6", "2", "1"), ShadowLog.getLogsForTag("MainActivity").map { it.msg.filter(Char::isDigit) })
    }

    @Test
    fun tagsPageByPage() {
        splash.headers["AmsMasterToken"] = token
        // All seven tags arrive in id order across several pages.
        assertEquals((1..7).toList(), collectAll(splash.tagsPagingFlow).map { it.id })
    }

    @Test
    fun registerOnce() {
        assertEquals("reg@site.test", register("reg@site.test").email)
        // Registering the same email again gets SiteServer's 409, whatever the password.
        assertTrue(call(login.registerResult) { RegisterUserCoroutine(login, "reg@site.test", "other", "device") } is Resource.Error)
    }

    @Test
    fun logInChecksPassword() {
        val registered = register("login@site.test")
        val loggedIn = success(login.loginResult) {
            login.performLogin(hashMapOf("email_address" to "login@site.test", "password" to "secret"), "device")
        }
        assertEquals(registered.userId, loggedIn.userId)
        // A wrong password gets 401, with SiteServer's message as the Error text.
        assertEquals(Resource.Error("Wrong email or password"), logIn("login@site.test", "wrong"))
    }

    @Test
    fun verifyUser() {
        register("verify@site.test")
        assertTrue(success(login.verifyUserResult) { VerifyUserCoroutine(login, "device", "verify@site.test") }.registered)
        assertFalse(success(login.verifyUserResult) { VerifyUserCoroutine(login, "device", "nobody@site.test") }.registered)
    }

    @Test
    fun forgotPassword() {
        register("forgot@site.test")
        assertEquals("Reset link sent to forgot@site.test",
            success(login.forgotPasswordResult) { ForgotPasswordCoroutine(login, "device", "forgot@site.test") }.message)
        // An unknown email gets 404, and so an Error.
        assertTrue(call(login.forgotPasswordResult) { ForgotPasswordCoroutine(login, "device", "nobody@site.test") } is Resource.Error)
    }

    @Test
    fun userProfile() {
        val registered = register("profile@site.test")
        assertEquals("profile@site.test", (profileOf(registered) as Resource.Success).data.email)
    }

    @Test
    fun changePassword() {
        val registered = register("change@site.test")
        val wrong = hashMapOf("old_password" to "wrong", "new_password" to "better")
        // A wrong old password gets 403 and leaves the password unchanged, as the next login
        // shows.
        assertTrue(call(user.profileDetails) { ChangePasswordCoroutine(user, wrong, registered.accessToken, registered.userId) } is Resource.Error)
        assertTrue(logIn("change@site.test", "secret") is Resource.Success)
        val right = hashMapOf("old_password" to "secret", "new_password" to "better")
        success(user.profileDetails) { ChangePasswordCoroutine(user, right, registered.accessToken, registered.userId) }
        // The changed password now logs in.
        assertTrue(logIn("change@site.test", "better") is Resource.Success)
    }

    @Test
    fun updateProfile() {
        val registered = register("update@site.test")
        val fields = hashMapOf("first_name" to "Ann")
        assertEquals("Ann", success(user.profile) { UpdateUserProfileDataCoroutine(user, fields, registered.accessToken, registered.userId) }!!.firstName)
        // A fresh profile read shows that SiteServer kept the update.
        assertEquals("Ann", (profileOf(registered) as Resource.Success).data.firstName)
    }

    // Shared by both logout tests; closed counts calls of the close callback.
    private fun checkLogout(email: String, live: MutableLiveData<Resource<LogoutData?>>, logout: suspend (String, () -> Unit) -> Unit) {
        val registered = register(email)
        var closed = 0
        assertEquals("Logged out", success(live) { logout(registered.accessToken) { closed++ } }!!.message)
        assertEquals(1, closed)
        // The session is gone, so the old access token no longer reads the profile.
        assertTrue(profileOf(registered) is Resource.Error)
        assertTrue(call(live) { logout("unknown") { closed++ } } is Resource.Error)
        // A failed logout does not call close.
        assertEquals(1, closed)
    }

    @Test
    fun logOut() = checkLogout("logout@site.test", user.logout) { token, close -> PerformLogoutCoroutine(user, token, close) }

    @Test
    fun deleteAccount() = checkLogout("delete@site.test", user.logoutStatus) { token, close -> DeleteAccountCoroutine(user, token, close) }

    @Test
    fun adminLogout() {
        val admin = app.adminViewModel
        // A registered user's access token serves as the admin bearer token, because admin/logout
        // looks it up among the sessions.
        admin.authToken = register("admin@site.test").accessToken
        assertEquals("Logged out", call(admin.logoutResult) { AdminLogoutCoroutine(admin) }.body()!!.message)
        // The first call removed the session, so the second gets 401; logoutResult holds the raw
        // Response here.
        assertEquals(401, call(admin.logoutResult) { AdminLogoutCoroutine(admin) }.code())
    }

    // Category names come back in SiteServer's order.
    @Test
    fun adminCategories() = assertEquals(listOf("News", "Guides", "Reviews"), collectAll(app.adminViewModel.categories).map { it.name })

    @Test
    fun sideMenu() {
        val view = AMSSubSideMenuView()
        // Invoked before any listener is set; the test fails if this throws.
        MenuCallback(view, 1)(SideMenuItem("dropped"))
        val chosen = mutableListOf<String>()
        view.listener = object : AMSSubSideMenuView.Listener {
            override fun onItemSelected(item: SideMenuItem) { chosen += item.title }
        }
        MenuCallback(view, 2)(SideMenuItem("News"))
        // Only the item given after the listener was set reaches it.
        assertEquals(listOf("News"), chosen)
        val future = CompletableFuture<Unit>()
        MenuCallback(future, 0)(RuntimeException())
        // Given an exception, the callback on a CompletableFuture leaves the future cancelled.
        assertTrue(future.isCancelled)
    }
}

/*
 * Wraps the user endpoints of UserApi and the local UserSession store. Each network method fetches
 * UserApi from ServiceCache.instance and applies RxSchedulers.schedulerTransformer before
 * returning the Observable to the caller. The session methods write straight to
 * UserSession.instance and return nothing.
 */
package user

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.AppUtil
import com.sytavio.admin.common.utils.RxSchedulers as RxUtil
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.components.personal.bean.MenuBean
import com.sytavio.admin.components.personal.bean.UserInfo
import io.reactivex.Observable
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.ServiceCache
import user.api.UserApi

class UserService {

    /**
     * Push registration calls bindIdent, and unregisterPush below calls bindIdentLock, both with
     * the same user id.
     */
    fun registerPush(userId: String): Observable<ResponseData<BaseBean>> {
        return ServiceCache.instance.getService(UserApi::class.java)
                .bindIdent(userId)
                .compose(RxUtil.schedulerTransformer())
    }

    fun unregisterPush(userId: String): Observable<ResponseData<BaseBean>> {
        return ServiceCache.instance.getService(UserApi::class.java)
                .bindIdentLock(userId)
                .compose(RxUtil.schedulerTransformer())
    }

    fun clearSession() {
        UserSession.instance.clear()
    }

    fun fetchUserInfo(): Observable<ResponseData<UserInfo>> {
        return ServiceCache.instance.getService(UserApi::class.java)
                .getMyself()
                .compose(RxUtil.schedulerTransformer())
    }

    fun fetchMenus(): Observable<ResponseData<MenuBean>> {
        return ServiceCache.instance.getService(UserApi::class.java)
                .getMenu()
                .compose(RxUtil.schedulerTransformer())
    }

    /**
     * Besides the token and uid, it records the app's current version code as loginVersion.
     */
    fun saveSession(token: String, uid: String) {
        UserSession.instance.apply {
            this.token = token
            this.uid = uid
            loginVersion = AppUtil.getVersionCode()
        }
    }

    /**
     * Only replaces userInfo. The token and uid from saveSession stay as they are.
     */
    fun saveUserInfo(userInfo: UserInfo) {
        UserSession.instance.userInfo = userInfo
    }

    /**
     * Every filter except name defaults to null and is passed to listUsers exactly as given.
     */
    fun searchUsers(name: String, departments: List<String>? = null, roles: List<Int>? = null, orgs: String? = null, salesmen: List<String>? = null)
            : Observable<ResponseData<ListData<UserInfo.User>>> {
        return ServiceCache.instance.getService(UserApi::class.java)
                .listUsers(name, departments, roles, orgs, salesmen)
                .compose(RxUtil.schedulerTransformer())
    }
}

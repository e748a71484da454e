/*
 * Progress contract for screens, with default message methods that show a short toast through
 * ToastUtils.
 */
package app.ui.base

import com.sytavio.admin.common.utils.ToastUtils

/**
 * 显示信息的接口定义
 */
interface MessageView {
    fun showProgress()

    fun hideProgress()

    fun showMessageRes(res: Int){
        ToastUtils.showShortResource(res)
    }

    fun showMessage(msg: String){
        ToastUtils.showShortText(msg)
    }
}

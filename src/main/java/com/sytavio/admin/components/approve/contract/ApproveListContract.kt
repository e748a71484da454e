/*
 * Declares config loading; afterOnLoad defaults to a no-op lambda when omitted.
 */
package com.sytavio.admin.components.approve.contract

interface ApproveListContract {
    interface Presenter {
        fun loadConfigBean(afterOnLoad: () -> Unit = {})
    }
}

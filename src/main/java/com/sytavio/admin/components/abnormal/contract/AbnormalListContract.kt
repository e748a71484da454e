/*
 * Presenter side of the abnormal list contract.
 */
package com.sytavio.admin.components.abnormal.contract

interface AbnormalListContract {

    interface Presenter {

        /**
         * The no-op default lets callers omit the continuation.
         */
        fun loadConfigBean(afterOnLoad: () -> Unit = {})
    }
}

package com.sytavio.admin.components.abnormal.contract

import app.ui.base.MessageView
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import com.sytavio.admin.components.abnormal.bean.AbnormalUpdateResult
import com.sytavio.admin.components.common.model.bean.ConfigBean

/**
 * Callbacks AbnormalDetailPresenter drives for the exception detail screen: progress, loading,
 * detail display, deletion, judgement results, config and request failure.
 */
interface AbnormalDetailView : MessageView {

    fun showDetail(abnormalDetail: AbnormalDetail?)

    fun showDeleteSuccess()

    fun onRequestFailed()

    fun showLoading()

    /**
     * afterOnLoad is the caller's continuation, passed through unchanged from loadConfigBean.
     */
    fun showConfig(configBean: ConfigBean?, afterOnLoad: () -> Unit)

    fun showJudgeResult(abnormalUpdateResult: AbnormalUpdateResult?)
}

/*
 * Push message data: numeric type, title, content, button labels, image and a loose params map;
 * only type and params can be reassigned after construction.
 */
package com.sytavio.admin.common.push

import com.sytavio.admin.common.bean.BaseBean

data class PushMsgBean(
    /**
     * 类型
     */
    var type: Int = 0,

    /**
     * 标题
     */
    val title: String? = null,

    /**
     * 内容
     */
    val content: String? = null,

    /**
     * 确定按钮
     */
    val actionBtn: String? = null,

    /**
     * 取消按钮
     */
    val cancelBtn: String? = null,

    /**
     * 图片
     */
    val image: String? = null,

    /**
     * 参数
     */
    var params: Map<String, Any>? = null
) : BaseBean()

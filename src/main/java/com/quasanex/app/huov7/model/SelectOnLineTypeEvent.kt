package com.quasanex.app.huov7.model

/**
 * @desc: 选择在线玩类型响应事件
 */
data class SelectOnLineTypeEvent (
        // 当前在线玩类型
        var typeName : String = "在线玩"
)

/*
 * Holds one record of task, reward, count, time and game display fields as mutable properties,
 * with no logic of its own.
 */
package com.quasanex.app.huov7.model

/**
 * Every property has a default, so an instance can be built with no arguments, starting with empty
 * strings and zeros.
 */
data class TryPlayGameBean(
    var id: String="",
    var gameId: String="",
    var cpId: String="",
    var type: Int=0,
    var condition: Int=0,
    var playerCount: Int=0,
    var playerLimitCount: Int=0,
    var reward: Int=0,
    var startTime: Long=0,
    var endTime: Long=0,
    var remainCount: Int=0,
    var taskId: Long=0,
    var isComplete: Int=0,
    var isReceive: Int=0,
    var gameName: String="",
    var gameNameSuffix: String="",
    var gameIcon: String="",
    var chargeDiscount: Int=0
)

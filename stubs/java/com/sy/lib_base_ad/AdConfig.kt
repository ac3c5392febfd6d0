/*
 * Stand-in for the ad module com.sy.lib_base_ad, which is not served here: the ids and settings
 * that an ad SDK is started with.
 */
package com.sy.lib_base_ad

data class AdConfig(
    var adAppId: String = "",
    var adAppKey: String = "",
    var splashId: String = "",
    var interactionId: String = "",
    var bannerId: String = "",
    var fullScreenVideoId: String = "",
    var rewardVideoId: String = "",
    var informationFlowId: String = "",
    var csjUseMediation: Boolean = false,
    var channelName: String = "",
    var personalizedAdStatus: Boolean = true,
)

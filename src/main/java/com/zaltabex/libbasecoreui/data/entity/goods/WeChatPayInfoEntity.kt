package com.zaltabex.libbasecoreui.data.entity.goods

/** An answer type of the user module's pay requests, which the app does not send. */
class WeChatPayInfoEntity

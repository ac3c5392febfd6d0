package com.zaltabex.module_user.constants

/** The answer type of the H5 pre-order request, which the app does not send. */
class H5PayInfoEntity

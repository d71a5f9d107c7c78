package com.se.apps.data.response

/**
 * Base of the ad responses parsed from remote config.
 */
open class BaseResponse

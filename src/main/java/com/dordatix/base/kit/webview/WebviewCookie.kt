/*
 * Holds one cookie for a domain. Equality and hashing cover the domain, name and value, and
 * toString gives the name=value form that loadUrlWithCookies passes to CookieManager.setCookie.
 */
package com.dordatix.base.kit.webview

data class WebviewCookie(
    val domain: String,
    val cookieName: String,
    val cookieValue: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WebviewCookie) return false

        val cookie = other as WebviewCookie?

        if (domain != cookie!!.domain) {
            return false
        }
        if (cookieName != cookie.cookieName) {
            return false
        }
        return cookieValue == cookie.cookieValue
    }

    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + cookieName.hashCode()
        result = 31 * result + cookieValue.hashCode()
        return result
    }


    /**
     * The domain is left out because setCookie takes it as a separate argument.
     */
    override fun toString(): String {
        return "$cookieName=$cookieValue"
    }
}

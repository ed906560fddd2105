/*
 * A serializable error that holds a numeric code and a message, and toString prints both.
 */
package com.dordatix.installer.block.pelberio.error

import java.io.Serializable

open class PelbeRioError(@JvmField val errorCode: Int, val message: String) : Serializable{
    override fun toString(): String {
        return "PelbeRioError{" +
                "errorCode=" + this.errorCode +
                ", message='" + this.message + '\''.toString() +
                '}'.toString()
    }
}

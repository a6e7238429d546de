package com.bribeza.base.auth

/** Told when the signed-in user changes. */
interface IxvoVel_2 {
    fun IxvoVel()
}

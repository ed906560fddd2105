/*
 * Adds attachView, which takes a nullable view, to the base graph interactor contract.
 */
package com.dordatix.graph

interface GraphMeasuresContract {
    interface Interactor : BaseGraphContract.Interactor {
        fun attachView(view: BaseGraphContract.View?)
    }
}

/*
 * Builds a data interactor from the presenter's context: id 0 gives a FirebaseRemoteInteractor,
 * and any other id gives an IapInteractor.
 */
package com.se.apps.ui.main

class MainInteractorFactory(
    val presenter: MainPresenterImp,
    val caseId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseId) {
            0 -> com.se.apps.data.interactor.FirebaseRemoteInteractor(presenter.context)
            else -> com.se.apps.data.interactor.IapInteractor(presenter.context)
        }
    }
}

package splash

import com.se.apps.data.interactor.FirebaseRemoteInteractor
import com.se.apps.data.interactor.IapInteractor
import com.se.apps.ui.splash.SplashPresenterImp

/**
 * Mode 0 builds a FirebaseRemoteInteractor and any other mode an IapInteractor, so callers must
 * cast the result.
 */
internal class SplashInteractorFactory(
    private var sourcePresenter: SplashPresenterImp,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> FirebaseRemoteInteractor(
                sourcePresenter.context
            )

            else -> IapInteractor(
                sourcePresenter.context
            )
        }
    }
}

/*
 * Base for fragments whose host must be a ControllerActivity; it holds a nullable binding and view
 * model of caller-chosen types, with hooks for reload, errors and back presses that are unhandled
 * by default.
 */
package hu.peltafen.tablogreg.base

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.view.controller.ControllerActivity

@Keep
abstract class BaseFragment<B, VM> : Fragment() {
    val controlActivity: ControllerActivity by lazy { activity as ControllerActivity }

    var viewModel: VM? = null
    var binding: B? = null
    open fun reloadFragment() {}

    abstract fun onError(error: Error)
    open fun handleBackpress(): Boolean {
        return false
    }
}

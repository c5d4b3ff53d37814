/*
 * Shows the loading screen, whose five check images follow startup steps that SplashViewModel
 * reports through accept(). Each success event marks one image done and the next one waiting.
 * FORWARD or ERROR replaces the fragment through controlActivity. The view and view model are
 * built once and reused when the view is recreated, and each onStart asks SocketHelper for the
 * current company.
 */
package app.splash

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.company.AppPrefs
import app.databinding.SplashBinding
import app.error.ui.ErrorFragment
import app.guest.main.GuestMainFragment
import app.socket.SocketHelper
import app.splash.SplashViewModel.SplashEvent
import app.util.getLocalizedString
import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.base.BaseFragment
import hu.peltafen.tablogreg.model.error.Error

class LoaderFragment : BaseFragment<SplashBinding, SplashViewModel>(), SplashViewModel.SplashCallback {


    /**
     * Cleared on FORWARD and ERROR, and nothing shown here sets it to true.
     */
    var loading: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding outlives view recreation, so a later onCreateView takes the existing view
        // model from the binding instead of building a new one.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_company_loader, container, false)
            viewModel = SplashViewModel(this)
            binding!!.setViewModel(viewModel)

            val textSize = AppPrefs.getGuestRegTextSize()

            binding?.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.4f)
            binding?.statusText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize * 1.1f)

            // All five images start blank until their events arrive.
            binding?.checkThreeImage?.setImageResource(0)
            binding?.checkFiveImage?.setImageResource(0)
            binding?.checkFourImage?.setImageResource(0)
            binding?.checkTwoImage?.setImageResource(0)
            binding?.checkOneImage?.setImageResource(0)

            binding?.titleText?.text = getLocalizedString(R.string.loader_loading)

        } else {

            viewModel = binding!!.viewModel
        }

        return binding!!.root
    }

    override fun accept(action: Any, payload: Any?) {

        when (action) {

            SplashEvent.FORWARD -> {

                loading = false
                controlActivity.showFragment(GuestMainFragment(), false)

            }

            SplashEvent.ERROR -> {

                loading = false
                val errorFragment = ErrorFragment()
                val arguments = Bundle()
                // The ERROR payload must be a non-null Error or the cast throws, and it is passed
                // to ErrorFragment under the key "payload".
                arguments.putParcelable("payload", payload as Error)
                errorFragment.arguments = arguments
                controlActivity.showFragment(errorFragment, false)
            }

            // The images form a chain: three waits here, LOGO marks three done and five waiting,
            // and BACKGROUND, COLORS, LANGUAGE and TEXT then complete five, four, two and one in
            // turn.
            SplashEvent.VALIDATION_COMMENCE -> {

                binding?.checkThreeImage?.setImageResource(R.drawable.loader_waiting_bg)

            }

            SplashEvent.LANGUAGE_SUCCESS -> {

                binding?.checkTwoImage?.setImageResource(R.drawable.loader_done_bg)
                binding?.checkOneImage?.setImageResource(R.drawable.loader_waiting_bg)
            }

            SplashEvent.COLORS_SUCCESS -> {

                binding?.checkFourImage?.setImageResource(R.drawable.loader_done_bg)
                binding?.checkTwoImage?.setImageResource(R.drawable.loader_waiting_bg)
            }

            SplashEvent.TEXT_SUCCESS -> {

                binding?.checkOneImage?.setImageResource(R.drawable.loader_done_bg)
            }

            SplashEvent.BACKGROUND_SUCCESS -> {

                binding?.checkFiveImage?.setImageResource(R.drawable.loader_done_bg)
                binding?.checkFourImage?.setImageResource(R.drawable.loader_waiting_bg)
            }

            SplashEvent.LOGO_SUCCESS -> {

                binding?.checkThreeImage?.setImageResource(R.drawable.loader_done_bg)
                binding?.checkFiveImage?.setImageResource(R.drawable.loader_waiting_bg)

            }

            SplashEvent.UPDATE_PROGRESS -> {

                // The payload must be a string resource id, and its localized text goes into the
                // view model's message field.
                viewModel?.message?.set(getLocalizedString(payload as Int))

            }
        }
    }

    override fun onResume() {

        super.onResume()
        // Registers this fragment as the activity's current one each time it resumes.
        controlActivity.currentFragment = this
    }

    override fun onError(error: Error) { }

    override fun onPause() {

        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, including a return from the background, so the company request
        // is repeated each time.
        SocketHelper.requestActualCompany()
    }

}

/*
 * Shows the statements a guest must accept and lets them move on only once every one is selected.
 * Navigation actions from the view model and events from StatementAdapter all go through accept,
 * which hides progress and shows errors, tints the forward button and picks the next screen. The
 * next screen is the company picker, registration, or, after a registration success broadcast, the
 * done screen. The binding and view model are built once and reused when the view is recreated,
 * the guest argument is re-read in onStart, and the broadcast receiver only listens between
 * onResume and onPause.
 */
package app.guest.statement

import androidx.core.content.ContextCompat
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.company.CompanyHelper
import app.databinding.RegistrationStatementBaseBinding
import app.error.factory.ErrorFactory
import app.guest.done.GuestDoneFragment
import app.guest.register.GuestRegistrationFragment
import app.guest.statement.RegStatementViewModel.NavAction
import app.guest.statement.StatementAdapter.StatementEvent
import app.dorsadex.DorsaDexFragment
import app.socket.SocketHelper

import com.google.gson.Gson

import hu.peltafen.tablogreg.R
import hu.peltafen.tablogreg.base.BaseFragment
import hu.peltafen.tablogreg.model.data.GuestResponse
import hu.peltafen.tablogreg.model.error.Error
import hu.peltafen.tablogreg.model.error.ErrorEnum
import app.util.getLocalizedString

class GuestStatementFragment : BaseFragment<RegistrationStatementBaseBinding, RegStatementViewModel>(), RegStatementViewModel.Navigation {

    /**
     * Registration success arrives as a broadcast; handling moves to the UI thread because accept
     * runs fragment transactions, and the "payload" extra becomes the data for SEND_SUCCESS.
     */
    private val guestRegReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS" -> controlActivity.runOnUiThread {
                    accept(NavAction.SEND_SUCCESS, intent?.getParcelableExtra<GuestResponse>("payload"))
                }
            }
        }
    }

    /**
     * The adapter is built on first access and takes this fragment as its second argument, and its
     * StatementEvent values are handled in accept below.
     */
    private val adapterLazy = lazy { StatementAdapter(controlActivity, this) }
    private val adapter: StatementAdapter by adapterLazy

    /**
     * Reports a network failure through the normal ERROR path; SEND_SUCCESS removes it from the
     * main handler, so a success that arrives first stops this error from showing.
     */
    private val networkErrorRunnable = Runnable {
        accept(NavAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.NETWORK_ERROR, -50002L))
    }

    override fun reloadFragment() {
    }

    /**
     * Single dispatcher for both NavAction values and StatementEvent values; data depends on the
     * action: an Error, a GuestResponse, or an adapter position.
     */
    override fun accept(action: Any, data: Any?) {
        when (action) {
            // The overlay is hidden for any ERROR, but the dialog appears only when data is an
            // Error, so other data just dismisses the overlay.
            NavAction.ERROR -> {
                controlActivity.hideProgressOverlay()
                if (data is Error) {
                    controlActivity.showErrorDialog(data.message)
                }
            }
            NavAction.BACK -> controlActivity.clearBackStack()
            NavAction.FORWARD -> {
                // Forward works only when every statement is selected; otherwise it reports a
                // local error with code -10003 through the ERROR branch.
                if (adapter.isAllSelected()) {
                    // A guest passed in as the "guest" argument picks a company first when companies
                    // exist; DorsaDex then sends the terms acceptance and opens registration.
                    // Otherwise the acceptance is sent here and registration opens directly.
                    if (viewModel?.guestResponse != null) {
                        if (CompanyHelper.hasCompanies()) {
                            Log.d("DorsaDexFragment", "guest")
                            controlActivity.showFragment(DorsaDexFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable("guest", this@GuestStatementFragment.viewModel?.guestResponse)
                                }
                            }, true)
                        } else {
                            SocketHelper.sendGuestTermsAccepted(viewModel?.guestResponse!!.guest)
                            val guest = viewModel?.guestResponse!!
                            Log.d("GuestStatementFragment", Gson().toJson(guest))
                            controlActivity.showFragment(GuestRegistrationFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable("guest", guest)
                                }
                            }, true)
                        }
                    } else {
                        // Without a guest argument the company picker opens with no arguments, or
                        // registration opens at page 1 when there are no companies.
                        if (CompanyHelper.hasCompanies()) {
                            Log.d("DorsaDexFragment", "no args")
                            controlActivity.showFragment(DorsaDexFragment(), true)
                        } else {
                            controlActivity.showFragment(GuestRegistrationFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("page", 1)
                                }
                            }, true)
                        }
                    }
                } else {
                    accept(NavAction.ERROR, ErrorFactory.instance.createError(ErrorEnum.LOCAL_ERROR, -10003L))
                }
            }
            // Button opacity tracks the selection state: 1.0 when all statements are selected, 0.4
            // otherwise, matching the 0.4 set when the view is first built.
            StatementEvent.TOGGLE_STATEMENT -> {
                if (adapter.isAllSelected()) {
                    binding?.nextAction?.alpha = 1.0f
                } else {
                    binding?.nextAction?.alpha = 0.4f
                }
            }
            NavAction.SEND_SUCCESS -> {
                // Removing the callback is wrapped so a failure there cannot skip hiding the
                // overlay or opening the done screen.
                runCatching {
                    controlActivity.mainHandler.removeCallbacks(networkErrorRunnable)
                }
                controlActivity.hideProgressOverlay()
                controlActivity.showFragment(GuestDoneFragment().apply {
                    // data must be a GuestResponse here, otherwise the cast throws.
                    arguments = Bundle().apply { putParcelable("payload", data as GuestResponse) }
                }, true)
            }
            // data is an adapter position; the item's y offset becomes the scroll target in the
            // outer scroll view, with a 250 ms animation.
            StatementEvent.SCROLL_TO -> {
                binding?.let {
                    // Smoothly scroll to the statement item at the given adapter position
                    val itemView = it.statementList.layoutManager!!.findViewByPosition(data as Int)
                    it.statementScrollView.smoothScrollTo(0, itemView!!.y.toInt(), 250)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The first call inflates the layout, creates the view model and applies text and colours;
        // later calls reuse the kept binding, read the view model back from it and return the same
        // root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guest_statement, container, false)
            viewModel = RegStatementViewModel(this)
            binding!!.viewModel = viewModel

            if (binding != null) {
                with(binding) {
                    this?.backLabel?.run {
                        text = getLocalizedString(R.string.back_label)
                    }
                    this?.statementLabel?.run {
                        text = getLocalizedString(R.string.statement_title)
                    }
                    this?.hintLabel?.run {
                        text = getLocalizedString(R.string.statement_hint)
                    }
                    this?.acceptLabel?.run {
                        text = getLocalizedString(R.string.statement_accept_label)
                    }
                    this?.nextLabel?.run {
                        text = getLocalizedString(R.string.forward_label)
                    }
                    this?.statementList?.run {
                        layoutManager = LinearLayoutManager(controlActivity)
                        adapter = this@GuestStatementFragment.adapter
                    }
                    this?.nextAction?.alpha = 0.4f
                }

                // Replaces any previous statements with the current list from CompanyHelper and
                // redraws the whole list.
                with(adapter) {
                    statements.clear()
                    statements.addAll(CompanyHelper.getStatementData())
                    notifyDataSetChanged()
                }

                with(CompanyHelper) {
                    val primaryColor = getPrimaryColorInt()
                    val whiteColor = getWhiteColor()
                    // A background image is set only when CompanyHelper returns a file; otherwise
                    // the view keeps whatever the layout gives it.
                    getBackgroundFile()?.let { bgFile ->
                        // Retry with stronger downsampling when decoding fails
                        try {
                            // inSampleSize divides each side, so 2 keeps a quarter of the pixels,
                            // 4 keeps 1/16 and the last attempt at 8 keeps 1/64, lowering memory
                            // needed at each step.
                            val options = BitmapFactory.Options().apply {
                                inSampleSize = 2
                            }
                            binding?.backgroundView?.setImageBitmap(
                                BitmapFactory.decodeFile(bgFile.absolutePath, options)
                            )

                        } catch (e: Throwable) {
                            try {
                                val options = BitmapFactory.Options().apply {
                                    inSampleSize = 4
                                }
                                binding?.backgroundView?.setImageBitmap(
                                    BitmapFactory.decodeFile(bgFile.absolutePath, options)
                                )

                            } catch (e: Throwable) {
                                val options = BitmapFactory.Options().apply {
                                    inSampleSize = 8
                                }
                                binding?.backgroundView?.setImageBitmap(
                                    BitmapFactory.decodeFile(bgFile.absolutePath, options)
                                )

                            }
                        }
                    }

                    // Company colours: primary tints the decorative background, the next button
                    // and two labels, and white is used for the back label.
                    binding?.topLeftDesignBg?.setColorFilter(primaryColor)
                    binding?.nextBackground?.setColorFilter(primaryColor)
                    binding?.backLabel?.setTextColor(whiteColor)
                    binding?.acceptLabel?.setTextColor(primaryColor)
                    binding?.hintLabel?.setTextColor(primaryColor)
                }
            }
        } else {
            // The view model is taken from the kept binding so state such as guestResponse
            // survives view recreation.
            viewModel = binding!!.viewModel
        }

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // requireArguments throws when there are no arguments, which leaves guestResponse as it
        // was; with arguments but no "guest" entry it becomes null.
        runCatching {
            viewModel?.guestResponse = requireArguments().getParcelable("guest")
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered as not exported, so only broadcasts sent from inside this app
        // reach it.
        controlActivity.currentFragment = this
        ContextCompat.registerReceiver(
            controlActivity,
            guestRegReceiver,
            IntentFilter("hu.peltafen.taglogreg.model.socket.EVENT_GUEST_REG_SUCCESS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onPause() {
        super.onPause()
        // Unregistering is wrapped so pausing without a registered receiver does not crash;
        // success broadcasts are therefore handled only while the fragment is resumed.
        runCatching {
            controlActivity.unregisterReceiver(guestRegReceiver)
        }
    }

    override fun onError(error: Error) {
        // Errors reported through the base fragment use the same ERROR path, hiding progress and
        // showing the message.
        accept(NavAction.ERROR, error)
    }
}

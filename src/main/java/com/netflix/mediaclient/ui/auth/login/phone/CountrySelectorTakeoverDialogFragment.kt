/*
 * Shows a full-screen dialog that lists countries with their phone codes and lets the user narrow
 * the list with a toolbar search field. onCreateView takes the SdkAuthViewModel scoped to the host
 * activity and observes its countries to rebuild phoneCodeList and a fresh CountryAdapter. It then
 * asks the view model to fetch the login config. The toolbar search listener reads the same
 * phoneCodeList and swaps filtered copies into the adapter. Picking a row passes the PhoneCode to
 * the view model and dismisses the dialog. Build instances with newInstance so the style and the
 * current-location argument are set.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netflix.games.NetworkError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {
    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

    /**
     * Assigned in onCreateView before any CountryAdapter is built, because every adapter receives
     * this listener.
     */
    private lateinit var countrySelectedListener: OnCountrySelectedListener
    /**
     * Stays null when no activity is attached, in which case nothing is observed or fetched.
     */
    private var viewModel: SdkAuthViewModel? = null
    private var adapter: CountryAdapter? = null
    /**
     * Unfiltered master list; the search filter works on copies of it, and each countries emission
     * clears and refills it.
     */
    private val phoneCodeList = mutableListOf<PhoneCodeListWrapper>()

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window is available by then; it makes the dialog
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container, false)

        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)

        // Null when newInstance got no id; then no row is flagged as the current location.
        val currentLocationId = arguments?.getString(ARG_CURRENT_LOCATION_ID)

        countrySelectedListener = object : OnCountrySelectedListener {
            override fun onCountrySelected(phoneCode: PhoneCode) {
                Log.JSONException(TAG, "onCountrySelected: $phoneCode")
                viewModel?.handleCountryCodeSelected(phoneCode)
                dismiss()
            }
        }

        // Keyed to the activity rather than this fragment, so the view model outlives the dialog
        // and receives the selection.
        activity?.let { activity ->
            viewModel = ViewModelProvider(
                activity, SdkAuthViewModelFactory()
            ).get(SdkAuthViewModel::class.java)
        }


        viewModel?.countries?.let {
            // Observed with this fragment as lifecycle owner, so updates stop when the fragment is
            // destroyed.
            it.observe(this) { countries ->
                phoneCodeList.clear()
                // Only countries with an id, a code and a name are added to the list
                countries.map { country ->
                    NetworkError.ParseError(
                        country.NoConnectionError(),
                        country.NetworkError(),
                        country.ParseError()?.ParseError()
                    ) { countryId, countryCode, name ->
                        phoneCodeList.add(
                            PhoneCodeListWrapper(
                                PhoneCode(countryId, countryCode, name),
                                country.NoConnectionError().equals(currentLocationId, ignoreCase = true)
                            )
                        )
                    }
                }
                // A new adapter is built on every emission and shows the full list, even if a
                // search query is active.
                adapter = CountryAdapter(countrySelectedListener, phoneCodeList)
                recyclerView.adapter = adapter
            }
        }
        // Called after the observer is registered, so the countries it produces reach this dialog.
        viewModel?.fetchLoginConfig()

        // init toolbar
        initToolBar(binding)
        return binding.root
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {
        val toolbar: Toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.inflateMenu(R.menu.toolbar_search_menu)
        val searchItem = toolbar.menu?.findItem(R.id.search)
        val searchView = searchItem?.actionView as SearchView?
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (!TextUtils.isEmpty(newText)) {
                    // Case-insensitive prefix match on the country name; for example, "un" keeps
                    // "United Kingdom" but drops "Tunisia".
                    adapter?.swapData(phoneCodeList.filter { it.phoneCode.name.startsWith(newText, true) })
                } else {
                    // An empty query restores the full list.
                    adapter?.swapData(phoneCodeList)
                }
                return false
            }
        })
        searchView?.queryHint = getString(R.string.search)
        // Expands the search field right away, and the next line gives it focus.
        searchView?.isIconified = false
        searchView?.requestFocusFromTouch()
        // Returning true consumes the close event, so collapsing the action view replaces the
        // default close handling.
        searchView?.setOnCloseListener {
            searchItem?.collapseActionView()
            true
        }
    }

    companion object {
        const val TAG = "CountrySelectorTakeoverDialogFragment"
        const val ARG_CURRENT_LOCATION_ID = "currentLocationId"
        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            val fragment = CountrySelectorTakeoverDialogFragment()
            // No-frame style with the dialog theme is applied here, before the fragment is shown.
            fragment.setStyle(
                DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog
            )
            val bundle = Bundle()
            bundle.putString(ARG_CURRENT_LOCATION_ID, currentLocationCountryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}

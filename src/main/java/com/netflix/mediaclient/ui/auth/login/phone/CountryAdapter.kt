/*
 * A RecyclerView adapter listing countries as rows of name and phone code; tapping a row hands its
 * phone code to the listener. Data is sorted on construction and on every swapData, so the row
 * order depends only on the list contents. The row whose entry has currentLocation set gets a
 * visible label and a highlighted background.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.valueOf

class CountryAdapter(
    private val listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    /**
     * Replaced by the sorted copy in init; a null list makes getItemCount report zero.
     */
    private var items: List<PhoneCodeListWrapper>? = listData

    init {
        items = sortData(listData)
    }

    /**
     * compareBy sorts by currentLocation (false before true), then by phoneCode name with nulls
     * first. For example, [Spain(current), Chile, Austria] becomes [Austria, Chile, Spain]. It
     * returns a new list and yields null for a null input.
     */
    fun sortData(list: List<PhoneCodeListWrapper>?) = list?.sortedWith(
        compareBy(
            { it.currentLocation },
            { it.phoneCode?.name }
        )
    )

    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        items = sortData(newData)
        // notifyDataSetChanged rebinds every row, since no diff is computed between the old and
        // new lists.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_country_selector_takeover, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items?.get(position)
        if (item?.phoneCode != null) {
            val countryName = item.phoneCode.name
            val phoneCode = item.phoneCode.code
            viewHolder.textView.text = viewHolder.itemView.context?.getString(
                R.string.country_name_and_phone_code, countryName, phoneCode
            )

            // The click handler is set again on every bind, so a recycled view reports the code of
            // the row it now shows.
            viewHolder.itemView.setOnClickListener {
                listener?.onCountrySelected(item.phoneCode)
            }

            // Both branches are needed because row views are recycled: a view once bound as the
            // current location would otherwise keep its label and background.
            if (item.currentLocation) {
                viewHolder.currentLocationLabel.visibility = View.VISIBLE
                viewHolder.itemView.setBackgroundResource(R.drawable.selected_country_background)
            } else {
                viewHolder.currentLocationLabel.visibility = View.GONE
                viewHolder.itemView.background = null
            }
        }
    }

    override fun getItemCount() = items?.size ?: 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = valueOf.ParseError(itemView)
        val textView: TextView = binding.ParseError
        val currentLocationLabel: TextView = binding.NetworkError
    }
}

/*
 * Keeps a list of secret phone numbers through SecretCallContactViewModel. A number can come from
 * three places: the text field, the system contact picker (through an activity result), or a list
 * handed back by the recent-calls screen as a fragment result. Each of these ends in
 * viewModel.addSecretContact. The view model's LiveData drives the list: each emission replaces
 * contactCache and is submitted to the adapter. Each row can remove its number or, after a confirm
 * dialog, delete that number's call logs.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Intent
import com.elrero.core.data.model.call.RecentCall
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingListAdapter
import app.ads.BannerAdManager
import com.mobile.icall.callios.dialer.R
import app.binding.SecretCallContactBinding
import app.binding.SecretContactBinding
import app.dialogs.ConfirmDialogFragment
import app.contacts.getIntValue
import app.contacts.getStringValue
import app.contacts.hideKeyboard
import javax.inject.Inject
import app.model.SecretContact

class SecretCallContactFragment : Hilt_SecretCallContactFragment<SecretCallContactBinding>(SecretCallContactBinding::inflate) {
    @Inject
    lateinit var loadBannerAds: BannerAdManager

    val viewModel: SecretCallContactViewModel by viewModels()
    /**
     * Rows are diffed by phone number, so two entries with the same number count as the same item
     * when a new list is submitted.
     */
    private val adapter: BindingListAdapter<SecretContact> by lazy {
        BindingListAdapter(
            listOf(SecretContactBinding::inflate),
            { old, new ->
                old.number == new.number
            },
            { binding, item, index ->
                if (binding is SecretContactBinding) {
                    binding.phoneText.text = item.number
                    // The name line is hidden only when it repeats the number. A typed number is
                    // added with an empty name, so its name line stays visible but shows empty
                    // text.
                    binding.txtName.isVisible = item.number != item.name
                    binding.txtName.text = item.name
                    binding.btnDeleteAllLog.isVisible = item.hasCallLog
                    binding.container.setOnClickListener { }
                    binding.deleteButton.setOnClickListener {
                        viewModel.removeSecretContact(item.number)
                    }
                    binding.btnDeleteAllLog.setOnClickListener {
                        confirmDeleteLog(item.number)
                    }
                    // The divider is hidden on the last row. For example, with 3 items, index 2
                    // gets View.GONE.
                    binding.divider.visibility =
                        if (adapter.items.size - 1 == index) View.GONE else View.VISIBLE
                }
            }
        )
    }

    /**
     * This is registered as a property initializer so the launcher exists before the fragment
     * starts, as the Activity Result API requires.
     */
    private val pickContactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onContactPicked(result)
    }

    private fun launchContactPicker() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        pickContactLauncher.launch(intent)
    }

    private fun onContactPicked(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // A cancelled pick, or a result with no contact Uri, leaves the list unchanged.
            val contactUri = result.data?.data ?: return
            val cursor = requireContext().contentResolver.query(contactUri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val contactId = it.getStringValue("_id")
                    val displayName = it.getStringValue("display_name")
                    val hasPhoneIndex = it.getIntValue("has_phone_number")
                    // A null has_phone_number value is treated as having no phone, so nothing is
                    // added.
                    val hasPhone = if (hasPhoneIndex != null) hasPhoneIndex > 0 else false
                    if (hasPhone) {
                        // Phone rows are looked up by the picked contact's id, and only the first
                        // row is used. A contact with several numbers adds just one.
                        val phones = requireContext().contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(contactId),
                            null
                        )
                        phones?.use { pcur ->
                            if (pcur.moveToFirst()) {
                                val phone = pcur.getStringValue("data1")
                                // A null number or name becomes an empty string.
                                viewModel.addSecretContact(phone.orEmpty(), displayName.orEmpty())
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.secretCallContact.adapter = adapter
        binding.secretCallContact.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hide the keyboard as soon as the user starts dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && binding.edtNumber.isFocused) {
                    binding.edtNumber.clearFocus()
                    binding.edtNumber.hideKeyboard()
                }
            }
        })
    }

    private fun confirmDeleteLog(phone: String) {
        ConfirmDialogFragment.create(getString(R.string.delete_all_log), getString(R.string.delete_all_log_number, phone),
            getString(R.string.ok), getString(R.string.cancel)) { isConfirm ->
            if (isConfirm) {
                // The flag is cleared in place so the delete-log button hides at once, without
                // waiting for a new list. If the number is no longer listed, only the view model
                // call runs.
                val position = adapter.items.indexOfFirst { it.number == phone }
                if (position >= 0) {
                    adapter.items[position].hasCallLog = false
                    adapter.notifyItemChanged(position)
                }
                viewModel.deleteCallLogs(requireContext(), phone)
            }
        }.show(childFragmentManager, "ConfirmDialog")
    }

    override fun setupViews() {
        super.setupViews()
        loadBannerAds.loadBanner(requireActivity(), binding.neonAdViewsParent)
        setupToolbar(binding.appBar.toolbar)
        setupRecyclerView()
        viewModel.getListSecretContact(requireContext()).observe(viewLifecycleOwner) {
            // The cache is cleared before refilling so that it mirrors exactly the latest emitted
            // list.
            viewModel.contactCache.clear()
            viewModel.contactCache.addAll(it)
            adapter.submitList(it)
        }
        // The recent-calls screen opened by btnRecent returns its picks under this key. A missing
        // or empty list is ignored.
        setFragmentResultListener("data_recent_call_back") { _, bundle ->
            val listRecentPhone = bundle.getParcelableArrayList<RecentCall>("list_recent")
            if (!listRecentPhone.isNullOrEmpty()) {
                viewModel.addSecretContact(listRecentPhone)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.btnAddContact.setOnClickListener {
            // An empty field adds nothing. After an add, the field is cleared so the same number
            // isn't added twice by a second tap.
            if (binding.edtNumber.text.isEmpty()) return@setOnClickListener
            viewModel.addSecretContact(binding.edtNumber.text.toString(), "")
            binding.edtNumber.setText("")
        }
        binding.btnRecent.setOnClickListener {
            navigate(R.id.action_to_select_recent)
        }
        binding.btnContact.setOnClickListener {
            launchContactPicker()
        }
    }
}

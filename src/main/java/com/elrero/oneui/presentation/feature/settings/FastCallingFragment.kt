/*
 * Shows the numbered fast-dial slots, lets the user fill a slot from the system contact picker,
 * and lets them clear one. onScreenReady attaches the adapter and asks the view model to load.
 * setupListeners resubmits every list the view model publishes. When a row's add button is tapped,
 * the row position is stored in selectedIndex and the picker opens. The result handler then looks
 * up the picked contact's phone number and passes it to addFastContact.
 */
package com.elrero.oneui.presentation.feature.settings

import app.ads.BannerAdManager
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.binding.FastCallingBinding
import app.binding.AddFastCallingRowBinding
import app.contacts.getIntValueOrNull
import app.contacts.getStringValue
import javax.inject.Inject
import model.FastContact
import app.adapter.BindingListAdapter

class FastCallingFragment : Hilt_FastCallingFragment<FastCallingBinding>(FastCallingBinding::inflate) {

    val viewModel: FastCallingViewModel by viewModels()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val pickContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.handleContactPickResult()
        }

    private val adapter: BindingListAdapter<FastContact> by lazy {
        BindingListAdapter<FastContact>(
            inflaters = listOf(AddFastCallingRowBinding::inflate),
            areItemsTheSame = { oldItem, newItem -> oldItem.phone == newItem.phone },
            bind = { itemBinding, item, pos ->
                if (itemBinding is AddFastCallingRowBinding) {


                    itemBinding.phoneText.text = item.phone
                    itemBinding.nameContactText.text = item.name
                    itemBinding.nameText.text = item.slot.toString()

                    // Slot 1 gets neither button, so this screen cannot edit or clear it.
                    if (item.slot == 1) {
                        itemBinding.deleteButton.isVisible = false
                        itemBinding.addContactButton.isVisible = false

                    } else {
                        // Delete appears only on a filled slot; a slot with an empty phone string
                        // shows just the add button.
                        itemBinding.deleteButton.isVisible = item.phone.isNotEmpty()
                        itemBinding.addContactButton.isVisible = true
                    }

                    itemBinding.deleteButton.setOnClickListener {
                        viewModel.removeFastContact(pos)
                    }

                    itemBinding.addContactButton.setOnClickListener {
                        // The target row is recorded before the picker starts, because the picked
                        // contact arrives later through a callback that carries no position.
                        viewModel.selectedIndex = pos
                        launchContactPicker()

                    }

                    // The last row has no divider below it.
                    itemBinding.divider.isGone = adapter.currentList.size - 1 == pos
                }
            },
        )
    }

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    // Looks up the first phone number of the picked contact and adds it as a fast contact.
    private fun ActivityResult.handleContactPickResult() {

        // A cancelled pick, or a result without a contact URI, leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            data?.data?.let { contactUri ->
                val cursor = requireContext().contentResolver.query(
                    contactUri, null, null, null, null
                )

                cursor?.let {
                    if (it.moveToFirst()) {
                        val contactId = it.getStringValue(ContactsContract.Contacts._ID)
                        val hasPhoneNumber = it.getIntValueOrNull(ContactsContract.Contacts.HAS_PHONE_NUMBER)

                        // A null or zero HAS_PHONE_NUMBER skips the phone lookup, so the slot
                        // stays as it was.
                        if (hasPhoneNumber != null && hasPhoneNumber > 0) {
                            // Finds the phone data rows whose CONTACT_ID matches the picked
                            // contact; only the first row's number is used.
                            val phoneCursor = requireContext().contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                                arrayOf(contactId),
                                null
                            )
                            phoneCursor?.let { pc ->
                                if (pc.moveToFirst()) {
                                    val number =
                                        pc.getStringValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                    // A null number is passed on as an empty string.
                                    viewModel.addFastContact(number.orEmpty())
                                    pc.close()
                                }
                            }
                        }
                        it.close()
                    }
                }
            }
        }
    }


    private fun launchContactPicker() {
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        )
        pickContactLauncher.launch(intent)
    }

    private fun setupRecycler() {

        // The lazy adapter is first created by this access.
        binding.secretContactList.adapter = adapter

    }

    override fun onScreenReady() {
        super.onScreenReady()
        loadBannerAds.loadBanner(requireActivity(), binding.adsLayout)


        binding.appBar.apply {
            setupToolbar(toolbar)
        }

        setupRecycler()
        // Loading starts after the adapter is attached, and results arrive through
        // contactsLiveData.
        viewModel.loadFastContacts()
    }

    override fun setupListeners() {
        super.setupListeners()

        viewModel.contactsLiveData.observe(this) {
            adapter.submitList(it)
            // Forces every row to rebind, because bind uses the position and list size for the
            // divider and the click handlers.
            adapter.notifyDataSetChanged()
        }
    }
}

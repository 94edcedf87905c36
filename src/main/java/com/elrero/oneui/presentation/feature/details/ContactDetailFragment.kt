package com.elrero.oneui.presentation.feature.details

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.RequestManager
import analytics.FirebaseConfigManager
import app.adapter.BindingListAdapter
import app.ads.BannerAdManager
import app.callscreen.findFileById
import app.callscreen.hasDefaultSimAccount
import app.callscreen.CallThemes
import app.contacts.showMessageDialog
import app.contacts.createLetterAvatar
import app.contacts.handleBackPress
import app.contacts.loadImage
import app.contacts.loadImageWithGlide
import app.contacts.processPhoneNumber
import app.contacts.setEnabledRecursive
import app.ui.PurchaseActions
import app.widget.ScrollDecorator
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.PhoneNumber
import app.binding.ContactDetailBinding
import app.binding.PhoneDetailRowBinding
import com.elrero.oneui.presentation.OneUIViewModel
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class ContactDetailFragment :
    HiltContactDetailFragment<ContactDetailBinding>(ContactDetailBinding::inflate) {

    private val sharedViewModel: OneUIViewModel by activityViewModels()
    private val contactViewModel: ContactDetailViewModel by viewModels()

    @Inject
    lateinit var adHelper: FirebaseConfigManager

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    @Inject
    lateinit var listener: PurchaseActions

    @Inject
    lateinit var requestManager: RequestManager

    /**
     * Created once per fragment instance and built on first use in setupPhoneList; the binder
     * captures this fragment.
     */
    private val phoneAdapter = lazy {
        BindingListAdapter<PhoneNumber>(
            listOf(PhoneDetailRowBinding::inflate),
            PhoneNumberNumberEquality,
            PhoneNumberBinder(this),
            PhoneNumberContentEquality
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only on creation, so the contact is reloaded each time the
        // screen comes back into view.
        contactViewModel.loadContact(requireContext(), getContactId())
    }

    private fun showContact(contact: Contact) {
        val fallback = createLetterAvatar(
            requireContext(),
            contact.name,
            resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size)
        )

        loadImageWithGlide(
            requestManager = requestManager,
            photoPath = contact.photoUri,
            imageView = binding.avatar,
            errorDrawable = fallback
        )

        binding.nameValue.text = contact.name

        // An empty number list is hidden and not submitted, so the adapter keeps whatever list it
        // held before.
        if (contact.phoneNumbers.isEmpty()) {
            binding.numberList.visibility = View.GONE
        } else {
            binding.numberList.visibility = View.VISIBLE
            phoneAdapter.value.submitList(contact.phoneNumbers)
        }

        // Runs on every showContact call; empty numbers are skipped.
        contact.phoneNumbers.forEach { phone ->
            if (phone.number.isNotEmpty()) {
                requireContext().processPhoneNumber(phone.number)
            }
        }

        val enableEmail = contact.emails.isNotEmpty()
        binding.emailContainer.setEnabledRecursive(enableEmail)
        binding.emailLabel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (enableEmail) R.color.icon_color_ios else R.color.text_disable_color
            )
        )

        // Video call is disabled and greyed for every contact, whatever its data.
        binding.videoCallContainer.setEnabledRecursive(false)
        binding.videoCallLabel.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.text_disable_color)
        )

        // Only starred == 0 counts as not a favourite; any other value offers removal.
        binding.addFavoriteAction.text =
            if (contact.starred == 0) getString(R.string.add_to_favorite)
            else getString(R.string.remove_from_favorite)

        binding.blockNumbersAction.text =
            if (contact.isBlocked) getString(R.string.unblock_this_caller)
            else getString(R.string.block_this_caller)

        // The simState collector also sets this visibility, so whichever runs last decides it.
        binding.changeSimAction.visibility =
            if (requireContext().hasDefaultSimAccount())
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * -1 only when the fragment has no arguments at all; a bundle without "contact_key" makes
     * getInt return 0 instead.
     */
    private fun getContactId(): Int =
        arguments?.getInt("contact_key") ?: -1

    private fun getContactLabel(): String =
        arguments?.getString("contact_label_key")
            ?: getString(R.string.back)

    override fun setupViews() {
        super.setupViews()

        ScrollDecorator.setUp(binding.nestedScrollView)
        setupPhoneList()
        handleBackPress { contactViewModel.navigateBack(requireActivity()) }
    }

    private fun setupPhoneList() {
        // Without an item animator, resubmitting the list on each reload does not animate the
        // rows.
        binding.numberList.itemAnimator = null
        binding.numberList.setAdapter(phoneAdapter.value)
    }

    override fun setupListeners() {
        super.setupListeners()

        binding.changeSimAction.setOnClickListener { view -> onChangeSimClick(view) }
        binding.appBar.backAction.setOnClickListener { view -> onListenerClick(view) }
        binding.appBar.endAction.setOnClickListener { view -> onCallClick(view) }
        binding.blockContactPoster.setOnClickListener { view -> onPosterClick(view) }
        binding.messageContainer.setOnClickListener { view -> onMessageClick(view) }
        binding.callContainer.setOnClickListener { view -> onVideoClick(view) }
        binding.videoCallContainer.setOnClickListener { view -> onVideoCallClick(view) }
        binding.emailContainer.setOnClickListener { view -> onEmailContainerClick(view) }
        binding.sendMessageAction.setOnClickListener { view -> onAddressClick(view) }
        binding.shareContactAction.setOnClickListener { view -> onSecondaryClick(view) }
        binding.addFavoriteAction.setOnClickListener { view -> onFavoriteClick(view) }
        binding.blockContainer.setOnClickListener { view -> onBlockClick(view) }
        binding.deleteContainer.setOnClickListener { view -> onDeleteClick(view) }
    }

    private fun onEmailContainerClick(view: View) {
        contactViewModel.withContact(EmailContactAction(this, view))
    }

    private fun onAddressClick(view: View) {
        contactViewModel.withContact(SmsContactAction(this, view))
    }

    private fun onSecondaryClick(view: View) {
        contactViewModel.withContact(ContactOpenAction(this))
    }

    private fun onFavoriteClick(view: View) {
        // The toggle runs before the read, so isFavorite is the state after the toggle and picks
        // the toast text.
        contactViewModel.runAndPostUI(
            block = {
                FavouritesHelper.toggleFavourites(this, getContactId())
                FavouritesHelper.isInFavorites(this, getContactId())
            },
            onResult = { isFavorite ->
                val message =
                    if (isFavorite) getString(R.string.added_to_favourite)
                    else getString(R.string.removed_from_favourite)
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * The block step only reads the blocked entry; the block or unblock and its event run in
     * onResult.
     */
    private fun onBlockClick(view: View) {
        contactViewModel.runAndPostUI(
            block = { BlockHelper.getBlockedEntry(this) },
            onResult = { blocked ->
                if (blocked) {
                    BlockHelper.unblockContact(this)
                    BlockedContactUnblockedEvent().post(this)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.message_unblocked),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    BlockHelper.blockContact(this)
                    BlockedContactAddedEvent().post(this)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.message_blocked),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    private fun onDeleteClick(view: View) {
        requireActivity().showMessageDialog(getString(R.string.delete_contact)
        ) {
            // Deletion happens only from the dialog's callback.
            contactViewModel.deleteContact(getContactId())
        }
    }

    private fun onChangeSimClick(view: View) {
        contactViewModel.changeSim()
    }

    private fun onListenerClick(view: View) {
        listener.refresh()
    }

    private fun onCallClick(view: View) {
        contactViewModel.withContact(ContactShareListener(this))
    }

    private fun onPosterClick(view: View) {
        // The poster screen reads the id under "contact_id", not the "contact_key" this fragment
        // reads.
        val bundle = Bundle().apply {
            putInt("contact_id", getContactId())
        }
        navigate(R.id.action_to_poster_contact, bundle)
    }

    private fun onMessageClick(view: View) {
        contactViewModel.withContact(SendMessageClickListener(this, view))
    }

    private fun onVideoClick(view: View) {
        contactViewModel.withContact(DialContactAction(this, view))
    }

    private fun onVideoCallClick(view: View) {

    }

    override fun onScreenReady() {
        super.onScreenReady()
        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)

        // Falls back to the "back" string when no label was passed.
        binding.appBar.backLabel.text = getContactLabel()

        // Each collector restarts whenever the view reaches STARTED again.
        runRepeatWhenStarted {
            contactViewModel.simState().collectLatest { hasSim ->
                binding.changeSimAction.visibility =
                    if (hasSim) View.VISIBLE else View.GONE
            }
        }
        // Contact updates and app-wide contact changes both trigger a reload; the result arrives
        // through contactFlow.
        runRepeatWhenStarted {
            contactViewModel.contactUpdates().collectLatest {
                contactViewModel.loadContact(requireContext(), getContactId())
            }
        }
        runRepeatWhenStarted {
            sharedViewModel.contactsChanged().collectLatest {
                contactViewModel.loadContact(requireContext(), getContactId())
            }
        }
        runRepeatWhenStarted {
            // collectLatest drops a showContact call still running when a newer contact arrives.
            contactViewModel.contactFlow().collectLatest { showContact(it) }
        }
        contactViewModel.closeEvent().observe(viewLifecycleOwner) {
            navController.navigateUp()
        }
        contactViewModel.hostVisibility().observe(viewLifecycleOwner) {
            setHostVisible(it)
        }

        // A null poster means none is saved for this contact, so the default background is used.
        contactViewModel.getPoster(getContactId()).observe(viewLifecycleOwner) {
            if (it != null) {
                // A local poster is a file found by contact id; a missing file, or one
                // BitmapFactory cannot decode, leaves imgPoster unchanged.
                if (it.isUseLocal) {
                    val file =
                        context?.let { context ->
                            context.findFileById(getContactId()
                            )
                        }
                    if (file != null && file.exists()) {
                        BitmapFactory.decodeFile(file.path)?.let { bm ->
                            val drawable = bm.toDrawable(resources)
                            binding.imgPoster.loadImage(requireContext(), drawable)
                        }
                    }
                } else {
                    // photoId is used directly as an index into callScreenBackgrounds.
                    val picture = CallThemes.callScreenBackgrounds[it.photoId]
                    binding.imgPoster.loadImage(
                        requireContext(),
                        ContextCompat.getDrawable(requireContext(), picture)
                    )
                }
            } else {
                // No poster saved: use the default background, or the first one if the index is out of range
                val needPicture = CallThemes.callScreenBackgrounds.size
                var pictureIndex = contactViewModel.defaultPosterIndex()
                // With 5 backgrounds, an index of 5 or -1 becomes 0.
                if (pictureIndex >= needPicture || pictureIndex < 0) {
                    pictureIndex = 0
                }

                val picture = CallThemes.callScreenBackgrounds[pictureIndex]
                binding.imgPoster.loadImage(
                    requireContext(),
                    ContextCompat.getDrawable(requireContext(), picture)
                )
            }
        }
        contactViewModel.loadInitialState()
    }

    companion object
}

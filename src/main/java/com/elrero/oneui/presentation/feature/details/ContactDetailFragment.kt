/*
 * Shows one contact's detail screen, keyed by the integer id in the fragment arguments, and routes
 * its buttons to the fragment-scoped detail view model. The contact is loaded in onStart, and
 * again whenever the activity-scoped view model's favorite or contact flows emit. The detail view
 * model's contact, sim id, delete and poster data are collected in onScreenReady and written into
 * the binding. Most button handlers hand the view model an action object built with this fragment,
 * and the public and companion accessors expose the private view model, id, phone adapter and
 * showContact to callers outside the class.
 */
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
import app.contacts.setEnabledRecursive
import app.ui.PurchaseActions
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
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

    /**
     * Scoped to the activity, so its flows are shared beyond this screen, while contactViewModel
     * below lives only as long as this fragment.
     */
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
     * Held as a Lazy, so every use reads .value; the adapter is built on the first access, from
     * setupPhoneList or showContact, and is then reused for every later submitList.
     */
    private val phoneAdapter = lazy {
        BindingListAdapter<PhoneNumber>(
            listOf(PhoneDetailRowBinding::inflate),
            PhoneNumberNumberEquality,
            PhoneNumberBinder(this),
            PhoneNumberDiffCallback
        )
    }

    /**
     * Runs on every start, so coming back to this screen always queries the contact again by id.
     */
    override fun onStart() {
        super.onStart()

        contactViewModel.getContactDetail(requireContext(), getContactId())
    }

    /**
     * Writes a loaded contact into the views; within this class only bindContactFromOuter in the
     * companion calls it.
     */
    private fun showContact(contact: Contact) {
        // The letter avatar, sized from the avatar dimension, is passed as the fallback image for
        // the photo load.
        val fallback = requireContext().createLetterAvatar(
            contact.name,
            resources.getDimensionPixelSize(R.dimen.detail_contact_avatar_size)
        )

        requestManager.loadImageWithGlide(contact.photoUri, binding.avatar, fallback)

        binding.nameValue.text = contact.name

        // An empty number list hides the RecyclerView entirely rather than showing an empty list.
        if (contact.phoneNumbers.isEmpty()) {
            binding.numberRV.visibility = View.GONE
        } else {
            binding.numberRV.visibility = View.VISIBLE
            phoneAdapter.value.submitList(contact.phoneNumbers)
        }

        // The email row is enabled and tinted with the accent color only when at least one email
        // exists; otherwise it is disabled and grey.
        val enableEmail = contact.emails.isNotEmpty()
        binding.emailContainer.setEnabledRecursive(enableEmail)
        binding.emailLabel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (enableEmail) R.color.icon_color_ios else R.color.text_disable_color
            )
        )

        // Video calling is always shown disabled, whatever the contact holds.
        binding.videoCallContainer.setEnabledRecursive(false)
        binding.videoCallLabel.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.text_disable_color)
        )

        // Any starred value other than 0, not just 1, counts as a favorite and shows the remove
        // label.
        binding.addFavoriteAction.text =
            if (contact.starred == 0) getString(R.string.add_to_favorite)
            else getString(R.string.remove_from_favorite)

        binding.blockNumbersAction.text =
            if (contact.isBlocked) getString(R.string.unblock_this_caller)
            else getString(R.string.block_this_caller)

        // Change SIM is shown only when hasDefaultSimAccount returns true for the current context.
        binding.changeSimAction.visibility =
            if (requireContext().hasDefaultSimAccount())
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 results only when the fragment has no
     * arguments at all.
     */
    private fun getContactId(): Int =
        arguments?.getInt("contact_key") ?: -1

    /**
     * Becomes the app bar's back title in onScreenReady; without a passed label it shows the back
     * string.
     */
    private fun getContactLabel(): String =
        arguments?.getString("contact_label_key")
            ?: getString(R.string.back)

    override fun setupViews() {
        super.setupViews()

        OverScrollDecoratorHelper.setUpOverScroll(binding.nestedScrollView)
        setupPhoneList()
        // A back press does not pop the screen directly: it asks the view model for an
        // interstitial, and the interAdFinished observer in onScreenReady then calls navigateUp.
        handleBackPress { contactViewModel.showInterAd(requireActivity()) }
    }

    private fun setupPhoneList() {
        // With no item animator, each list resubmitted by a reload updates its rows without change
        // animations.
        binding.numberRV.itemAnimator = null
        binding.numberRV.setAdapter(phoneAdapter.value)
    }

    override fun setupListeners() {
        super.setupListeners()

        binding.changeSimAction.setOnClickListener { view -> onChangeSimClick(view) }
        // Handler names do not follow the view names (menuEdit runs onCallClick, callContainer
        // runs onVideoClick), so check each pairing here before changing one.
        binding.appBar.menuBackContainer.setOnClickListener { view -> onListenerClick(view) }
        binding.appBar.menuEdit.setOnClickListener { view -> onCallClick(view) }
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

    /**
     * The email, SMS, open, share, message and dial handlers all go through getContact with an
     * action object, so each acts on the contact the view model holds; this fragment keeps no
     * contact of its own.
     */
    private fun onEmailContainerClick(view: View) {
        contactViewModel.getContact(EmailContactAction(this, view))
    }

    private fun onAddressClick(view: View) {
        contactViewModel.getContact(SmsContactAction(this, view))
    }

    private fun onSecondaryClick(view: View) {
        contactViewModel.getContact(ContactOpenAction(this))
    }

    private fun onFavoriteClick(view: View) {
        // The shown contact's starred state picks the toggle: not starred is starred, and back.
        contactViewModel.runAndPostUI(ContactPhoneLoader(this), ContactCallCollector(this))
    }

    /** Blocks or unblocks all the shown contact's numbers, after a confirm. */
    private fun onBlockClick(view: View) {
        contactViewModel.runAndPostUI(ContactPhoneLoader(this), BlockToggleCollector(this))
    }

    private fun onDeleteClick(view: View) {
        // Deletion happens only when the dialog is confirmed.
        requireActivity().showMessageDialog(getString(R.string.delete_contact), ContactRemoveListener(this))
    }

    private fun onChangeSimClick(view: View) {
        contactViewModel.doChangeSim()
    }

    private fun onListenerClick(view: View) {
        listener.navigateBack()
    }

    private fun onCallClick(view: View) {
        contactViewModel.getContact(ContactShareListener(this))
    }

    private fun onPosterClick(view: View) {
        val bundle = Bundle().apply {
            // The poster screen gets the id under "contact_id", a different key from the
            // "contact_key" this screen reads.
            putInt("contact_id", getContactId())
        }
        navigate(R.id.action_to_poster_contact, bundle)
    }

    private fun onMessageClick(view: View) {
        contactViewModel.getContact(SendMessageClickListener(this, view))
    }

    private fun onVideoClick(view: View) {
        contactViewModel.getContact(DialContactAction(this, view))
    }

    private fun onVideoCallClick(view: View) {

    }

    override fun onScreenReady() {
        super.onScreenReady()
        // The banner is loaded into layoutAds each time the screen becomes ready.
        loadBannerAds.loadBanner(requireActivity(), binding.layoutAds)

        binding.appBar.menuBackTitle.text = getContactLabel()

        runRepeatWhenStarted {
            // collectLatest cancels an unfinished block when a newer value arrives, so only the
            // latest sim id or contact finishes binding.
            contactViewModel.simId.collectLatest { SimIconUpdateCoroutine(this).invokeSim(it) }
        }
        runRepeatWhenStarted {
            // The emitted value is ignored; each emission only triggers a fresh load of the
            // contact by id.
            sharedViewModel.favoriteFlow.collectLatest {
                contactViewModel.getContactDetail(requireContext(), getContactId())
            }
        }
        runRepeatWhenStarted {
            sharedViewModel.contactFlow.collectLatest {
                contactViewModel.getContactDetail(requireContext(), getContactId())
            }
        }
        runRepeatWhenStarted {
            contactViewModel.contactFlow.collectLatest { ContactDisplayCoroutine(this).invoke(it) }
        }
        // After a delete the screen goes back.
        runRepeatWhenStarted {
            contactViewModel.deleteFlow.collectLatest { RefreshTriggerCoroutine(this).invokeRefresh(it) }
        }
        // Ends the back-press path started in setupViews.
        contactViewModel.interAdFinished.observe(viewLifecycleOwner) {
            navController.navigateUp()
        }
        contactViewModel.loadingEvent.observe(viewLifecycleOwner) {
            // Each loadingEvent value is passed straight to setHostVisible.
            setHostVisible(it)
        }

        // A non-null poster uses either a locally saved file for this contact id or a built-in
        // background picked by its photoId.
        contactViewModel.getContactPoster(getContactId()).observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.isUseLocal) {
                    val file =
                        context?.let { context ->
                            context.findFileById(getContactId()
                            )
                        }
                    // A missing file or a null decode result leaves imgPoster as it was.
                    if (file != null && file.exists()) {
                        BitmapFactory.decodeFile(file.path)?.let { bm ->
                            val drawable = bm.toDrawable(resources)
                            binding.imgPoster.loadImage(requireContext(), drawable)
                        }
                    }
                } else {
                    val picture = CallThemes.callScreenBackgrounds[it.photoId]
                    binding.imgPoster.loadImage(
                        requireContext(),
                        ContextCompat.getDrawable(requireContext(), picture)
                    )
                }
            } else {
                // No poster saved: use the default background, or the first one if the index is out of range
                val needPicture = CallThemes.callScreenBackgrounds.size
                var pictureIndex = contactViewModel.wallpaperValue
                // With 5 backgrounds, for example, a wallpaperValue of 5 or -1 becomes 0, while 4
                // is kept.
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
        // The native ad is requested last, after every collector and observer has been registered.
        contactViewModel.loadNativeAd()
    }

    /**
     * Instance versions of the companion accessors, reading the same private state.
     */
    fun getContactViewModelOf() = contactViewModel

    fun getContactIdOf() = getContactId()

    fun getSharedViewModelOf() = sharedViewModel

    companion object {
        /**
         * Static-style accessors that take the fragment and reach its private view model, id,
         * adapter and showContact.
         */
        fun getContactViewModelOf(fragment: ContactDetailFragment) = fragment.contactViewModel

        fun getContactIdOf(fragment: ContactDetailFragment) = fragment.getContactId()

        fun getPhoneAdapterOf(fragment: ContactDetailFragment) = fragment.phoneAdapter.value

        fun bindContactFromOuter(fragment: ContactDetailFragment, contact: Contact) = fragment.showContact(contact)
    }
}

/*
 * Presents the membership cards in a full-height bottom sheet that cannot be dragged. show() puts
 * the launcher config into the arguments, onCreate copies it into the ViewModel, and the lazily
 * built adapter reads it from there on first use in onViewCreated. onViewCreated starts collecting
 * the ViewModel's resource flow and then schedules the fetch 300 ms later; the loading, success
 * and error states drive the progress bar, the pager and an error alert. onDestroyView stops the
 * adapter's clocks, tells the host listener and releases the binding.
 */
package com.tordeno.android.golfer.membershipcard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.tordeno.android.golfer.R
import com.tordeno.android.golfer.databinding.FragmentMembershipCardDialogBinding
import com.tordeno.android.util.Common
import com.tordeno.android.util.Resource
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class MembershipCardFragmentDialog : BottomSheetDialogFragment() {

    private var _binding: FragmentMembershipCardDialogBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private var listener: MembershipCardFragmentDialogListener? = null

    /**
     * Scoped to this fragment, so the config stored in it survives configuration changes along
     * with the ViewModel.
     */
    private val viewModel: MembershipCardViewModel by lazy {
        ViewModelProvider(this)[MembershipCardViewModel::class.java]
    }
    /**
     * Built on first access, which happens in onViewCreated, after onCreate has set
     * viewModel.config; touching it any earlier would hand the adapter a null config.
     */
    private val adapter: MembershipCardAdapter by lazy {
        MembershipCardAdapter(ArrayList(), viewModel.config)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            // The sheet view can only be found once the dialog is showing, so its state and size
            // are set here.
            it.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheet?.apply {
                    val behavior = BottomSheetBehavior.from(this)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isDraggable = false

                    val layoutParams = this.layoutParams
                    // A MATCH_PARENT height together with STATE_EXPANDED makes the sheet fill the
                    // screen, and with dragging off it closes only through dismissal.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    this.layoutParams = layoutParams
                }
             }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)

        // Stays null when there are no arguments or no config in them, and the adapter then
        // applies no custom styling.
        viewModel.config = arguments?.getParcelable(ARG_CONFIG)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMembershipCardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mcBackButton.setOnClickListener { dialog?.dismiss() }
        binding.mcViewpager.adapter = adapter
        // Kept invisible, while still taking up its space, until the SUCCESS branch fills the
        // adapter.
        binding.mcViewpager.visibility = View.INVISIBLE // hide temporarily
        // The configuration callback is empty, so one tab is created per page with no text or icon
        // set here.
        TabLayoutMediator(binding.mcTabLayout, binding.mcViewpager) { tab, position ->

        }.attach()

        // Launched before the delayed fetch, so the collector is already running when
        // getMembershipCards is called.
        setApiLifecycleScopes()

        // Starts the fetch 300 ms later on the Timer's background thread, not the main thread; the
        // thread ends after it.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                viewModel.getMembershipCards()
                timer.cancel()
            }
        }, 300)
    }

    /**
     * Called when a fragment is first attached to its context.
     * [.onCreate] will be called after this.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the listener interface is told about dismissal.
        if (context is MembershipCardFragmentDialogListener) {
            listener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels every card's live clock, which would otherwise keep ticking after the view is
        // gone.
        adapter.onDestroy()

        listener?.let {
            // Reported from onDestroyView, so the host hears of it whenever the view is torn down,
            // whatever closed the dialog.
            it.onDismiss(this)
        }
        listener = null
        // Released only after the adapter and listener have been handled, because the binding
        // getter throws from this point on.
        _binding = null
    }

    private fun setApiLifecycleScopes() {
        lifecycleScope.launch {
            viewModel.membershipCardResource.collect {
                // LOADING shows the progress bar; any other status not listed falls into the empty
                // else.
                when(it.status) {
                    Resource.Status.LOADING -> {
                        binding.mcProgressBar.visibility = View.VISIBLE
                    }
                    // Hides the progress bar, replaces the adapter's cards (a null data list keeps
                    // the current ones) and only then reveals the pager.
                    Resource.Status.SUCCESS -> {
                        binding.mcProgressBar.visibility = View.GONE
                        adapter.refresh(it.data)
                        binding.mcViewpager.visibility = View.VISIBLE
                    }
                    Resource.Status.ERROR -> {
                        binding.mcProgressBar.visibility = View.GONE
                        // Choosing "Go Back" dismisses the whole sheet, so an error does not leave
                        // a hidden, empty pager on screen.
                        Common.showAlertDialog(
                            requireContext(),
                            "Error",
                            it.message,
                            "Go Back",
                            { dialog?.dismiss() },
                            null
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val DIALOG_TAG = "MembershipCardFragmentDialog"
        private const val ARG_CONFIG = "membership_card_config"

        /**
         * JvmStatic lets Java callers use MembershipCardFragmentDialog.show without the Companion
         * qualifier.
         */
        @JvmStatic
        fun show(activity: FragmentActivity,
                 config: MembershipCardLauncherConfig) {
            MembershipCardFragmentDialog().apply {
                // The config travels in the arguments bundle so that onCreate can read it back
                // under ARG_CONFIG.
                arguments = Bundle()
                arguments?.putParcelable(ARG_CONFIG, config)
            }.also {
                it.show(activity.supportFragmentManager.beginTransaction(), DIALOG_TAG)
            }
        }
    }
}

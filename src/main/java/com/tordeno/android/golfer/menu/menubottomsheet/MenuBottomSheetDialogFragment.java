/*
 * Shows a group of actions as a list in a bottom sheet. newInstance puts the title, the actions
 * and the badge colour into the fragment's arguments. onCreateView reads them back and builds the
 * list with an anonymous adapter that reuses MenuAdapter's row holder, so the rows look like main
 * menu items. Taps and the closing of the sheet go to the hosting activity, and only when it
 * implements the listener.
 */
package com.tordeno.android.golfer.menu.menubottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.databinding.FragmentMenuBottomSheetDialogBinding;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.menu.mainmenu.MenuAdapter;

import java.util.ArrayList;

/**
 * A sheet listing a group of actions under its title. The hosting activity, when it is a
 * MenuBottomSheetDialogFragmentListener, runs the chosen action and hears when the sheet closes.
 */
public class MenuBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public interface MenuBottomSheetDialogFragmentListener {
        void menuBottomSheetItemSelected(MenuBottomSheetDialogFragment menuBottomSheetDialogFragment, ExecutableAction executableAction);

        void menuBottomSheetDismissed();
    }

    /**
     * These keys are shared by newInstance, which writes the arguments, and onCreateView, which
     * reads them.
     */
    private static final String TITLE_KEY = "title";
    private static final String ACTIONS_KEY = "actions";
    private static final String BADGE_KEY = "badge";

    /**
     * badge is the colour of the count badges, as in MenuConfiguration.
     */
    public static MenuBottomSheetDialogFragment newInstance(String title, ArrayList<ExecutableAction> actions, String badge) {
        MenuBottomSheetDialogFragment fragment = new MenuBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        // The actions go in as a Serializable list. The arguments are what the fragment manager
        // restores after the activity is recreated, so the sheet keeps its state there rather than
        // in fields.
        args.putSerializable(ACTIONS_KEY, actions);
        args.putString(BADGE_KEY, badge);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMenuBottomSheetDialogBinding binding = FragmentMenuBottomSheetDialogBinding.inflate(inflater, container, false);
        // A Bundle returns a plain Serializable, so the list is cast back unchecked.
        @SuppressWarnings("unchecked")
        ArrayList<ExecutableAction> actions = (ArrayList<ExecutableAction>) requireArguments().getSerializable(ACTIONS_KEY);
        String badge = requireArguments().getString(BADGE_KEY);

        binding.menuDialogTitleTv.setText(requireArguments().getString(TITLE_KEY));
        // dismiss closes the sheet, and that in turn reaches onDismiss and the activity.
        binding.menuDialogDismissIb.setOnClickListener(v -> dismiss());
        binding.menuDialogRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.menuDialogRv.setAdapter(new RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
            @NonNull
            @Override
            public MenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MenuAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MenuAdapter.ViewHolder holder, int position) {
                ExecutableAction action = actions.get(position);
                // Every action is shown as a plain item at the first indent, with its badge count
                // taken from its action name.
                holder.bind(action.getTitle(), false, 0, action, badge);
                holder.itemView.setOnClickListener(v -> {
                    // Checked at each tap. The sheet does not close itself after a selection;
                    // whether it closes is up to the activity.
                    if (getActivity() instanceof MenuBottomSheetDialogFragmentListener) {
                        ((MenuBottomSheetDialogFragmentListener) getActivity()).menuBottomSheetItemSelected(MenuBottomSheetDialogFragment.this, action);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Null actions give an empty list, so onBindViewHolder is never reached with a
                // null list.
                return actions != null ? actions.size() : 0;
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class closes the dialog first. This runs for the close button and for every
        // other way the dialog is dismissed.
        super.onDismiss(dialog);
        // getActivity is null once the fragment is detached, and instanceof is false for null, so
        // no callback is made then.
        if (getActivity() instanceof MenuBottomSheetDialogFragmentListener) {
            ((MenuBottomSheetDialogFragmentListener) getActivity()).menuBottomSheetDismissed();
        }
    }
}

/*
 * Data-binding implementation for the newsfeed filter dialog layout: it keeps two switches in step
 * with a NewsfeedFilter and forwards user actions to a NewsfeedFilterDialogFragment. setFilter and
 * setParent store their variable, set a dirty bit (filter 0x1, parent 0x2) and request a rebind.
 * The constructor sets only the 0x4 "initial" bit, and executeBindings reads that bit mask to
 * decide which views to update. Four generated callback objects carry source ids 1–4, and the two
 * _internalCallback methods route each id to a parent method, reading mParent when the event
 * happens rather than when binding ran.
 */
package com.tordeno.android.golfer.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordeno.android.golfer.BR;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.generated.callback.OnCheckedChangeListener;
import com.tordeno.android.golfer.generated.callback.OnClickListener;

public class NewsfeedFilterViewBindingImpl extends NewsfeedFilterViewBinding implements com.tordeno.android.golfer.generated.callback.OnCheckedChangeListener.Listener, com.tordeno.android.golfer.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that no expression uses to their fixed slots, 6–15, in the bindings array;
     * slots 0–5 are the root and the five expression-bound views, which mapBindings finds by their
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.n_filter_center_guideline, 6);
        sViewsWithIds.put(R.id.n_filter_dialog_title_divider, 7);
        sViewsWithIds.put(R.id.n_filter_linear_layout, 8);
        sViewsWithIds.put(R.id.n_filter_re_textview, 9);
        sViewsWithIds.put(R.id.n_filter_ga_textview, 10);
        sViewsWithIds.put(R.id.n_filter_tag_group, 11);
        sViewsWithIds.put(R.id.n_filter_tag_text_view, 12);
        sViewsWithIds.put(R.id.n_filter_tag_selector, 13);
        sViewsWithIds.put(R.id.n_filter_buttons_top_divider, 14);
        sViewsWithIds.put(R.id.n_dialog_button_divider, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final View.OnClickListener mCallback20;
    /**
     * Source id 1, wired to the reservable-events switch; routed to onReservableEventsChange.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback17;
    /**
     * Source id 2, wired to the guests-allowed switch; routed to onGuestsAllowedChange.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback18;
    /**
     * Source id 3, wired to the negative button; routed to onCancelClicked. mCallback20 is id 4,
     * the positive button, routed to onApplyClicked.
     */
    private final View.OnClickListener mCallback19;

    public NewsfeedFilterViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 16 slots: 0 for the root, 1–5 for the tagged views, and 6–15 for the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private NewsfeedFilterViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which fits onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.tordeno.android.widget.CustomTextView) bindings[1]
            , (android.view.View) bindings[7]
            , (com.tordeno.android.widget.PSSwitch) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.tordeno.android.widget.PSButton) bindings[4]
            , (com.tordeno.android.widget.PSButton) bindings[5]
            , (com.tordeno.android.widget.PSSwitch) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so the views keep no
        // leftover tag values.
        this.mboundView0.setTag(null);
        this.nFilterDialogTitle.setTag(null);
        this.nFilterGaSwitch.setTag(null);
        this.nFilterNegativeButton.setTag(null);
        this.nFilterPositiveButton.setTag(null);
        this.nFilterReSwitch.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback17 = new OnCheckedChangeListener(this, 1);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        mCallback18 = new OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit, yet the first pass still reads the filter: 0x4 & 0x5
                // = 0x4, which is nonzero. This also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so the caller can tell that
        // the value was ignored.
        boolean variableSet = true;
        if (BR.filter == variableId) {
            setFilter((com.tordeno.android.golfer.newsfeed.NewsfeedFilter) variable);
        }
        else if (BR.parent == variableId) {
            setParent((com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(@Nullable com.tordeno.android.golfer.newsfeed.NewsfeedFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // OR-ing keeps earlier bits: after setParent (0x2) then setFilter, mDirtyFlags is 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    public void setParent(@Nullable com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment Parent) {
        this.mParent = Parent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.parent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a setter that runs during binding
            // marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordeno.android.golfer.newsfeed.NewsfeedFilter filter = mFilter;
        boolean filterOnlyIncludeGuestsAllowed = false;
        com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment parent = mParent;
        boolean filterOnlyIncludeReservableEvents = false;

        // 0x5 is the filter bit plus the initial bit. A change to parent alone (0x2) skips this,
        // because no view shows parent data and callbacks read mParent themselves.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null filter both booleans stay false, so both switches are shown
                // unchecked.
                if (filter != null) {
                    // read filter.onlyIncludeGuestsAllowed
                    filterOnlyIncludeGuestsAllowed = filter.onlyIncludeGuestsAllowed;
                    // read filter.onlyIncludeReservableEvents
                    filterOnlyIncludeReservableEvents = filter.onlyIncludeReservableEvents;
                }
        }
        // Runs only on the initial pass or after invalidateAll: it sets the title typeface and
        // attaches the listeners once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nFilterDialogTitle.setTypeface(com.tordeno.android.util.BrandAttribute.brandTypeface(com.tordeno.android.util.FontType.MEDIUM));
            // The null InverseBindingListener means a toggle does not write back into the filter;
            // changes reach the app only through mCallback18.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nFilterGaSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback18, (androidx.databinding.InverseBindingListener)null);
            this.nFilterNegativeButton.setOnClickListener(mCallback19);
            this.nFilterPositiveButton.setOnClickListener(mCallback20);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nFilterReSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback17, (androidx.databinding.InverseBindingListener)null);
        }
        // Applied after the listeners are attached, so if the switch listeners fire on setChecked,
        // a filter update goes through to the parent as a change event.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nFilterGaSwitch, filterOnlyIncludeGuestsAllowed);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nFilterReSwitch, filterOnlyIncludeReservableEvents);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is the number given to each callback in the constructor: 1 for the reservable
        // switch, 2 for the guests switch.
        switch(sourceId) {
            case 1: {
                // parent
                com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;

                // When no parent has been set, the event is dropped with no error.
                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {

                    parent.onReservableEventsChange(callbackArg_1);
                }
                break;
            }
            case 2: {
                // parent
                com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;

                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {

                    parent.onGuestsAllowedChange(callbackArg_1);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 3 and 4 come from the two OnClickListener callbacks; the clicked View
        // argument is not used.
        switch(sourceId) {
            case 3: {
                // parent
                com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;

                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {

                    // Cancel is handled only by the parent fragment.
                    parent.onCancelClicked();
                }
                break;
            }
            case 4: {
                // parent
                com.tordeno.android.golfer.newsfeed.NewsfeedFilterDialogFragment parent = mParent;
                // parent != null
                boolean parentJavaLangObjectNull = false;

                parentJavaLangObjectNull = (parent) != (null);
                if (parentJavaLangObjectNull) {

                    // Apply is handled only by the parent fragment; like every case here, nothing
                    // is called when parent is null.
                    parent.onApplyClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filter
        flag 1 (0x2L): parent
        flag 2 (0x4L): null
    flag mapping end*/
}

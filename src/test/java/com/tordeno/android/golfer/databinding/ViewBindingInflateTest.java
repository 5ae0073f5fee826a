package com.tordeno.android.golfer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import com.tordeno.android.golfer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingInflateTest {

    @Test
    public void menuSheetLayoutInflatesThroughItsBinding() {
        FragmentMenuBottomSheetDialogBinding binding = FragmentMenuBottomSheetDialogBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));

        assertEquals(R.id.menu_dialog_rv, binding.menuDialogRv.getId());
        assertSame(binding.menuDialogContainer, binding.menuDialogRv.getParent());
        assertSame(binding.getRoot(), binding.menuDialogContainer.getParent());
    }
}

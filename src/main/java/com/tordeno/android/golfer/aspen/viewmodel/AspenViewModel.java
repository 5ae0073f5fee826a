/*
 * Gives the UI access to account operations. Each method forwards its arguments to one repository
 * owned by this view model and returns the repository's LiveData unchanged, so observers see the
 * repository's Resource states directly. The account field is public and is only set by callers
 * outside this class.
 */
package com.tordeno.android.golfer.aspen.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordeno.android.golfer.api.aspen.AspenRepository;
import com.tordeno.android.golfer.aspen.models.AspenAccount;
import com.tordeno.android.golfer.aspen.models.AspenDependentsResponse;
import com.tordeno.android.util.Resource;

import java.math.BigDecimal;

import okhttp3.ResponseBody;

public class AspenViewModel extends ViewModel {

    /**
     * Created once per view model, so it lives as long as the ViewModel does, including across
     * configuration changes.
     */
    private final AspenRepository repo = new AspenRepository();
    /**
     * Only held here for callers; none of the methods below read it.
     */
    public AspenAccount account;

    public MutableLiveData<Resource<ResponseBody>> resetPassword(String originalPassword, String newPassword) {
        return repo.resetPassword(originalPassword, newPassword);
    }


    public MutableLiveData<Resource<AspenDependentsResponse>> fetchDependents() {
        return repo.fetchDependents();
    }

    public MutableLiveData<Resource<ResponseBody>> updateDependentSpendingLimit(String dependentId, BigDecimal spendingLimit) {
        return repo.updateDependentSpendingLimit(dependentId, spendingLimit);
    }

}

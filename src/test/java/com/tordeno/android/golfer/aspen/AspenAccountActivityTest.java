/*
 * Drives the house-account screen in Robolectric against the local club server. It covers opening
 * the account from the home menu, the spending-limit dialog for dependents, the case with no
 * dependents and the password reset dialog. Each test signs in through the @Before hook, builds
 * the activity, clicks views, and waits with await or idle for the server's replies before
 * asserting on view text. Some results are also checked by calling AspenRepository directly, so
 * server state changed through the UI can be read back in the same test. The server is started
 * once for the class.
 */
package com.tordeno.android.golfer.aspen;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.awaitView;
import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static com.tordeno.android.golfer.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.api.aspen.AspenRepository;
import com.tordeno.android.golfer.aspen.models.AspenDependent;
import com.tordeno.android.golfer.home.HomeActivity;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class AspenAccountActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    /**
     * Golfer 42 of stubs/data/club.json, whose house account is in stubs/data/aspen.json. Robolectric
     * starts none of the manifest's providers, as a device does, so Picasso's is started here.
     */
    @Before
    public void logIn() {
        signIn("42", "c9a1f04e", "members,golf");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void menuOpensTheFetchedAccountWithItsFiguresAvatarAndBanner() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.home_menu_recycler_view);
        // The menu fills asynchronously, so clicking waits until the adapter has at least one
        // item.
        await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // Only the account screen may follow (the home screen asks for its permissions first).
        shadowOf(home).clearNextStartedActivities();
        // Position 0 is clicked first and the main looper drained with idle. Position 1 is then
        // clicked, and its click is expected to start the account activity, which the await below
        // waits for.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);

        // The account travels in the Intent through a Parcel, as it does between processes.
        Parcel parcel = Parcel.obtain();
        // Writing the started Intent into a Parcel and reading it back through Intent.CREATOR
        // sends the account extras through their Parcelable code. A field that is dropped while
        // writing or creating would show up below as a missing figure.
        shadowOf(home).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        AspenAccountActivity activity = Robolectric.buildActivity(AspenAccountActivity.class, intent).setup().get();

        // Expected amounts use the same currency locale as the app, so the symbol, grouping and
        // decimals match whatever that locale produces for 2000 and 1250.75.
        NumberFormat currency = NumberFormat.getCurrencyInstance(Common.getCurrencyLocale());
        assertEquals(List.of("Alex Morgan"), texts(activity.findViewById(R.id.hk_acccount_un_tv)));
        assertEquals(List.of("Patron Card Number", "HA-104242", "Day Pass Daily Quota", "4"),
                texts(activity.findViewById(R.id.kh_account_left_info_container)));
        assertEquals(List.of("Credit Limit", currency.format(2000)), texts(activity.findViewById(R.id.kh_account_right_info_container)));
        assertEquals(List.of(currency.format(1250.75)), texts(activity.findViewById(R.id.hk_account_cash_value_info_tv)));
        // Picasso loads both images, and it needs the provider started in logIn. A non-null
        // drawable shows that each image view received an image.
        assertNotNull(((ImageView) activity.findViewById(R.id.hk_account_user_iv)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.hk_account_appbar_background)).getDrawable());
    }

    @Test
    public void spendingLimitIsSavedForTheDependentsCardAndBadLimitsAreRefused() {
        // This activity is built without an Intent, unlike the first test, so the dialog's
        // dependents come from the server fetch.
        AspenAccountActivity activity = Robolectric.buildActivity(AspenAccountActivity.class).setup().get();
        activity.findViewById(R.id.hk_account_spending_limit_button).performClick();
        // awaitView waits for the dialog tagged "dsl" to appear and returns its view.
        View dialog = awaitView(activity, "dsl");
        // The picker's value text ends with two spaces and a down-pointing triangle, which must
        // match exactly.
        assertEquals(List.of("Dependent", "Robin Morgan  \u25BE"), texts(dialog.findViewById(R.id.dsl_picker_view)));
        dialog.findViewById(R.id.dsl_limited_radio_button).performClick();
        EditText limit = dialog.findViewById(R.id.dsl_limited_text_field).findViewById(R.id.ps_tf_et);
        TextView message = dialog.findViewById(R.id.dsl_limited_error_tv);
        // The amount is typed on a number keyboard with a decimal point.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, limit.getInputType());

        // Three inputs are tried in turn. Zero is refused by the greater-than-zero rule, "12,5"
        // with a comma is refused as invalid, and "325.50" is accepted and sent.
        limit.setText("0.00");
        dialog.findViewById(R.id.dsl_submit_button).performClick();
        assertEquals("Limit must be greater than 0.", message.getText().toString());
        limit.setText("12,5");
        dialog.findViewById(R.id.dsl_submit_button).performClick();
        assertEquals("Check if limit is valid.", message.getText().toString());

        limit.setText("325.50");
        dialog.findViewById(R.id.dsl_submit_button).performClick();
        // Saving goes to the server, so the success message is awaited. After that, the limited
        // radio button's label shows the saved amount.
        await(() -> message.getText().toString().equals("Dependent updated successfully."));
        assertEquals("325.50", ((TextView) dialog.findViewById(R.id.dsl_limited_radio_button)).getText().toString());

        // Reading the dependents straight from the repository confirms that the server stored the
        // limit on the first dependent's card. compareTo is used so that a different scale, such
        // as 325.5 against 325.50, still counts as equal.
        AspenDependent robin = await(new AspenRepository().fetchDependents()).data.dependents.get(0);
        assertEquals("HA-104243", robin.memberInfo.cardNumber);
        assertEquals(0, new BigDecimal("325.50").compareTo(robin.cardInfo.limit));

        // Jamie limited too; Robin picked again shows Robin's own amount.
        pickDependent(dialog, 1);
        dialog.findViewById(R.id.dsl_limited_radio_button).performClick();
        limit.setText("95.50");
        dialog.findViewById(R.id.dsl_submit_button).performClick();
        await(() -> "95.50".equals(((TextView) dialog.findViewById(R.id.dsl_limited_radio_button)).getText().toString()));
        pickDependent(dialog, 0);
        assertEquals("325.50", limit.getText().toString());
    }

    private static void pickDependent(View dialog, int index) {
        // Resetting clears the previously recorded dialog, so getLatestAlertDialog below returns
        // the list that this click opens.
        ShadowAlertDialog.reset();
        ((ViewGroup) dialog.findViewById(R.id.dsl_picker_view)).getChildAt(1).performClick();
        // clickOnItem picks a dependent by its position in that list, and idle lets the selection
        // handlers run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    @Test
    public void anAccountWithoutDependentsSaysSo() {
        // A different member, one who has no dependents, replaces the member signed in by logIn.
        signIn("57", "5e77b2d1", "guests");
        AspenAccountActivity activity = Robolectric.buildActivity(AspenAccountActivity.class).setup().get();
        activity.findViewById(R.id.hk_account_spending_limit_button).performClick();
        // The message dialog only appears after the dependents fetch returns, so it is awaited.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You have no dependents.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void passwordResetStoresTheNewPasswordOnlyForTheRightOldOne() {
        AspenAccountActivity activity = Robolectric.buildActivity(AspenAccountActivity.class).setup().get();
        activity.findViewById(R.id.hk_account_reset_pwd_button).performClick();
        // A re-entered password that differs is not sent.
        resetPassword(activity, "house42", "greens42", "greens24");
        idle();
        assertEquals("The new passwords do not match.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("reset"));
        // Matching entries are sent. A successful reset dismisses the dialog, which removes its
        // tag.
        resetPassword(activity, "house42", "greens42", "greens42");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("reset") == null);

        // The old password no longer holds, and the screen says so; the new one does, and puts the old one back.
        activity.findViewById(R.id.hk_account_reset_pwd_button).performClick();
        // The password has now changed, so the server refuses "house42" as the old password and
        // the screen shows the failure alert.
        resetPassword(activity, "house42", "bunker", "bunker");
        await(() -> "Sorry, could not reset password. Please try again later".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Changing the password back through the repository proves the new password is accepted.
        // It also restores the original, which later sign-ins with it in this class depend on.
        assertEquals(Resource.Status.SUCCESS, await(new AspenRepository().resetPassword("greens42", "house42")).status);
    }

    private static void resetPassword(AspenAccountActivity activity, String oldPassword, String newPassword, String again) {
        // The three fields share the inner id ps_tf_et and are told apart by their container ids.
        View dialog = awaitView(activity, "reset");
        ((EditText) dialog.findViewById(R.id.hk_reset_old_pwd_view).findViewById(R.id.ps_tf_et)).setText(oldPassword);
        ((EditText) dialog.findViewById(R.id.hk_reset_new_pwd_view).findViewById(R.id.ps_tf_et)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.hk_reset_re_new_pwd_view).findViewById(R.id.ps_tf_et)).setText(again);
        dialog.findViewById(R.id.hk_reset_submit_button).performClick();
    }
}

package com.tordeno.android.golfer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;
import com.tordeno.android.util.SecurePreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a session, and the main looper run while the club server answers.
 */
public class TestSupport {

    /**
     * Stores a golfer of stubs/data/club.json as LoginActivity does after a login.
     */
    public static void signIn(String golferId, String salt, String groups) {
        SecurePreferences session = Common.getSecurePreferences(RuntimeEnvironment.getApplication());
        session.put("client_id", "1201");
        session.put("golfer_id", golferId);
        session.put("salt", salt);
        session.put("group_list", groups);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; the requests answer on other threads.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("The condition did not come true");
    }

    /**
     * The live data's first value that is no longer loading.
     */
    public static <T> Resource<T> await(LiveData<Resource<T>> liveData) {
        await(() -> liveData.getValue() != null && liveData.getValue().status != Resource.Status.LOADING);
        return liveData.getValue();
    }

    /**
     * The view of the fragment (a dialog's, say) with the tag, once it has one.
     */
    public static View awaitView(FragmentActivity activity, String tag) {
        await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /**
     * The non-empty texts of the visible text views in the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /**
     * The toolbar's left option (0), title (1) or right option (2).
     */
    public static View toolbarOption(Activity activity, int toolbarId, int index) {
        return ((ViewGroup) activity.findViewById(toolbarId)).getChildAt(index);
    }

    /**
     * Lays the list out at full height, so every row has its view.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

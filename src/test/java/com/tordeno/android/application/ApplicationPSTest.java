/*
 * Checks how the application object loads the golfer's app context and the configs against a local
 * club server, which starts once for the class. Each test signs golfer 42 in first and then reads
 * results from the application's live data, waiting with await until the value is no longer
 * loading.
 */
package com.tordeno.android.application;

import static com.tordeno.android.golfer.TestSupport.await;
import static com.tordeno.android.golfer.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordeno.android.golfer.R;
import com.tordeno.android.util.Resource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationPSTest {

    private ApplicationPS app;

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Before
    public void logIn() {
        app = (ApplicationPS) RuntimeEnvironment.getApplication();
        signIn("42", "c9a1f04e", "members,golf");
    }

    @Test
    public void fetchAppContextLoadsTheLoggedInGolfersContext() {
        app.fetchAppContext(AppContext.Request.Type.EVERYTHING);
        // LOADING is read before the main looper has run, so fetchAppContext sets it at once,
        // before any answer comes back.
        assertEquals(Resource.Status.LOADING, app.getAppContextResourceMLD().getValue().status);

        Resource<AppContext> resource = await(app.getAppContextResourceMLD());
        assertEquals(Resource.Status.SUCCESS, resource.status);
        assertEquals(2, resource.data.notificationCounts.notifications);
        assertEquals(2, resource.data.promoItems.size());
        assertEquals(AppContext.PromotionalItem.ItemType.EVENT, resource.data.promoItems.get(1).type);
        assertNull(resource.data.guestInfo);
        // getAppContext hands back the same data the live data delivered, so the application keeps
        // the last loaded context.
        assertEquals(resource.data, app.getAppContext());
    }

    @Test
    public void fetchAppContextForAnUnknownGolferIsAnError() {
        // The extra "999" stands in for the signed-in golfer's id, and the server answers that id
        // with an error.
        app.fetchAppContext(AppContext.Request.Type.EVERYTHING, "999");

        assertEquals(Resource.Status.ERROR, await(app.getAppContextResourceMLD()).status);
    }

    @Test
    public void fetchConfigsGivesTheClubsValuesOverTheAppWideOnes() {
        // The fetch onCreate starts finishes first, so its answer isn't taken for the one below.
        await(app.getConfigMLD());
        // With false, the app-wide values apply, badging is disabled and the course name falls
        // back to the client_name resource; with true, the club's values replace both.
        app.fetchConfigs(false);
        assertEquals(Resource.Status.SUCCESS, await(app.getConfigMLD()).status);
        assertTrue(app.getBool("MenuBadgingDisabled"));
        assertEquals(app.getString(R.string.client_name), app.getStringJ("PacesetterCourseName", R.string.client_name));

        app.fetchConfigs(true);
        assertEquals(Resource.Status.SUCCESS, await(app.getConfigMLD()).status);
        assertFalse(app.getBool("MenuBadgingDisabled"));
        assertEquals("Tordeno Links", app.getStringJ("PacesetterCourseName", R.string.client_name));
    }
}

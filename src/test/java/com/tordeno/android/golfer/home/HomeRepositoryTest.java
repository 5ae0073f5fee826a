package com.tordeno.android.golfer.home;

import static com.tordeno.android.golfer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tordeno.android.util.Resource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clubserver.ClubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ClubServer.start();
    }

    @Test
    public void weatherAndVersionChecksAskAsTheServerNeedsAndRefusalsAreErrors() {
        HomeRepository repository = new HomeRepository();

        // Any unit but Celsius asks for Fahrenheit: 14.6 °C at the club's station.
        assertEquals(58.28, await(repository.fetchWeather(53.35, -6.26, "fahrenheit")).data.currently.temperature, 0.01);
        // The version sent is the first word of "1.0.22 (20220715.1711)", the newest release.
        assertFalse(await(new HomeViewModel(RuntimeEnvironment.getApplication()).checkAppVersion()).data.success);

        // No station near the place, and a club the server doesn't know.
        Resource<?> weather = await(repository.fetchWeather(0, 0, "celsius"));
        assertEquals(Resource.Status.ERROR, weather.status);
        assertNull(weather.data);
        Resource<?> version = await(repository.checkAppVersion("9999", "1.0.22"));
        assertEquals(Resource.Status.ERROR, version.status);
        assertNull(version.data);
    }
}

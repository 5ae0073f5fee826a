package com.tordeno.android.golfer.home;

import static com.tordeno.android.golfer.TestSupport.idle;
import static com.tordeno.android.golfer.TestSupport.signIn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import clubserver.ClubServer;

/**
 * The README's start command (mvn -B test -Dtest=HomeStart): starts the club server stand-in,
 * runs the manifest's launcher activity as it starts for a returning member (golfer 42 of
 * stubs/data/club.json, signed in), lets the main looper run until the home screen has loaded,
 * then prints the texts it shows and writes its screenshot to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class HomeStart {

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the application starts, since it fetches the club's configuration at once.
        ClubServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("42", "c9a1f04e", "members,golf");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();

        // Loaded once the configuration, the app context's promotions and the weather are shown.
        RecyclerView carousel = activity.findViewById(R.id.home_menu_carousel_rv);
        TextView quickAction = activity.findViewById(R.id.home_top_quick_action_tv);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (carousel.getAdapter() == null
                || carousel.getAdapter().getItemCount() == 0 || quickAction.getText().length() == 0)) {
            idle();
            Thread.sleep(20);
        }
        idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " shows:");
        printTexts(root);

        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        File file = new File(System.getProperty("user.dir"), "target/home-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + file);
    }

    /**
     * The texts of the text views that are on screen, in layout order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

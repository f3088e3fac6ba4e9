package com.weldeto.wellness;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as its host would, under Robolectric, against the stub server: the launcher
 * activity, or -Dactivity=class name; then plays -Dsteps=file, printing the screen after each step.
 * Not a test: its name matches no Surefire pattern. Run: mvn -q test -Dtest=Start [-Dsteps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        FakeWeChat.install();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.weldeto.wellness")
                : new Intent().setClassName("com.weldeto.wellness", name);
        host.launch(intent);
        System.out.print(host.screen());
        String steps = System.getProperty("steps", "");
        for (String line : steps.isEmpty() ? new String[0] : Files.readAllLines(Paths.get(steps)).toArray(new String[0])) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line);
                host.step(line);
                System.out.print(host.screen());
            }
        }
    }
}

/*
 * Drives the app inside one Robolectric test. launch pushes an ActivityController onto a stack
 * whose head is the visible screen. settle then runs the main looper in 20 ms slices: it opens
 * activities the app starts, pops finished ones and waits on the app's shared OkHttp client, until
 * three quiet rounds pass or 10 s elapse. step parses one text command, acts on a view that find
 * locates in the top dialog or screen, and then calls settle; screen and png read the same view
 * trees back. Construct a Host before launching anything, because the constructor writes the stub
 * server address into the app's settings.
 */
package com.weldeto.wellness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldeto.wellness.net.HttpUtil;
import com.weldeto.wellness.net.selectserver.SelectServerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Does the host's part for the app under Robolectric: points the app at the stub server through
 * its own server setting, starts the activities it asks for, finishes them, lets replies arrive,
 * and plays a user's steps (see README).
 */
public class Host {
    /**
     * Public so tests can read the last sent code and synchronize on the server object.
     */
    public final StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head is the top screen and is resumed; every entry below it has been paused and stopped.
     * Only launch pushes and only settle pops.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * commit writes the preference synchronously, so the address is stored before the first
     * activity is built.
     */
    public Host() throws IOException {
        server = StubServer.get();
        app.getSharedPreferences("API", 0).edit()
                .putString(SelectServerActivity.INPUTAPIADDRESS, server.url()).commit();
    }

    /**
     * The intent needs an explicit component, since the class is loaded from its name; a null
     * component throws. Because settle runs afterwards, it may open further screens, so the
     * activity returned can be a later one than the intent named.
     */
    public Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
        return top();
    }

    public Activity launch(Class<? extends Activity> cls) throws ClassNotFoundException {
        return launch(new Intent(app, cls));
    }

    /**
     * Gives null before the first launch and after every screen has been popped.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the app until no reply is pending, every started activity is up and finished ones are gone. */
    public void settle() throws ClassNotFoundException {
        // A hard stop in wall-clock time, so an app that keeps starting work cannot hang the run.
        long deadline = System.currentTimeMillis() + 10000;
        // quiet counts consecutive rounds with nothing to do. Any launch, pop or running call
        // resets it to 0, and the loop ends after three such rounds in a row, roughly 3 × (20 ms
        // idle + 15 ms sleep).
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < deadline; ) {
            // Advances the paused main looper's clock by 20 ms and runs the tasks that fall due,
            // such as countdown ticks and delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity consumes the intent. Only intents naming a class in the app's
            // own package are launched; others, such as ones meant for WeChat, are just printed.
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                launch(next);
                quiet = 0;
            } else if (next != null) {
                // Leaves quiet unchanged, so an outside intent does not keep the loop going.
                System.out.println("[host] nothing here opens " + next);
            } else if (top() != null && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                quiet = 0;
            } else if (client().dispatcher().runningCallsCount() > 0) {
                sleep();
                quiet = 0;
            } else {
                sleep();
                quiet++;
            }
        }
    }

    /** Plays one step (see README), then lets the app settle. */
    public void step(String line) throws Exception {
        // Splits into at most three words so a typed text keeps its inner spaces. "type
        // api_address  " trims to two words, so the field is set to the empty string.
        String[] w = line.trim().split("\\s+", 3);
        // Read before acting, so pick, month and back work on the dialog that was open when the
        // step began.
        Dialog dialog = topDialog();
        switch (w[0]) {
            case "tap":
                find(w[1]).performClick();
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "code":
                ((TextView) find(w[1])).setText(server.lastCode());
                break;
            case "row": {
                // Splits every word. "row recyclerView 0 tv_setting" clicks the tv_setting view
                // inside the holder at adapter position 0; with no fourth word the whole item is
                // clicked. A position that is not laid out yields a null holder and fails.
                String[] args = line.trim().split("\\s+");
                View row = ((RecyclerView) find(args[1])).findViewHolderForAdapterPosition(Integer.parseInt(args[2])).itemView;
                (args.length > 3 ? row.findViewById(id(args[3])) : row).performClick();
                break;
            }
            case "pick":
                // The top dialog must be an AlertDialog with a list; the item at the given index
                // is clicked with a null view and id 0.
                ListView list = ((AlertDialog) dialog).getListView();
                list.performItemClick(null, Integer.parseInt(w[1]), 0);
                break;
            case "month":
                String[] ym = w[1].split("-");
                ((DatePickerDialog) dialog).updateDate(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
                ((DatePickerDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
                break;
            case "pull":
                SwipeRefreshLayout layout = (SwipeRefreshLayout) find(w[1]);
                // setRefreshing(true) alone does not notify the refresh listener, so the private
                // listener is read by reflection and called directly.
                Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                layout.setRefreshing(true);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
                break;
            case "back":
                // finish, if the back press causes one, is handled by the settle that follows.
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "png":
                png(w[1]);
                break;
            default:
                // Unknown steps throw before settle is reached.
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** The visible texts of the top screen and of any open dialog, and the newest toast. */
    public String screen() {
        // Produces a "== Name" header, then "  id: text" lines, then "== toast: text". assertShows
        // relies on the leading space and the trailing newline, and with no toast yet the last
        // line ends in null.
        StringBuilder out = new StringBuilder("== " + (top() == null ? "(no screen)" : top().getClass().getSimpleName()) + "\n");
        if (top() != null) {
            texts(top().getWindow().getDecorView(), out);
        }
        for (Dialog dialog : openDialogs()) {
            out.append("== dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.append("== toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n').toString();
    }

    /**
     * The last still-showing entry of ShadowDialog's list is taken as the dialog on top.
     */
    public Dialog topDialog() {
        List<Dialog> dialogs = openDialogs();
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    private List<Dialog> openDialogs() {
        List<Dialog> open = new ArrayList<>();
        // ShadowDialog keeps dialogs after they are dismissed, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                open.add(dialog);
            }
        }
        return open;
    }

    /** The first shown view with that id name, in the top dialog first, then the top screen. */
    public View find(String idName) {
        Dialog dialog = topDialog();
        View view = dialog == null ? null : shown(dialog.getWindow().getDecorView(), id(idName));
        // Throws if no screen has been launched, because top() is null then.
        view = view != null ? view : shown(top().getWindow().getDecorView(), id(idName));
        if (view == null) {
            throw new IllegalArgumentException("no shown view " + idName);
        }
        return view;
    }

    /**
     * getIdentifier gives 0 for a name that is not an id in the app's package.
     */
    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /**
     * A depth-first walk that returns the first match in child order. A view that is not VISIBLE
     * hides its whole subtree, so a view under a gone parent is never found.
     */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Follows the same walk as shown. Empty TextViews, which include buttons and edit fields, are
     * skipped, and only ids above 0 get a name prefix.
     */
    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
            out.append("  ").append(name).append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the top window at its laid-out size and then each open dialog over it. createBitmap
     * throws if the window has width or height 0. The quality value 100 has no effect on PNG,
     * which is lossless.
     */
    private void png(String file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : openDialogs()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog: a 1080×1920 window and a 900×600 dialog give a shift of (90,
            // 660).
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Reads HttpUtil's private static CLIENT field. If the field is missing, an
     * IllegalStateException surfaces from settle.
     */
    private static OkHttpClient client() {
        try {
            Field field = HttpUtil.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            // Real time in which the network threads can progress; an interrupt restores the flag
            // and ends the sleep early.
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package com.zenrilin.barriergate.app.barrier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The barrier screens' part of a user's steps: lists (a tall screen shows every loaded row), rows and the
 * buttons in them, the header's search, spinners, the ⋮ menu, and a finished screen's result handed back.
 */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class BarrierTestBase extends AppTestBase {
    protected MainActivity main;

    /** Logs in as admin (once) and taps a tile of the main screen. */
    protected <T extends Activity> T tile(String label, Class<T> screen) {
        if (main == null) main = login("admin", "123456");
        pause();
        tapText(main, label);
        return followTo(main, screen);
    }

    /** Waits for the condition; a timeout tells what the screen showed. */
    protected static void waitOn(Activity a, String what, java.util.function.BooleanSupplier condition) {
        try {
            waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + texts(a.getWindow().getDecorView())
                    + " finishing=" + a.isFinishing() + " toast=" + lastToast());
        }
    }

    /** The row of a list that shows the text (waits for it). */
    protected static View row(Activity a, int listId, String text) {
        waitOn(a, "a row showing " + text, () -> findRow(a, listId, text) != null);
        return findRow(a, listId, text);
    }

    protected static View findRow(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The text of one view in each row, top to bottom. */
    protected static List<String> column(Activity a, int listId, int textId) {
        settle();
        RecyclerView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && tv.getVisibility() == View.VISIBLE) out.add(tv.getText().toString());
        }
        return out;
    }

    protected static void tapRow(Activity a, int listId, String text) {
        row(a, listId, text).performClick();
        settle();
    }

    /** Taps a button (by its text) inside the row that shows rowText. */
    protected static void tapInRow(Activity a, int listId, String rowText, String button) {
        tapIn(row(a, listId, rowText), button);
    }

    /** Opens the header's search, types and searches. */
    protected static void search(Activity a, String text) {
        tap(a, R.id.base_header_rbtn_img2);
        type(a, R.id.base_search_et, text);
        tap(a, R.id.base_search_btn);
    }

    protected static void choose(Activity a, int spinnerId, String text) {
        Spinner spinner = a.findViewById(spinnerId);
        waitFor("the choices of a spinner", () -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** The finished screen's result goes to the screen that started it (request code 1). */
    protected static void deliverResult(Activity caller, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        shadowOf(caller).callOnActivityResult(1, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected static String text(JsonObject row, String field) {
        return row.get(field).getAsString();
    }
}
